package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

/**
 * Typed accessors for the post detail screen extras. Most flags are Y/N strings, but
 * stack-from-bottom is stored as a boolean extra.
 */
public class Extra_PostDetailView extends Extras {

    public _Param param = new _Param();

    public class _Param {
        public String getColaboPostSrno() {
            return getString("COLABO_POST_SRNO");
        }

        public String getColaboRemarkSrno() {
            return getString("COLABO_REMARK_SRNO");
        }

        public String getColaboSrno() {
            return getString("COLABO_SRNO");
        }

        public String getShowProjectName() {
            return getString("SHOW_PROJECT_NAME");
        }


        public String getShowKeyboardYn() {
            return getString("SHOW_KEYBOARD_YN");
        }


        /**
         * The value is boxed. Assigning it to a primitive boolean unboxes it, which throws if the
         * value is null.
         */
        public Boolean getStackFromBottom() {
            return getBoolean("STACK_FROM_BOTTOM");
        }

        public void setColaboPostSrno(String colabo_post_srno) {
            setString("COLABO_POST_SRNO", colabo_post_srno);
        }

        public void setColaboRemarkSrno(String colabo_remark_srno) {
            setString("COLABO_REMARK_SRNO", colabo_remark_srno);
        }

        public void setColaboSrno(String colabo_srno) {
            setString("COLABO_SRNO", colabo_srno);

        }
        public void setIsFromNotification(String isFromNoti) {
            setString("IS_FROM_NOTIFICATION", isFromNoti);
        }
        /**
         * The value is stored exactly as given, so getShowProjectName returns the same string.
         */
        public void setShowProjectName(String show) {
            setString("SHOW_PROJECT_NAME", show);
        }


        public void setShowKeyboardYn(String show) {
            setString("SHOW_KEYBOARD_YN", show);
        }

        public void setStackFromBottom(Boolean stack) {
            setBoolean("STACK_FROM_BOTTOM", stack);
        }
    }

    public Extra_PostDetailView(Context context) {
        super(context);
    }


    public Extra_PostDetailView(Context context, Intent intent) { super(context, intent); }

}
