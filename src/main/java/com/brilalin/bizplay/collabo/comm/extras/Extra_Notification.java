/*
 * Carries a collaboration id, a post id, a list of remark ids and an all-read flag in the
 * inherited Extras storage through the inner _Param in param. The first constructor passes only a
 * Context to the parent; the second also passes an Intent.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

import java.util.ArrayList;

public class Extra_Notification extends Extras {

    public _Param param = new _Param();

    public class _Param {
        public String getColaboPostSrno() {
            return getString("COLABO_POST_SRNO");
        }

        public ArrayList getRemarkSrnoList() {
            return getList("COLABO_REMARK_SRNO");
        }

        public String getColaboSrno() {
            return getString("COLABO_SRNO");
        }

        /**
         * The literal comes first, so a null from getString reads as false instead of throwing.
         */
        public boolean isPostAllRead(){
            return "Y".equals(getString("IS_POST_ALL_READ"));
        }

        public void setColaboPostSrno(String colabo_post_srno) {
            setString("COLABO_POST_SRNO", colabo_post_srno);
        }

        /**
         * Uses the same key as getRemarkSrnoList, so the list read back is the one stored here.
         */
        public void setRemarkSrnoList(ArrayList colabo_remark_srno) {
            setList("COLABO_REMARK_SRNO", colabo_remark_srno);
        }

        public void setColaboSrno(String colabo_srno) {
            setString("COLABO_SRNO", colabo_srno);

        }

        /**
         * Writes "Y" or "N", which isPostAllRead maps back to the same boolean.
         */
        public void setPostAllRead(boolean isRead) {
            if(isRead) {
                setString("IS_POST_ALL_READ", "Y");
            }else {
                setString("IS_POST_ALL_READ", "N");
            }
        }
    }

    public Extra_Notification(Context context) {
        super(context);
    }


    public Extra_Notification(Context context, Intent intent) { super(context, intent); }

}
