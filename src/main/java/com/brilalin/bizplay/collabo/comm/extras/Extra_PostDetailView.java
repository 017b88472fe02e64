/*
 * Carries the parameters for opening a post detail screen, namely collaboration, post and remark
 * ids plus display flags, stored in the inherited Extras storage through the inner _Param in
 * param. Many accessors are aliases: getters and setters with different names read or write the
 * same key, and some flags have both a string and a boolean form. Because aliases share a key, the
 * last setter called wins, and a reader may use any alias of that key.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;

import com.brilalin.sws.comm.extras.Extras;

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
        /**
         * Stores the given text; setFromNotification and setFromAlarm below write the same key
         * from a boolean as "Y" or "N".
         */
        public void setIsFromNotification(String isFromNoti) {
            setString("IS_FROM_NOTIFICATION", isFromNoti);
        }
        /**
         * Stores the given text; the boolean overload below writes "Y" or "N" under the same key,
         * and getShowProjectName returns whichever was set last.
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

        // the screens that open a post name these values in their own way
        public String getCollaboSrno() { return getString("COLABO_SRNO"); }
        public String getCommtSrno() { return getString("COLABO_POST_SRNO"); }
        public String getRemarkSrno() { return getString("COLABO_REMARK_SRNO"); }
        /**
         * Each setter from here to setColaboCommtSrno writes one of two keys, COLABO_SRNO or
         * COLABO_POST_SRNO, so calling two of them for one key keeps only the later value.
         */
        public void setProjectSrno(String srno) { setString("COLABO_SRNO", srno); }
        public void setProjectSerialNo(String srno) { setString("COLABO_SRNO", srno); }
        public void setColaboSerial(String srno) { setString("COLABO_SRNO", srno); }
        public void setPostSrno(String srno) { setString("COLABO_POST_SRNO", srno); }
        public void setPostSerialNo(String srno) { setString("COLABO_POST_SRNO", srno); }
        public void setColaboCommentSerial(String srno) { setString("COLABO_POST_SRNO", srno); }
        public void setColaboCommtSrno(String srno) { setString("COLABO_POST_SRNO", srno); }
        /** Whether the reply list is scrolled to its end on opening. */
        public boolean isReplyScroll() { return getBoolean("REPLY_SCROLL"); }
        /**
         * A null argument is stored as false, so only Boolean.TRUE turns scrolling on.
         */
        public void setReplyScroll(Boolean scroll) { setBoolean("REPLY_SCROLL", scroll != null && scroll); }
        /**
         * Writes the same boolean key from a string: exactly "Y" gives true, while "N", "y" or
         * null give false.
         */
        public void setScrollToCommentYn(String yn) { setBoolean("REPLY_SCROLL", "Y".equals(yn)); }
        /** Whether the reply editor takes the focus on opening. */
        public String getFocusReplyYn() { return "Y".equals(getString("SHOW_KEYBOARD_YN")) ? "Y" : "N"; }
        public void setMoveWriteReplyYn(String yn) { setString("SHOW_KEYBOARD_YN", yn); }
        public void setCommentFocusYn(String yn) { setString("SHOW_KEYBOARD_YN", yn); }
        public void setShowProjectName(boolean show) { setString("SHOW_PROJECT_NAME", show ? "Y" : "N"); }
        public void setFromNotification(boolean fromNotification) { setString("IS_FROM_NOTIFICATION", fromNotification ? "Y" : "N"); }
        public void setFromAlarm(boolean fromAlarm) { setString("IS_FROM_NOTIFICATION", fromAlarm ? "Y" : "N"); }
        public void setDetailViewYn(String yn) { setString("DETAIL_VIEW_YN", yn); }
        public void setReadYn(String yn) { setString("READ_YN", yn); }
        public void setRoomId(String roomId) { setString("ROOM_ID", roomId); }
        public void setEmtCd(String emtCd) { setString("EMT_CD", emtCd); }
    }

    public Extra_PostDetailView(Context context) {
        super(context);
    }


    public Extra_PostDetailView(Context context, Intent intent) { super(context, intent); }

}
