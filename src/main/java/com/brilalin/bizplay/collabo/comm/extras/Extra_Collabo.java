/*
 * Carries a selected category's kind, name and number, plus two flags, between screens, each a
 * string under its own key in the store inherited from Extras. The category getters and setters
 * are interleaved, so pair them by key rather than by position. getSelectedCategoryNo reads the
 * key that setSelectedCategoryNo writes, and getSelectedCategoryNm reads the one that
 * setSelectedCategoryNm writes.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Collabo extends Extras
{
    public _Param param = new _Param();

    public Extra_Collabo(Activity activity, Intent data) {
        super(activity, data);
    }

    public Extra_Collabo(Activity activity, Bundle data) {
        super(activity, data);
    }

    public Extra_Collabo(Context context) {
        super(context);
    }

    public class _Param
    {
        public _Param() {}

        public void setSelectedCategoryKind(String selectedCategoryKind)
        {
            Extra_Collabo.this.setString("SELECTED_CATEGORY_KIND", selectedCategoryKind);
        }
        public String getSelectedCategoryKind()
        {
            return Extra_Collabo.this.getString("SELECTED_CATEGORY_KIND");
        }

        public void setSelectedCategoryNm(String selectedCategoryNm)
        {
            Extra_Collabo.this.setString("SELECTED_CATEGORY_NM", selectedCategoryNm);
        }
        public String getSelectedCategoryNo()
        {
            return Extra_Collabo.this.getString("SELECTED_CATEGORY_NO");
        }

        public void setSelectedCategoryNo(String selectedCategoryNo)
        {
            Extra_Collabo.this.setString("SELECTED_CATEGORY_NO", selectedCategoryNo);
        }
        public String getSelectedCategoryNm()
        {
            return Extra_Collabo.this.getString("SELECTED_CATEGORY_NM");
        }

        /**
         * Flags are stored as the strings given; no check limits them to particular values.
         */
        public void setRefreshYn(String refreshYn)
        {
            Extra_Collabo.this.setString("REFRESH_YN", refreshYn);
        }

        // set by ComTran when the server reports WCB002
        public void setLogoutYn(String logoutYn)
        {
            Extra_Collabo.this.setString("LOGOUT_YN", logoutYn);
        }
    }

}
