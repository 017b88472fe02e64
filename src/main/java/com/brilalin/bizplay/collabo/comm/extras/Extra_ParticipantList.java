/*
 * Carries the settings for a participant list screen, namely the add-participant flag,
 * collaboration id and type, project name and writer id. They are stored as string entries in the
 * inherited Extras storage through the inner _Param in param. Each getter returns exactly what its
 * setter stored, with no conversion of the Yn flags to booleans.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_ParticipantList extends Extras {

    /**
     * Only this key is held in a field shared by the getter and the setter; the other keys are
     * written inline, so renaming one means changing both of its places.
     */
    private final String addParticipantYnKey = "ADD_PARTICIPANT_YN";

    public _Param param = new _Param();

    public class _Param {
        public String getAddParticipantYn() {
            return getString(addParticipantYnKey);
        }

        public String getCmnmYn() {
            return getString("CMNM_YN");
        }

        public String getColaboGb() {
            return getString("COLABO_GB");
        }

        public String getColaboSrno() {
            return getString("COLABO_SRNO");
        }

        public String getProjectName() {
            return getString("PROJECT_NAME");
        }

        public String getWriterId() {
            return getString("WRITER_ID");
        }

        public void setAddParticipantYn(String addParticipantYn) {
            setString(addParticipantYnKey, addParticipantYn);
        }

        public void setCmnmYn(String cmnm_yn) {
            setString("CMNM_YN", cmnm_yn);
        }

        public void setColaboGb(String colaboGb) {
            setString("COLABO_GB",colaboGb);
        }

        public void setColaboSrno(String colaboSrno) {
            setString("COLABO_SRNO", colaboSrno);
        }

        public void setProjectName(String project_name) {
            setString("PROJECT_NAME", project_name);
        }

        public void setWriterId(String writerId) { setString("WRITER_ID", writerId); }
    }

    public Extra_ParticipantList(Context context) {
        super(context);
    }


    public Extra_ParticipantList(Context context, Intent intent) { super(context, intent); }

}
