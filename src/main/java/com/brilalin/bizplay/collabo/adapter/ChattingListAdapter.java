/*
 * Binds a list of chat rooms into RecyclerView rows. Each row shows a name, an alarm-off icon, a
 * member count, a time, a message preview with an image or file icon, an unread badge, and either
 * up to four profile images or a project icon. A tap builds a chat Extra bundle, hands an Intent
 * to the ChattingListListener, then clears the row's unread count and its notification. A long
 * press opens a menu to mark all read, toggle the alarm and, except for room type "3", leave the
 * room. Each menu choice stores the room id (and alarm state) in shared fields, calls msgTrSend to
 * send the matching request through ComTran, and updates the row locally at once. An optional
 * empty view is shown or hidden by a data observer whenever the whole data set changes.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ChattingListItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/**
 * Implements BizInterface so ComTran can report transaction outcomes back to this adapter. The
 * Activity passed in must be a BaseActivity, because the click handlers cast it to reach
 * getCollabo() for cancelling notifications.
 */
public class ChattingListAdapter extends RecyclerView.Adapter implements BizInterface {
    private ComTran comTran;
    Activity activity;
    /**
     * Starts empty. setItems replaces this reference with the caller's list, so later changes such
     * as removing a room act on that same list.
     */
    ArrayList<ChattingListItem> items = new ArrayList<ChattingListItem>();

    /**
     * Stays null until setEmptyView receives a non-null view; while null, updateEmptyView does
     * nothing.
     */
    private View emptyView = null;
    private ChattingListListener listener;
    /**
     * Request parameter shared with msgTrSend. The menu handlers assign it immediately before each
     * call, because msgTrSend reads it rather than taking it as an argument.
     */
    String roomId;
    /**
     * The alarm value to send, "Y" or "N". It is computed in the toggle handler just before
     * msgTrSend builds the U001 request.
     */
    String alarmState;

    /**
     * Pixel sizes for the room name's right padding and the matching negative left margin of the
     * right info block. All three are computed once from the screen density.
     */
    private int wideMargin = 0;
    private int mediumMargin = 0;
    private int narrowMargin = 0;

    public ChattingListAdapter( Activity activity, ChattingListListener listener){
        this.activity = activity;
        this.listener = listener;
        this.comTran = new ComTran(activity, this);

        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        // Converts dp to pixels. For example, at density 2.0 wide = round(110) = 110 px, medium =
        // 70 px and narrow = 50 px.
        wideMargin = Math.round(55f * metrics.density) ;
        mediumMargin = Math.round(35f * metrics.density) ;
        narrowMargin = Math.round(25f * metrics.density) ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chatting_list_item, parent, false);

        // Every row uses the same layout and holder, so viewType is not consulted.
        return new ChattingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChattingViewHolder itemHolder = (ChattingViewHolder) holder;
        final ChattingListItem item = items.get(position);

        // The divider is reset to visible first because holders are recycled. Only the last row
        // then hides it, and INVISIBLE keeps the space it takes.
        itemHolder.bottomLine.setVisibility(View.VISIBLE);
        if(position == items.size() -1){
            itemHolder.bottomLine.setVisibility(View.INVISIBLE);
        }

        // Listeners are recreated on every bind, so they capture the item and position from this
        // particular bind.
        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Extra_Chat extra = new Extra_Chat(activity);
                extra.param.setRoomSrno(item.getRoomId());
                // The value from getLastActivity is passed as the room type and the getNotice
                // count as the unread count. The count is captured before the reset below.
                extra.param.setRoomGb(item.getLastActivity());
                extra.param.setNotReadCnt(item.getNotice());

                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtras(extra.getBundle());

                // The adapter does not start the chat screen itself; the host receives the Intent
                // through the listener.
                listener.onChatIntent(intent);

                // After the hand-off, the unread count becomes "0" and the row is rebound, which
                // hides the badge through the empty-or-"0" check further down.
                item.setNotice("0");
                notifyItemChanged(position);
                ((BaseActivity)activity).getCollabo().cancelChatNotification(item.getRoomId());
                GAUtils.logEvent(activity, GAEventsConstants.CHAT_MAIN.chatListClickEvent);
            }
        });

        itemHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This local array shadows the adapter's items field, which is why the handlers
                // below reach the room list through ChattingListAdapter.this.items.
                final  CharSequence[] items ;

                String chattingAlarmString;
                // A getTitle value of "Y" means the alarm is on, so the menu offers to turn it
                // off; any other value offers to turn it on. The same flag hides the alarm-off
                // icon during binding.
                if("Y".equals(item.getTitle())){
                    chattingAlarmString = activity.getString(R.string.text_off_chatting_alarm);
                } else {
                    chattingAlarmString = activity.getString(R.string.text_on_chatting_alarm);
                }

                // Room type "3", which is also the type drawn with the project icon, gets a
                // two-entry menu without the leave option. Every other type gets three entries.
                if("3".equals(item.getLastActivity())){
                    items = new  CharSequence[]{activity.getString(R.string.text_all_read_chatting_alarm), chattingAlarmString };
                } else {
                    items = new  CharSequence[]{ activity.getString(R.string.text_all_read_chatting_alarm), chattingAlarmString,  activity.getString(R.string.text_exit_chatting_alarm )  };
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 채팅 리스트 아이템 메뉴 선택됨
                        if(items.length == 2){
                            // The menu length tells which list was built. In both lists, index 0
                            // is mark-all-read and index 1 is the alarm toggle.
                            switch (which) {
                                case 0:
                                    // 전체읽음
                                    roomId = item.getRoomId();
                                    // The request is sent first and the row is updated right
                                    // after, without waiting for any server reply.
                                    msgTrSend("COLABO2_CHAT_MSG_READ_C002");
                                    // 전체읽음 처리
                                    ChattingListAdapter.this.items.get(position).setNotice("0");
                                    notifyItemChanged(position);
                                    ((BaseActivity)activity).getCollabo().cancelChatNotification(item.getRoomId());
                                    break;
                                case 1:
                                    // 채팅 알림 on/off
                                    roomId = item.getRoomId();
                                    // Flips the flag. For example, "Y" becomes "N", while "N",
                                    // null or any other value becomes "Y".
                                    alarmState = "Y".equals(item.getTitle())? "N" : "Y";
                                    msgTrSend("COLABO2_CHAT_SENDIENCE_U001");
                                    // off => on / on => off
                                    ChattingListAdapter.this.items.get(position).setTitle(alarmState);
                                    notifyItemChanged(position);
                                    break;
                            }
                        }
                        else if(items.length == 3){
                            switch (which) {
                                case 0:
                                    // 전체읽음
                                    roomId = item.getRoomId();
                                    msgTrSend("COLABO2_CHAT_MSG_READ_C002");
                                    // 전체읽음 처리
                                    ChattingListAdapter.this.items.get(position).setNotice("0");
                                    notifyItemChanged(position);
                                    ((BaseActivity)activity).getCollabo().cancelChatNotification(item.getRoomId());
                                    break;
                                case 1:
                                    // 채팅 알림 on/off
                                    roomId = item.getRoomId();
                                    alarmState = "Y".equals(item.getTitle())? "N" : "Y";
                                    msgTrSend("COLABO2_CHAT_SENDIENCE_U001");
                                    // off => on / on => off
                                    ChattingListAdapter.this.items.get(position).setTitle(alarmState);
                                    notifyItemChanged(position);
                                    break;
                                // Leaving the room opens a second confirmation dialog; nothing is
                                // sent or removed unless the positive button is pressed.
                                case 2:
                                    // 채팅방 나가기
                                    new MaterialDialog.Builder(activity)
                                            .title(R.string.menu_notification)
                                            .content(R.string.text_will_you_exit_chatting_room)
                                            .positiveText(R.string.text_confirm)
                                            .negativeText(R.string.text_cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // 채팅방 나가기 처리
                                                    roomId = item.getRoomId();
                                                    msgTrSend("COLABO2_CHAT_SENDIENCE_D001");
                                                    // Removes the row by the position captured at bind
                                                    // time. notifyDataSetChanged also fires
                                                    // dataObserver.onChanged, so the empty view appears
                                                    // when the last room is removed.
                                                    ChattingListAdapter.this.items.remove(position);
                                                    notifyDataSetChanged();
                                                    ((BaseActivity)activity).getCollabo().cancelChatNotification(item.getRoomId());

                                                }
                                            })
                                            .show();
                                    break;
                            }
                        }
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
        });

        // The getStatus text is what is shown as the room name.
        itemHolder.roomNameText.setText(item.getStatus());

        if("Y".equals(item.getTitle())){
            itemHolder.alarmOffIcon.setVisibility(View.GONE);
        }else {
            itemHolder.alarmOffIcon.setVisibility(View.VISIBLE);
        }

        // The member count comes from getSubtitle and is shown only when it is above 2. For
        // example, "3" is displayed, while "2" hides the count view.
        int subTitle = CommonUtil.parseIntSafe(item.getSubtitle());

        if(subTitle > 2){
            itemHolder.userCountText.setText(item.getSubtitle());
            itemHolder.userCountText.setVisibility(View.VISIBLE);
        }else {
            itemHolder.userCountText.setVisibility(View.GONE);
        }

        // 채팅 리스트 item 오른쪽 패딩 및 margin 작업
        LinearLayout.LayoutParams params = null;
        params = (LinearLayout.LayoutParams)  itemHolder.rightInfoLayout.getLayoutParams();
        // Chooses how much room to reserve beside the name. Alarm off with more than 2 members
        // (icon and count both shown) uses wideMargin. Alarm on with more than 2 members (count
        // only) uses mediumMargin. Alarm on with 2 or fewer uses no padding, and alarm off with 2
        // or fewer (icon only) uses narrowMargin. The name's right padding equals the negative
        // left margin, so the info block overlaps the padded area.
        if(!"Y".equals(item.getTitle()) && subTitle > 2){
            itemHolder.roomNameText.setPadding(0,0, wideMargin,0);
            params.leftMargin = -wideMargin;
        } else if(subTitle > 2) {
            itemHolder.roomNameText.setPadding(0,0, mediumMargin,0);
            params.leftMargin = -mediumMargin;
        } else {
            if("Y".equals(item.getTitle())){
                itemHolder.roomNameText.setPadding(0,0,0,0);
                params.leftMargin =0;
            } else {
                itemHolder.roomNameText.setPadding(0,0, narrowMargin,0);
                params.leftMargin = -narrowMargin;
            }

        }
        // The modified params are set back on the view so the margin change takes effect.
        itemHolder.rightInfoLayout.setLayoutParams(params);






        // The getDescription text is what is shown in the date/time view.
        itemHolder.dateTimeText.setText(item.getDescription());

        String desc = "";
        // getMuted selects the preview: "I" shows the image icon with a fixed image label, "F"
        // shows the attachment icon with a fixed file label, and anything else hides the icon and
        // shows the getLastMessageTime text.
        if("I".equals(item.getMuted())){
            itemHolder.fileIcon.setVisibility(View.VISIBLE);
            itemHolder.fileIcon.setBackgroundResource(R.drawable.icon_reply_img);
            desc = activity.getString(R.string.text_chatting_img);
        } else if("F".equals(item.getMuted())){
            itemHolder.fileIcon.setVisibility(View.VISIBLE);
            itemHolder.fileIcon.setBackgroundResource(R.drawable.icon_reply_attach);
            desc = activity.getString(R.string.text_chatting_file);
        } else {
            if("A".equals(item.getMuted())){

            }else if("D".equals(item.getUnreadCount())){

            }
            itemHolder.fileIcon.setVisibility(View.GONE);
            desc = item.getLastMessageTime();
        }
        itemHolder.messageText.setText(desc);

        // The badge is hidden when the count is empty or "0". Otherwise it shows the count as
        // formatted by CommonUtil.formatCountMax999.
        if(TextUtils.isEmpty(item.getNotice()) || "0".equals(item.getNotice())){
            itemHolder.alarmCountText.setVisibility(View.INVISIBLE);
        }else{
            String count = CommonUtil.formatCountMax999(item.getNotice());
            itemHolder.alarmCountText.setText(count);
            itemHolder.alarmCountText.setVisibility(View.VISIBLE);
        }

        // Every profile view is cleared and hidden because a recycled holder may still show
        // another room's images. loadProfileImages then turns on only the slots it fills.
        itemHolder.profileTopLayout.setVisibility(View.GONE);
        itemHolder.profileBottomLayout.setVisibility(View.GONE);
        itemHolder.profileImage1.setImageBitmap(null);
        itemHolder.profileImage2.setImageBitmap(null);
        itemHolder.profileImage3.setImageBitmap(null);
        itemHolder.profileImage4.setImageBitmap(null);
        itemHolder.profileImage1.setVisibility(View.GONE);
        itemHolder.profileImage2.setVisibility(View.GONE);
        itemHolder.profileImage3.setVisibility(View.GONE);
        itemHolder.profileImage4.setVisibility(View.GONE);

        // 채팅 드로잉
        PrintLog.printSingleLog("sds","getROOM_GB("+position+") >> "+item.getLastActivity());
        // Room types "0", "1", "2", "4" and "5" draw profile images, and "3" shows the project
        // icon. Any other value leaves all profile slots hidden.
        if("0".equals(item.getLastActivity()) || "1".equals(item.getLastActivity()) || "2".equals(item.getLastActivity())){
            loadProfileImages(item, itemHolder);
        } else if("3".equals(item.getLastActivity())) {
            itemHolder.profileFrame.setVisibility(View.GONE);
            itemHolder.projectIcon.setVisibility(View.VISIBLE);
        } else if("4".equals(item.getLastActivity()) || "5".equals(item.getLastActivity())) {
            loadProfileImages(item, itemHolder);
        }

        // Runs after the branches above and restores the frame and hides the project icon for
        // every type except "3". This is needed because the holder may last have shown a type "3"
        // row.
        if(!"3".equals(item.getLastActivity())){
            itemHolder.profileFrame.setVisibility(View.VISIBLE);
            itemHolder.projectIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the empty view only when the list has zero items and hides it otherwise.
     */
    public void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null argument is ignored, so the previous empty view, if any, stays in place.
     */
    public void setEmptyView(View emptyView) {
        if(emptyView != null) {
            this.emptyView = emptyView;
            registerEmptyObserver();
        }
    }

    public void registerEmptyObserver() {
        registerAdapterDataObserver(dataObserver);
    }

    /**
     * Replacing the list calls notifyDataSetChanged, which also lets the observer refresh the
     * empty view.
     */
    public void setItems(ArrayList<ChattingListItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only onChanged is overridden, so the empty view is refreshed by notifyDataSetChanged calls
     * (setItems, leaving a room) but not by notifyItemChanged.
     */
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    /**
     * Looks up every child view once per inflated row so binding does not repeat findViewById.
     */
    public class ChattingViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public LinearLayout profileTopLayout;
        public LinearLayout profileBottomLayout;
        public FrameLayout profileFrame;
        public ImageView projectIcon;
        public ImageView profileImage1;
        public ImageView profileImage2;
        public ImageView profileImage3;
        public ImageView profileImage4;
        public TextView roomNameText;
        public LinearLayout rightInfoLayout;
        public ImageView alarmOffIcon;
        public TextView userCountText;
        public TextView dateTimeText;
        public ImageView fileIcon;
        public TextView messageText;
        public TextView alarmCountText;
        public ImageView bottomLine;

        public ChattingViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.ll_chatting_list_item);
            this.profileTopLayout = itemView.findViewById(R.id.ll_profile_top);
            this.profileBottomLayout = itemView.findViewById(R.id.ll_profile_bottom);
            this.profileFrame = itemView.findViewById(R.id.fl_ChattingUserPrfl);
            this.projectIcon = itemView.findViewById(R.id.iv_ProjectIcon);
            this.profileImage1 = itemView.findViewById(R.id.iv_profile1);
            this.profileImage2 = itemView.findViewById(R.id.iv_profile2);
            this.profileImage3 = itemView.findViewById(R.id.iv_profile3);
            this.profileImage4 = itemView.findViewById(R.id.iv_profile4);
            this.roomNameText = itemView.findViewById(R.id.cwt_chattingRoomName);
            this.rightInfoLayout = itemView.findViewById(R.id.ll_RightInfo);
            this.alarmOffIcon = itemView.findViewById(R.id.iv_chattingAlarmOff);
            this.userCountText = itemView.findViewById(R.id.tv_chattingUserCount);
            this.dateTimeText = itemView.findViewById(R.id.tv_chattingDttm);
            this.fileIcon = itemView.findViewById(R.id.iv_chattingFile);
            this.messageText = itemView.findViewById(R.id.tv_chattingMessage);
            this.alarmCountText = itemView.findViewById(R.id.tv_chattingAlarmCount);
            this.bottomLine = itemView.findViewById(R.id.iv_BottomLine);
        }
    }

    /**
     * Removes every space from getAlias and splits on commas, with getSubtitle parsed as the split
     * limit. For example, alias "a, b, c" with subtitle "2" becomes "a,b,c" and splits into ["a",
     * "b,c"], giving a count of 2.
     */
    public void loadProfileImages(ChattingListItem item, ChattingViewHolder holder){
        String[] profileStr = item.getAlias().replaceAll(" ","").split(",", Integer.parseInt(item.getSubtitle()));
        int drawProfileCount = profileStr.length;

        PrintLog.printSingleLog("sds","drawProfileCount >> "+drawProfileCount);
        for (int i = 0, m = profileStr.length; i<m; i++) {
            PrintLog.printSingleLog("sds","url("+i+") >> "+profileStr[i]);
        }

        // The count picks the layout. 1 uses the bottom row with FIT_XY, 2 uses the bottom row
        // with CENTER_CROP, 3 adds the top row, and 4 fills all slots with FIT_XY. Glide shows the
        // placeholder while loading and person_icon if a load fails.
        switch (drawProfileCount){
            case 0:
                //프로파일 없음
                holder.profileFrame.setBackgroundResource(R.drawable.person_icon);
                break;
            case 1:
                holder.profileBottomLayout.setVisibility(View.VISIBLE);
                holder.profileImage1.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(activity).load(profileStr[0]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage1);
                break;
            case 2:
                holder.profileBottomLayout.setVisibility(View.VISIBLE);
                holder.profileImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.profileImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity).load(profileStr[1]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage2);
                Glide.with(activity).load(profileStr[0]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage1);
                break;

            case 3:
                holder.profileTopLayout.setVisibility(View.VISIBLE);
                holder.profileBottomLayout.setVisibility(View.VISIBLE);
                holder.profileImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.profileImage2.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.profileImage1.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(activity).load(profileStr[2]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage3);
                Glide.with(activity).load(profileStr[1]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage2);
                Glide.with(activity).load(profileStr[0]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage1);
                break;
            case 4:
                holder.profileTopLayout.setVisibility(View.VISIBLE);
                holder.profileBottomLayout.setVisibility(View.VISIBLE);
                holder.profileImage4.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.profileImage3.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.profileImage2.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.profileImage1.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(activity).load(profileStr[3]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage4);
                Glide.with(activity).load(profileStr[2]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage3);
                Glide.with(activity).load(profileStr[1]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage2);
                Glide.with(activity).load(profileStr[0]).placeholder(R.drawable.rectangle_chatting_list_item_bcakground).error(R.drawable.person_icon).into(holder.profileImage1);
                break;
            default:
                // 4개 초과는 그리지 않음
                break;
        }

        // Makes visible only the slots that were given an image. For counts above 4, every slot
        // stays hidden as reset in onBindViewHolder.
        switch (drawProfileCount){
            case 1:
                holder.profileImage1.setVisibility(View.VISIBLE);
                break;

            case 2:
                holder.profileImage1.setVisibility(View.VISIBLE);
                holder.profileImage2.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.profileImage1.setVisibility(View.VISIBLE);
                holder.profileImage2.setVisibility(View.VISIBLE);
                holder.profileImage3.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.profileImage1.setVisibility(View.VISIBLE);
                holder.profileImage2.setVisibility(View.VISIBLE);
                holder.profileImage3.setVisibility(View.VISIBLE);
                holder.profileImage4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the request matching trcode from the user id and register time in BizPref plus the
     * shared roomId, then sends it through ComTran. Any other code sends nothing. Exceptions are
     * printed and swallowed, so the caller's local row update still runs.
     */
    @Override
    public void msgTrSend(String trcode) {
        try{
            if(trcode.equals("COLABO2_CHAT_MSG_READ_C002")){
                TX_COLABO2_CHAT_MSG_READ_C002_REQ tran = new TX_COLABO2_CHAT_MSG_READ_C002_REQ(activity, trcode);
                tran.setUserId(BizPref.Config.getUserId(activity));
                tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                tran.setRoomSrno(roomId);
                tran.setRoomChatSrno("");
                this.comTran.requestTranWithFlag(trcode, tran.getSendMessage(), false);
            }
            else if(trcode.equals("COLABO2_CHAT_SENDIENCE_D001")){
                TX_COLABO2_CHAT_SENDIENCE_D001_REQ tran = new TX_COLABO2_CHAT_SENDIENCE_D001_REQ(activity, trcode);
                tran.setUserId(BizPref.Config.getUserId(activity));
                tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                tran.setRoomSrno(roomId);
                // The leave request names the current user as its receiver as well as its sender.
                tran.setInRcvrUserId(BizPref.Config.getUserId(activity));
                this.comTran.requestTranWithFlag(trcode, tran.getSendMessage(), false);
            }
            else if(trcode.equals("COLABO2_CHAT_SENDIENCE_U001")){
                TX_COLABO2_CHAT_SENDIENCE_U001_REQ tran = new TX_COLABO2_CHAT_SENDIENCE_U001_REQ(activity, trcode);
                tran.setUserId(BizPref.Config.getUserId(activity));
                tran.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
                tran.setRoomSrno(roomId);
                // Carries the already-flipped alarm value computed in the menu handler.
                tran.setPushAlarmYn(alarmState);
                this.comTran.requestTranWithFlag(trcode, tran.getSendMessage(), false);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replies, errors and cancellations of these requests take no action here; the rows were
     * already changed when the requests were sent.
     */
    @Override
    public void msgTrRecv(String trcode, Object trdata) {

    }

    @Override
    public void msgTrError(String trcode) {

    }

    @Override
    public void msgTrCancel(String trcode) {

    }

    /**
     * Implemented by the host so it can start the chat screen with the Intent built for a tapped
     * row.
     */
    public interface ChattingListListener {
        public void onChatIntent(Intent intent);
    }
}
