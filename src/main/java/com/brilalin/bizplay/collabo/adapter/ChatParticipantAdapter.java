/*
 * Shows chat participants in a RecyclerView, each row with an avatar, a text line, a description
 * and an optional chat button. setParticipants supplies the list and a filter mode, and
 * onBindViewHolder compares that mode with the signed-in user id from BizPref to decide which rows
 * show the button. Tapping the button calls startPrivateChat, which sends a COLABO2_CHAT_C001
 * request through ComTran. Its response callback opens ChatActivity for the returned room and
 * finishes the hosting activity. Tapping the avatar or the text line opens a name card for that
 * row's email.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<ChatParticipantItem> items;
    /**
     * Null until setParticipants is called. While it is null, or holds any value other than "0" or
     * "1", every row shows the chat button.
     */
    private String filterMode;

    public ChatParticipantAdapter(Activity activity, ArrayList<ChatParticipantItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The avatar URL must be non-null. An empty URL clears the image so a recycled row does
        // not keep the previous participant's avatar. thumbnail(0.1f) makes Glide show a
        // tenth-size load first.
        if(!items.get(position).getAvatarUrl().equals("")) {
            Glide.with(activity).load(items.get(position).getAvatarUrl()).transform(new CircleTransform(activity)).thumbnail(0.1f)

                    .into(((ParticipantViewHolder) holder).photoView);
        } else {
            ((ParticipantViewHolder) holder).photoView.setImageDrawable(null);
        }
        ((ParticipantViewHolder) holder).photoView.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, items.get(position).getEmail()));
        ((ParticipantViewHolder) holder).nameView.setText(items.get(position).getStatusMessage());
        ((ParticipantViewHolder) holder).nameView.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, items.get(position).getEmail()));
        ((ParticipantViewHolder) holder).descriptionView.setText(ContactUtils.joinNames(items.get(position).getLastSeen(), items.get(position).getNote()));

        // Mode "0" hides the chat button for the current user, mode "1" hides it for everyone else
        if ((filterMode != null && filterMode.equals("0")) && items.get(position).getEmail().equals(BizPref.Config.getUserId(activity))) {
            ((ParticipantViewHolder) holder).chatButton.setVisibility(View.INVISIBLE);
        } else if ((filterMode != null && filterMode.equals("1")) && !items.get(position).getEmail().equals(BizPref.Config.getUserId(activity))) {
            ((ParticipantViewHolder) holder).chatButton.setVisibility(View.INVISIBLE);
        } else {
            ((ParticipantViewHolder) holder).chatButton.setVisibility(View.VISIBLE);
            ((ParticipantViewHolder) holder).chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current adapter position, not the position captured when
                    // the row was bound.
                    int currentPosition = holder.getAdapterPosition();
                    // NO_POSITION comes back when the row has been removed or a full data change
                    // is still pending layout, so the tap is ignored rather than indexing a stale
                    // position.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        startPrivateChat(items.get(currentPosition).getEmail());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_participant_list_item, parent, false);
        return new ParticipantViewHolder(view);
    }

    /**
     * The list is kept by reference. Replacing it always sends a change notification.
     */
    public void setParticipants(ArrayList<ChatParticipantItem> items, String filterMode){
        this.filterMode = filterMode;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Requests a chat room with the user of the given email and opens it from the response
     * callback. Any exception while building or sending the request, or while handling the
     * response, is only printed, so the user stays on the current screen.
     */
    public void startPrivateChat(String email) {

        try {
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String _trcode, Object o) {
                    try {
                        TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(activity, o, _trcode);
                        Extra_Chat extra = new Extra_Chat (activity);

                        // Copies the room serial, room type and room chat serial from the response
                        // into the extras bundle passed to ChatActivity.
                        extra.param.setRoomSrno(res.getRoomSrno());
                        extra.param.setRoomGb(res.getRoomGb());
                        extra.param.setRoomChatSrno(res.getRoomChatSrno());

                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtras(extra.getBundle());

                        activity.startActivity(intent);
                        // Finishing the current activity removes the participant list from the
                        // back stack, so pressing Back from the chat skips it.
                        activity.finish();
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(activity,"COLABO2_CHAT_C001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(activity));
            req.setColaboSrno("");
            req.setRoomSrno("");

            // The attendee record is a one-element JSON array whose single object carries the
            // receiver's email under IN_RCVR_USER_ID.
            JSONArray array = new JSONArray();
            JSONObject inputObj = new JSONObject();
            inputObj.put("IN_RCVR_USER_ID", email);
            array.put(inputObj);

            req.setAttendeeRec(array);

            comTran.requestTranWithFlag("COLABO2_CHAT_C001", req.getSendMessage(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches the four views of chat_participant_list_item so binding does not repeat findViewById.
     */
    private class ParticipantViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private TextView nameView;
        private TextView descriptionView;
        private ImageView chatButton;

        ParticipantViewHolder(View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.iv_userPhoto);
            nameView = itemView.findViewById(R.id.tv_userName);
            descriptionView = itemView.findViewById(R.id.tv_subDescription);
            chatButton = itemView.findViewById(R.id.iv_chat);
        }
    }

}
