/*
 * Carries an invitation between screens: a project serial number, an invite key and an invite
 * status. Each is a string under a fixed key in the store inherited from Extras, set through param
 * by the sender and read back by the receiver with the matching getters.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Invite extends Extras
{
    public _Param param = new _Param();

    public Extra_Invite(Activity activity, Intent data) {
        super(activity, data);
    }

    public Extra_Invite(Activity activity, Bundle data) {
        super(activity, data);
    }

    public Extra_Invite(Context context) {
        super(context);
    }

    public class _Param
    {
        public _Param() {}

        public void setColaboSrno(String colaboSrno)
        {
            Extra_Invite.this.setString("COLABO_SRNO", colaboSrno);
        }
        public String getColaboSrno()
        {
            return Extra_Invite.this.getString("COLABO_SRNO");
        }

        /**
         * Stored and returned unchanged; nothing here checks that the key and the status belong to
         * the same invitation.
         */
        public void setInviteKey(String inviteKey)
        {
            Extra_Invite.this.setString("INVITE_KEY", inviteKey);
        }
        public String getInviteKey()
        {
            return Extra_Invite.this.getString("INVITE_KEY");
        }

        public void setInviteStts(String inviteStts)
        {
            Extra_Invite.this.setString("INVITE_STTS", inviteStts);
        }
        public String getInviteStts()
        {
            return Extra_Invite.this.getString("INVITE_STTS");
        }
    }

}
