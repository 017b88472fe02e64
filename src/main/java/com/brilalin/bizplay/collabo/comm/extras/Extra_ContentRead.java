/*
 * Passes a project serial number, a comment serial number and a user id between screens, using the
 * store inherited from Extras and key names held in static fields.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_ContentRead extends Extras
{
    private static String colaboSrnoKey = "COLABO_SRNO";
    private static String userIdKey = "USER_ID";
    private static String colaboCommtSrnoKey = "COLABO_COMMT_SRNO";
    public _Param param = new _Param();

    public Extra_ContentRead(Context context) { super(context); }
    public Extra_ContentRead(Context context, Intent intent) { super(context, intent); }

    public class _Param
    {
        /**
         * The unqualified setString and getString calls resolve to the enclosing instance's
         * inherited methods, so param always reads and writes its own outer object's store.
         */
        public void setColaboSrno(String val) { 		setString(colaboSrnoKey, val); }
        public String getColaboSrno() { 				return getString(colaboSrnoKey); }
        public void setColaboCommtSrno(String val) { 	setString(colaboCommtSrnoKey, val); }
        public String getColaboCommtSrno() { 			return getString(colaboCommtSrnoKey); }
        public void setUserId(String val) { 			setString(userIdKey, val); }
    }
}
