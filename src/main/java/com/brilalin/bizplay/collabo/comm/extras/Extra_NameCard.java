/*
 * Holds the parameters for opening a name card as string entries in the key-value storage
 * inherited from Extras, reached through the inner _Param object in the public param field. Each
 * setter writes its value under a fixed key and the matching getter reads that same key back, so
 * sender and receiver agree only through those key spellings. Flags travel as strings, and the
 * boolean getters turn them into true only for an exact "Y".
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_NameCard extends Extras {
    /**
     * Inner, non-static class, so its getString and setString calls act on the storage of the
     * enclosing Extras object.
     */
    public class _Param {
        public boolean isBookmark() {
            // Only the exact text "Y" gives true; "y", "N" or any other stored text gives false,
            // as in the other boolean getters here.
            return getString("IS_BOOKMARK").equals("Y");
        }

        public boolean isStatus() {
            return getString("IS_STATUS").equals("Y");
        }

        public String getTargetCnplSrno() {
            return getString("TARGET_CNPL_SRNO");
        }

        public String getTargetEmplSrno() {
            return getString("TARGET_EMPL_SRNO");
        }

        public String getTargetUserId() {
            return getString("TARGET_USER_ID");
        }

        public boolean isChangeStatus() {
            return getString("IS_CHANGE_STATUS").equals("Y");
        }

        /**
         * Stores the caller's text unchanged, so a caller must pass "Y" for isBookmark to read
         * true later.
         */
        public void setIsBookmark(String isBookmark) {
            setString("IS_BOOKMARK", isBookmark);
        }

        public void setIsChangeStatus(String isChangeStatus) {
            setString("IS_CHANGE_STATUS", isChangeStatus);
        }

        public void setIsStatus(String isStatus) {
            setString("IS_STATUS", isStatus);
        }

        public void setTargetCnplSrno(String cnplSrno) {
            setString("TARGET_CNPL_SRNO", cnplSrno);
        }

        public void setTargetEmplSrno(String emplSrno) {
            setString("TARGET_EMPL_SRNO", emplSrno);
        }

        public void setTargetRgsnDttm(String rgsnDttm) {
            setString("TARGET_RGSN_DTTM", rgsnDttm);
        }

        public void setTargetUserId(String userId) {
            setString("TARGET_USER_ID", userId);
        }

        // how the organization chart opens the card (parent division, where it comes from)
        public void setParentDvsn(String dvsn) { setString("PARENT_DVSN", dvsn); }
        /**
         * These flag setters store whatever text they are given, with no mapping to "Y" or "N".
         */
        public void setNameCardYn(String yn) { setString("NAME_CARD_YN", yn); }
        public void setPopupYn(String yn) { setString("POPUP_YN", yn); }
        public void setShowEmplInfoYn(String yn) { setString("SHOW_EMPL_INFO_YN", yn); }
        public void setFromOrganizationYn(String yn) { setString("FROM_ORGANIZATION_YN", yn); }
        public void setMyCardYn(String yn) { setString("MY_CARD_YN", yn); }
        public void setEditYn(String yn) { setString("EDIT_YN", yn); }
        public void setMyselfYn(String yn) { setString("MYSELF_YN", yn); }
        public void setOrganizationYn(String yn) { setString("ORGANIZATION_YN", yn); }
        // a card opened for an e-mail address or a phone number instead of a user id
        public void setEmail(String email) { setString("EMAIL", email); }
        public String getEmail() { return getString("EMAIL"); }
        public void setCellPhone(String cellPhone) { setString("CELL_PHONE", cellPhone); }
        public String getCellPhone() { return getString("CELL_PHONE"); }
    }

    public _Param param = new _Param();

    public Extra_NameCard(Context context) {
        super(context);
    }

}
