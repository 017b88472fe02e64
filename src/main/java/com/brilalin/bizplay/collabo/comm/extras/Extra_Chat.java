/*
 * Carries the identity and settings of a chat room, together with its project serial number,
 * between screens. Each value is a string under a fixed key in the store inherited from Extras.
 * Values pass through unchanged, and counts such as NOT_READ_CNT are kept as text.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Chat extends Extras
{
    public _Param param = new _Param();

    public Extra_Chat(Activity activity, Intent data) {
        super(activity, data);
    }

    public Extra_Chat(Activity activity, Bundle data) {
        super(activity, data);
    }

    public Extra_Chat(Context context) {
        super(context);
    }

    public class _Param
    {
        public _Param() {}

        public void setColaboSrno(String colaboSrno)
        {
            Extra_Chat.this.setString("COLABO_SRNO", colaboSrno);
        }
        public String getColaboSrno()
        {
            return Extra_Chat.this.getString("COLABO_SRNO");
        }

        /**
         * ROOM_GB and ROOM_KIND are separate keys; setting one does not fill the other.
         */
        public void setRoomGb(String roomGb)
        {
            Extra_Chat.this.setString("ROOM_GB", roomGb);
        }
        public String getRoomGb()
        {
            return Extra_Chat.this.getString("ROOM_GB");
        }

        public void setRoomKind(String roomKind)
        {
            Extra_Chat.this.setString("ROOM_KIND", roomKind);
        }
        public String getRoomKind()
        {
            return Extra_Chat.this.getString("ROOM_KIND");
        }

        public void setRoomNm(String roomNm)
        {
            Extra_Chat.this.setString("ROOM_NM", roomNm);
        }
        public String getRoomNm()
        {
            return Extra_Chat.this.getString("ROOM_NM");
        }

        public void setRoomChatSrno(String roomChatSrno)
        {
            Extra_Chat.this.setString("ROOM_CHAT_SRNO", roomChatSrno);
        }

        public void setRoomPushYn(String roomPushYn)
        {
            Extra_Chat.this.setString("ROOM_PUSH_YN", roomPushYn);
        }
        public String getRoomPushYn()
        {
            return Extra_Chat.this.getString("ROOM_PUSH_YN");
        }

        public void setRoomSrno(String roomSrno)
        {
            Extra_Chat.this.setString("ROOM_SRNO", roomSrno);
        }
        public String getRoomSrno()
        {
            return Extra_Chat.this.getString("ROOM_SRNO");
        }

        /**
         * The count is kept as a string, so a caller holding a number must convert it first, for
         * example String.valueOf(3).
         */
        public void setNotReadCnt(String notReadCnt)
        {
            Extra_Chat.this.setString("NOT_READ_CNT", notReadCnt);
        }
    }

}
