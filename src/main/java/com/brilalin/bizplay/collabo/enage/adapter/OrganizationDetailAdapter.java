/*
 * Renders organization-chart rows in a RecyclerView and turns taps on them into drill-down, chat,
 * name-card and group-membership actions. onBindViewHolder picks a row state from the item type.
 * "G" and "D" rows are drill-down entries that call back into the hosting OrganizationActivity.
 * "E" and "GM" rows show a person with a status dot and a chat button, open a name card on tap and
 * open a menu on long press. The menu actions send requests through ComTran, and each response
 * updates the item or the list and then redraws the adapter.
 */
package com.brilalin.bizplay.collabo.enage.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.enage.organization.GroupSettingActivity;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrganizationDetailAdapter extends RecyclerView.Adapter {

    /**
     * The constructor and setItems store the caller's list reference, so the member removal in
     * showItemMenu also changes the list the caller holds.
     */
    private ArrayList<OrganizationItem> items = new ArrayList<>();
    private Activity activity;
    /**
     * Used only by the group-setting entry of the item menu. The host receives the result through
     * the callback it registered for this launcher.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    public OrganizationDetailAdapter(Activity activity, ArrayList<OrganizationItem> items, ActivityResultLauncher<Intent> resultLauncher) {
        this.activity = activity;
        this.items = items;
        this.resultLauncher = resultLauncher;
    }

    public void setItems(ArrayList<OrganizationItem> items) {
        this.items = items;
        // The whole list is replaced, so every row is redrawn rather than reporting finer changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null. An empty list simply shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemType must not be null, because equals is called on it. Holders are recycled, so
        // each branch sets the visibility of the status dot, both subtitle lines, the chat button
        // and the arrow, and it replaces both llItem listeners. This keeps a row bound earlier
        // from leaking into this one. A type other than "G", "D", "E" or "GM" leaves the holder as
        // it was last bound.
        OrganizationItem item = items.get(position);
        if (item.getItemType().equals("G")) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.flBtnChat.setVisibility(View.GONE);
            // A "G" row loads its image from getDvsnPath and shows the group thumbnail when
            // loading fails.
            Glide.with(activity).load(item.getDvsnPath()).error(R.drawable.thumb_group).into(itemViewHolder.ivPhoto);
            itemViewHolder.ivStatus.setVisibility(View.GONE);
            itemViewHolder.tvName.setText(item.getEmplName());
            itemViewHolder.tvRspt.setVisibility(View.GONE);
            itemViewHolder.tvDvsn.setVisibility(View.GONE);
            itemViewHolder.flBtnArrow.setVisibility(View.VISIBLE);
            // Tapping a "G" row opens the next level with the name, the type and the memo value.
            // The cast needs the host to be an OrganizationActivity and is not guarded here.
            itemViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OrganizationActivity) activity).openOrganizationDetail(item.getEmplName(), item.getItemType(), item.getMemo());
                }
            });
            // Clearing the long-press listener removes a menu left over from a "D", "E" or "GM"
            // row that used this holder before.
            itemViewHolder.llItem.setOnLongClickListener(null);
        } else if (item.getItemType().equals("D")) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.flBtnChat.setVisibility(View.GONE);
            Glide.with(activity).load(R.drawable.thumb_ochart).into(itemViewHolder.ivPhoto);
            itemViewHolder.ivStatus.setVisibility(View.GONE);
            itemViewHolder.tvName.setText(item.getDvsnNm());
            itemViewHolder.tvRspt.setVisibility(View.GONE);
            itemViewHolder.tvDvsn.setVisibility(View.GONE);
            itemViewHolder.flBtnArrow.setVisibility(View.VISIBLE);
            // A "D" row opens its level with the division name and the division code in place of
            // the memo.
            itemViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OrganizationActivity) activity).openOrganizationDetail(item.getDvsnNm(), item.getItemType(), item.getDvsnCd());
                }
            });
            // A long press on a "D" row offers the single division-chat entry of showMemberMenu.
            // Returning true consumes the press, so no ordinary click follows it.
            itemViewHolder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMemberMenu(item);
                    return true;
                }
            });
        } else if (item.getItemType().equals("E") || item.getItemType().equals("GM")) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Person rows crop the photo to a circle and show the person icon while it loads.
            Glide.with(activity)
                    .load(item.getDvsnPath())
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .into(itemViewHolder.ivPhoto);

            // The status key comes from getParentNm.
            setStatusIcon(itemViewHolder.ivStatus, item.getParentNm());
            itemViewHolder.ivStatus.setVisibility(View.VISIBLE);
            // The displayed name comes from getFileName. The same value titles the item menu and
            // fills the name card.
            itemViewHolder.tvName.setText(item.getFileName());

            PrintLog.printSingleLog("sds", " rspt nm >> "+item.getEmplCode()+" // nm >> "+item.getFileName());

            // The line under the name shows only when getEmplCode is non-empty.
            if (!TextUtils.isEmpty(item.getEmplCode())) {
                itemViewHolder.tvRspt.setText(item.getEmplCode());
                itemViewHolder.tvRspt.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.tvRspt.setVisibility(View.GONE);
            }

            // Traces of the division line: upper "A" with division "B" gives "A | B". Upper "A"
            // alone gives "A". Division "B" alone gives "B". When both are empty the line is
            // hidden.
            if (!TextUtils.isEmpty(item.getUpperCode())) {
                if (!TextUtils.isEmpty(item.getDvsnNm())) {
                    itemViewHolder.tvDvsn.setText(item.getUpperCode() + " | " + item.getDvsnNm());
                } else {
                    itemViewHolder.tvDvsn.setText(item.getUpperCode());
                }
                itemViewHolder.tvDvsn.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(item.getDvsnNm())) {
                itemViewHolder.tvDvsn.setVisibility(View.GONE);
            } else {
                itemViewHolder.tvDvsn.setText(item.getDvsnNm());
                itemViewHolder.tvDvsn.setVisibility(View.VISIBLE);
            }

            itemViewHolder.flBtnChat.setVisibility(View.VISIBLE);
            itemViewHolder.flBtnChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openChat(item);
                }
            });
            // Person rows swap the arrow for the chat button, which hands the item to the host
            // through openChat.
            itemViewHolder.flBtnArrow.setVisibility(View.GONE);
            itemViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup's default name, phone and email come from getFileName, getTitle
                    // and getSequence. The target user id and the two "Y" flags travel in the
                    // extra's param, and the parent division is passed empty.
                    NameCardDefaultValue m = new NameCardDefaultValue();
                    m.name = item.getFileName();
                    m.phone = item.getTitle();
                    m.email = item.getSequence();

                    Extra_NameCard extra = new Extra_NameCard(activity);
                    extra.param.setTargetUserId(item.getUserId());
                    extra.param.setParentDvsn("");
                    extra.param.setFromOrganizationYn("Y");
                    extra.param.setShowEmplInfoYn("Y");

                    ParticipantNameCardPopup pop = new ParticipantNameCardPopup(activity, extra);
                    pop.setDefaultValue(m);
                    pop.show(view);
                }
            });

            itemViewHolder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A memo of "2" shows no menu, but true is still returned, so the press stays
                    // consumed.
                    if (!"2".equals(item.getMemo())) {
                        showItemMenu(item, position);
                    }
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout and one holder class, so viewType is ignored and the casts in
        // onBindViewHolder hold.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.organization_item, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_Item)
        public LinearLayout llItem;
        @BindView(R.id.iv_Photo)
        public ImageView ivPhoto;
        @BindView(R.id.iv_Status)
        public ImageView ivStatus;
        @BindView(R.id.tv_Name)
        public TextView tvName;
        @BindView(R.id.tv_Rspt)
        public TextView tvRspt;
        @BindView(R.id.tv_Dvsn)
        public TextView tvDvsn;
        @BindView(R.id.fl_BtnChat)
        public FrameLayout flBtnChat;
        @BindView(R.id.fl_BtnArrow)
        public FrameLayout flBtnArrow;
        @BindView(R.id.dividerLine)
        public View dividerLine;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the annotated fields from itemView through the matching ViewBinding class, so
            // every bound id must exist in organization_item.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keys outside "0" to "3", and a null key, clear the image.
     */
    private void setStatusIcon(ImageView iv, String key) {
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which reaches the default case.
        switch (key == null ? "" : key) {
            case "0":
                iv.setImageResource(R.drawable.circle_frame_green);
                break;
            case "1":
                iv.setImageResource(R.drawable.circle_frame_darkgray);
                break;
            case "2":
                iv.setImageResource(R.drawable.circle_frame_orange);
                break;
            case "3":
                iv.setImageResource(R.drawable.circle_frame_red);
                break;
            default:
                iv.setImageDrawable(null);
                break;
        }
    }

    private void openChat(OrganizationItem item) {
        // The cast and the request share the try block. A host that is not an OrganizationActivity
        // therefore only prints a stack trace.
        try {
            ((OrganizationActivity) activity).requestChatStart(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMemberChat(OrganizationItem item) {
        // Reached from the "D" row menu. It asks the host to enter the chat room for this item.
        try {
            ((OrganizationActivity) activity).requestChatRoomEnter(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addBookmark(OrganizationItem item) {
        try {
            // Builds one member record with GROUP_CD "0" and the item's user id. The request also
            // carries the stored user id and registration date-time from BizPref.
            final TX_FLOW_GROUP_MEMBER_C001_REQ req = new TX_FLOW_GROUP_MEMBER_C001_REQ(activity, "FLOW_GROUP_MEMBER_C001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));

            JSONArray memberRec = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("GROUP_CD", "0");
            obj.put("RCVR_USER_ID", item.getUserId());
            memberRec.put(obj);
            req.setMemberRec(memberRec);

            // On response the item's loginId becomes "Y", which makes showItemMenu offer removal
            // next time. The rows are redrawn and the host is told to refresh with the value 1.
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object objResult) {
                    super.msgTrRecv(trcode, objResult);
                    item.setLoginId("Y");
                    notifyDataSetChanged();

                    ((BaseActivity) activity).sendOrganizationListUpdate(activity, 1);
                }
            });
            comTran.requestTranWithFlag("FLOW_GROUP_MEMBER_C001", req.getSendMessage(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeBookmark(OrganizationItem item) {
        try {
            // Same record as addBookmark, with GROUP_CD "0", but sent as the D001 request. Its
            // response sets loginId to "N", so the menu offers adding again.
            final TX_FLOW_GROUP_MEMBER_D001_REQ req = new TX_FLOW_GROUP_MEMBER_D001_REQ(activity, "FLOW_GROUP_MEMBER_D001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));

            JSONArray memberRec = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("GROUP_CD", "0");
            obj.put("RCVR_USER_ID", item.getUserId());
            memberRec.put(obj);
            req.setMemberRec(memberRec);

            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object objResult) {
                    super.msgTrRecv(trcode, objResult);
                    item.setLoginId("N");
                    notifyDataSetChanged();

                    ((BaseActivity) activity).sendOrganizationListUpdate(activity, 1);
                }
            });
            comTran.requestTranWithFlag("FLOW_GROUP_MEMBER_D001", req.getSendMessage(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMemberMenu(OrganizationItem item) {
        // The menu has a single entry, so index 0 is the only choice that acts.
        CharSequence[] array = {activity.getString(R.string.text_chatting_dvsn_member)};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(item.getDvsnNm());
        builder.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        try {
                            openMemberChat(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        builder.create().show();
    }

    private void showItemMenu(OrganizationItem item, int position) {
        // The default menu has three entries: group setting, remove member and the bookmark
        // toggle. Type "E" narrows it to setting and bookmark, memo "1" to bookmark only, and an
        // empty memo to setting only. The bookmark label reads remove when loginId is "Y" and add
        // otherwise. For example, type "GM" with memo "5" keeps all three entries.
        CharSequence[] array = {activity.getString(R.string.text_setting_group), activity.getString(R.string.text_delete_group_member), ("Y".equals(item.getLoginId())) ? activity.getString(R.string.text_delete_bookmark) : activity.getString(R.string.text_add_bookmark)};

        if ("E".equals(item.getItemType())) {
            array = new CharSequence[]{activity.getString(R.string.text_setting_group), ("Y".equals(item.getLoginId())) ? activity.getString(R.string.text_delete_bookmark) : activity.getString(R.string.text_add_bookmark)};
        } else if ("1".equals(item.getMemo())) {
            array = new CharSequence[]{("Y".equals(item.getLoginId())) ? activity.getString(R.string.text_delete_bookmark) : activity.getString(R.string.text_add_bookmark)};
        } else if (TextUtils.isEmpty(item.getMemo())) {
            array = new CharSequence[]{activity.getString(R.string.text_setting_group)};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(item.getFileName());
        builder.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // Offset the index so each menu layout maps to its own cases
                    if ("1".equals(item.getMemo()) && !"E".equals(item.getItemType())) {
                        i += 10;
                    } else if ("E".equals(item.getItemType())) {
                        i += 20;
                    }

                    // Resulting indexes: the default menu gives 0, 1 and 2, the "E" menu gives 20
                    // and 21, and the memo "1" menu gives 10. An empty memo is not "1", so its
                    // single setting entry takes no offset and lands on 0.
                    switch (i) {
                        case 0:
                        case 20:
                            // Opens group settings for this person's user id through the launcher,
                            // so the host handles the returned result.
                            Intent intent = new Intent(activity, GroupSettingActivity.class);
                            intent.putExtra("USER_ID", item.getUserId());
                            resultLauncher.launch(intent);
                            break;
                        case 1:
                            // Deletes the person from the group named by the memo value. On
                            // response it drops this person's row from the list.
                            final TX_FLOW_GROUP_MEMBER_D001_REQ req = new TX_FLOW_GROUP_MEMBER_D001_REQ(activity, "FLOW_GROUP_MEMBER_D001");
                            req.setUserId(BizPref.Config.getUserId(activity));
                            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));

                            JSONArray memberRec = new JSONArray();
                            JSONObject obj = new JSONObject();
                            // Unlike the bookmark requests, GROUP_CD here takes the item's memo
                            // value instead of "0".
                            obj.put("GROUP_CD", item.getMemo());
                            obj.put("RCVR_USER_ID", item.getUserId());
                            memberRec.put(obj);
                            req.setMemberRec(memberRec);

                            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                                @Override
                                public void msgTrRecv(String trcode, Object objResult) {
                                    super.msgTrRecv(trcode, objResult);
                                    // Removes the row by its object and then redraws all rows.
                                    items.remove(item);
                                    notifyDataSetChanged();
                                }
                            });
                            comTran.requestTranWithFlag("FLOW_GROUP_MEMBER_D001", req.getSendMessage(), true);
                            break;
                        case 2:
                        case 10:
                        case 21:
                            // All three bookmark indexes toggle on loginId. "Y" removes the
                            // bookmark. Any other value, null included, adds one.
                            if ("Y".equals(item.getLoginId())) {
                                removeBookmark(item);
                            } else {
                                addBookmark(item);
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Catches the JSONException that put can throw.
                    e.printStackTrace();
                }
            }
        });

        builder.create().show();
    }
}
