/*
 * Passes a project serial number and a post serial number, plus an optional title and message,
 * between screens through the store inherited from Extras. Unlike the other extras here, its
 * accessor class is named Param rather than _Param.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Manager extends Extras
{
    public Param param = new Param();

    public Extra_Manager(Context context) {
        super(context);
    }

    public Extra_Manager(Context context, Intent data) {
        super(context, data);
    }

    public class Param
    {
        public Param() {}

        /**
         * Uses the COLABO_SRNO literal, the same key the other extras here use for a project
         * serial number.
         */
        public void setColaboSrno(String colaboSrno)
        {
            Extra_Manager.this.setString("COLABO_SRNO", colaboSrno);
        }
        public String getColaboSrno()
        {
            return Extra_Manager.this.getString("COLABO_SRNO");
        }

        public void setColaboPostSrno(String colaboPostSrno)
        {
            Extra_Manager.this.setString("COLABO_POST_SRNO", colaboPostSrno);
        }
        public String getColaboPostSrno()
        {
            return Extra_Manager.this.getString("COLABO_POST_SRNO");
        }

        // a message ManagerSetting shows in a dialog when both are given
        public String getTitle()
        {
            return Extra_Manager.this.getString("TITLE");
        }
        public String getMessage()
        {
            return Extra_Manager.this.getString("MESSAGE");
        }
    }
}
