/*
 * Carries a phone's country code, a phone number and an email address between screens as strings
 * under fixed keys in the store inherited from Extras. The sender sets values through param, and
 * the receiver reads them back with the getters that use the same keys.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Cert extends Extras
{
    public _Param param = new _Param();

    public Extra_Cert(Activity activity, Intent data) {
        super(activity, data);
    }

    public Extra_Cert(Activity activity, Bundle data) {
        super(activity, data);
    }

    public Extra_Cert(Context context) {
        super(context);
    }

    public class _Param
    {
        public _Param() {}

        /**
         * Country code and number are stored under separate keys, so a receiver that needs the
         * full number must read and join both.
         */
        public void setCellphoneNationCd(String cellphoneNationCd)
        {
            Extra_Cert.this.setString("CELLPHONE_NATION_CD", cellphoneNationCd);
        }
        public String getCellphoneNationCd()
        {
            return Extra_Cert.this.getString("CELLPHONE_NATION_CD");
        }

        public void setCellphoneNo(String cellphoneNo)
        {
            Extra_Cert.this.setString("CELLPHONE_NO", cellphoneNo);
        }
        public String getCellphoneNo()
        {
            return Extra_Cert.this.getString("CELLPHONE_NO");
        }

        public void setEmailAddress(String emailAddress)
        {
            Extra_Cert.this.setString("EMAIL_ADDRESS", emailAddress);
        }
        public String getEmailAddress()
        {
            return Extra_Cert.this.getString("EMAIL_ADDRESS");
        }
    }

}
