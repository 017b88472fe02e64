/*
 * Carries a project's detail-screen state between screens: serial numbers, name, background colour
 * code, manager and push settings, a selected day and a few flags. Each is a string under a fixed
 * key in the store inherited from Extras. Below the main accessors sit alias methods that forward
 * to getColaboName, setColaboName, getBgColorCd and getPushAlarmYn, so each alias reads or writes
 * the same key as the method it calls. Three constructors take a Context alone, with an Intent or
 * with a Bundle, and pass their arguments straight to Extras.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_DetailView extends Extras
{
    public _Param param = new _Param();

    public Extra_DetailView(Context context) {
        super(context);
    }

    public Extra_DetailView(Context context, Intent i) {
        super(context, i);
    }

    public Extra_DetailView(Context context, Bundle b) {
        super(context, b);
    }

    public class _Param
    {
        public _Param() {}

        public void setColaboSrno(String colaboNo)
        {
            Extra_DetailView.this.setString("COLABO_SRNO", colaboNo);
        }
        public String getColaboSrno()
        {
            return Extra_DetailView.this.getString("COLABO_SRNO");
        }

        public void setColaboCommtSrno(String colaboCommtSrno)
        {
            Extra_DetailView.this.setString("COLABO_COMMT_SRNO", colaboCommtSrno);
        }
        public String getColaboCommtSrno()
        {
            return Extra_DetailView.this.getString("COLABO_COMMT_SRNO");
        }

        public void setBgColorCd(String colorCd)
        {
            Extra_DetailView.this.setString("BG_COLOR_CD", colorCd);
        }
        public String getBgColorCd()
        {
            return Extra_DetailView.this.getString("BG_COLOR_CD");
        }

        public void setColaboName(String colaboNm)
        {
            Extra_DetailView.this.setString("COLABO_NAME", colaboNm);
        }
        public String getColaboName()
        {
            return Extra_DetailView.this.getString("COLABO_NAME");
        }

        /**
         * Deprecated, so callers get a compile warning, but it still stores WRITER_ID.
         */
        @Deprecated
        public void setWriterId(String writerid) {	Extra_DetailView.this.setString("WRITER_ID", writerid); }

        public void setPrjAuth(String prjAuth)
        {
            Extra_DetailView.this.setString("PRJ_AUTH", prjAuth);
        }

        public void setMngrDsnc(String mngrDsnc)
        {
            Extra_DetailView.this.setString("MNGR_DSNC", mngrDsnc);
        }

        public String getMngrDsnc()
        {
            return Extra_DetailView.this.getString("MNGR_DSNC");
        }

        public void setMngrWrYn(String mngrWrYn)
        {
            Extra_DetailView.this.setString("MNGR_WR_YN", mngrWrYn);
        }
        public String getMngrWrYn()
        {
            return Extra_DetailView.this.getString("MNGR_WR_YN");
        }

        public void setPushAlarmYn(String pushAlarmYn)
        {
            Extra_DetailView.this.setString("PUSH_ALARM_YN", pushAlarmYn);
        }
        public String getPushAlarmYn()
        {
            return Extra_DetailView.this.getString("PUSH_ALARM_YN");
        }

        /**
         * Setter and getter share this exact literal, lowercase i included; changing one without
         * the other would split the value across two keys.
         */
        public void setSendienceSrno(String sendienceSrno)
        {
            Extra_DetailView.this.setString("SENDiENCE_SRNO", sendienceSrno);
        }
        public String getSendienceSrno()
        {
            return Extra_DetailView.this.getString("SENDiENCE_SRNO");
        }

        /**
         * The day is stored as whatever string the caller gives; no format is checked here.
         */
        public void setSelectedDay(String selectedDay)
        {
            Extra_DetailView.this.setString("SELECTED_DAY", selectedDay);
        }
        public String getSelectedDay()
        {
            return Extra_DetailView.this.getString("SELECTED_DAY");
        }

        // the names other screens read the project's name and colour under
        public String getProjectTitle() { return getColaboName(); }
        public String getTitle() { return getColaboName(); }
        public String getProjectName() { return getColaboName(); }
        /**
         * Writes COLABO_NAME, so after setTtl(x) the three name aliases and getColaboName all
         * return x.
         */
        public void setTtl(String ttl) { setColaboName(ttl); }
        public String getBackgroundColorIndex() { return getBgColorCd(); }
        public String getPushReceiveYn() { return getPushAlarmYn(); }
        public String getTodoWriteYn() { return Extra_DetailView.this.getString("TODO_WRITE_YN"); }
        public String getRestrictYn() { return Extra_DetailView.this.getString("RESTRICT_YN"); }

    }

}
