/*
 * Feeds a RecyclerView with organization rows from a list of OrganizationItem, where each item's
 * type string selects how the row looks and behaves: "BS", "GS" and "DS" are section titles, and
 * "B", "G" and "D" are person, group and division rows. onBindViewHolder fills each row and
 * attaches handlers that call back into the hosting OrganizationActivity, show a name card popup,
 * or open long-press menus. Those menus send server requests through ComTran, and only the reply
 * callbacks change the shared items list and call notifyDataSetChanged. The Activity passed in
 * must be an OrganizationActivity, because several handlers cast it.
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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.enage.dialog.EditGroupNameDialog;
import com.brilalin.bizplay.collabo.enage.item.OrganizationItem;
import com.brilalin.bizplay.collabo.enage.organization.GroupSettingActivity;
import com.brilalin.bizplay.collabo.enage.organization.OrganizationActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_MEMBER_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_GROUP_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrganizationAdapter extends RecyclerView.Adapter {
    /**
     * View type numbers returned by getItemViewType and read back in onCreateViewHolder to pick
     * the layout.
     */
    private final int viewTypeTitle = 0;
    private final int viewTypeItem = 1;

    /**
     * The adapter keeps the caller's list object itself, so removals made in reply callbacks are
     * visible to whoever passed it in.
     */
    private ArrayList<OrganizationItem> items = new ArrayList<>();
    private Activity activity;
    /**
     * Used only to start the group setting screen from the bookmark menu, so the result goes to
     * the callback the caller registered.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    public OrganizationAdapter(Activity activity, ArrayList<OrganizationItem> items, ActivityResultLauncher<Intent> activityLauncher) {
        this.activity = activity;
        this.items = items;
        this.activityLauncher = activityLauncher;
    }

    /**
     * Swaps in a new list and redraws every row; the old list is no longer touched by later
     * callbacks registered after this call.
     */
    public void updateItems(ArrayList<OrganizationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type containing "S" becomes a title row, for example "GS" gives viewTypeTitle and
        // "G" gives viewTypeItem; a null type throws here.
        if (items.get(position).getItemType().indexOf("S") > -1) {
            return viewTypeTitle;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is captured by the listeners below, so each click acts on the item that was
        // bound, not on whatever sits at this position later.
        OrganizationItem item = items.get(position);

        // The bookmark section title never offers the plus icon, so it is hidden explicitly for
        // recycled title views.
        if (item.getItemType().equals("BS")) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.tvTitle.setText(R.string.text_bookmark);
            viewHolder.ivPlus.setVisibility(View.GONE);
        } else if (item.getItemType().equals("B")) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // The photo is cropped to a circle; if loading getDvsnPath fails, thumb_person_80 is
            // shown instead.
            Glide.with(activity)
                    .load(item.getDvsnPath())
                    .transform(new CircleTransform(activity))
                    .error(R.drawable.thumb_person_80)
                    .into(viewHolder.ivPhoto);

            // The status code comes from getParentNm and is mapped to a colored dot by
            // setStatusIcon.
            setStatusIcon(viewHolder.ivStatus, item.getParentNm());
            viewHolder.ivStatus.setVisibility(View.VISIBLE);

            viewHolder.tvName.setText(item.getFileName());

            // Rows are recycled, so each optional text view is set to VISIBLE or GONE on every
            // bind rather than only when it has text.
            if (!TextUtils.isEmpty(item.getEmplCode())) {
                viewHolder.tvRspt.setText(item.getEmplCode());
                viewHolder.tvRspt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvRspt.setVisibility(View.GONE);
            }

            // Builds the second line from getUpperCode and getDvsnNm: "A" and "B" give "A | B",
            // "A" alone gives "A", "B" alone gives "B", and two empty values hide the line.
            if (!TextUtils.isEmpty(item.getUpperCode())) {
                if (!TextUtils.isEmpty(item.getDvsnNm())) {
                    viewHolder.tvDvsn.setText(item.getUpperCode() + " | " + item.getDvsnNm());
                } else {
                    viewHolder.tvDvsn.setText(item.getUpperCode());
                }
                viewHolder.tvDvsn.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.getDvsnNm())) {
                viewHolder.tvDvsn.setText(item.getDvsnNm());
                viewHolder.tvDvsn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDvsn.setVisibility(View.GONE);
            }

            // Only bookmark rows show the chat button; group and division rows hide it.
            viewHolder.flBtnChat.setVisibility(View.VISIBLE);
            viewHolder.flBtnChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChat(item);
                }
            });

            // Bookmark rows hide the arrow that group and division rows show.
            viewHolder.flBtnArrow.setVisibility(View.GONE);

            // A tap opens a name card popup anchored at the tapped row.
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Default values shown in the card are taken from getFileName, getTitle and
                    // getSequence as name, phone and email.
                    NameCardDefaultValue nameCardDefaultValue = new NameCardDefaultValue();
                    nameCardDefaultValue.name = item.getFileName();
                    nameCardDefaultValue.phone = item.getTitle();
                    nameCardDefaultValue.email = item.getSequence();

                    // The card is requested for getUserId with the row's getParentDvsn, and with
                    // both the name card and the popup flags set to "Y".
                    Extra_NameCard nameCard = new Extra_NameCard(activity);

                    nameCard.param.setTargetUserId(item.getUserId());
                    nameCard.param.setParentDvsn(item.getParentDvsn());
                    nameCard.param.setNameCardYn("Y");
                    nameCard.param.setPopupYn("Y");

                    ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, nameCard);
                    popup.setDefaultValue(nameCardDefaultValue);
                    popup.show(v);
                }
            });

            // A long press opens the bookmark menu for this item.
            viewHolder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showBookmarkMenu(item, position);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        } else if (item.getItemType().equals("GS")) {
            // Group section title: the plus icon is shown here and starts group creation.
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.tvTitle.setText(R.string.text_group);
            viewHolder.ivPlus.setVisibility(View.VISIBLE);
            viewHolder.ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createGroup();
                }
            });
        } else if (item.getItemType().equals("G")) {
            // Group row: no chat button and no status dot, but an arrow for drilling in.
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.flBtnChat.setVisibility(View.GONE);

            // getMemo is dereferenced directly here, so a group row needs a non-null memo; memo
            // "2" falls back to thumb_gware and any other memo to thumb_group.
            if (item.getMemo().equals("2")) {
                Glide.with(activity)
                    .load(item.getDvsnPath())
                    .error(R.drawable.thumb_gware)
                    .into(viewHolder.ivPhoto);
            } else {
                Glide.with(activity)
                        .load(item.getDvsnPath())
                        .error(R.drawable.thumb_group)
                        .into(viewHolder.ivPhoto);
            }

            viewHolder.ivStatus.setVisibility(View.GONE);

            // Group rows show getEmplName as their name, which is also the value rename and delete
            // send as the group name.
            viewHolder.tvName.setText(item.getEmplName());

            viewHolder.tvRspt.setVisibility(View.GONE);
            viewHolder.tvDvsn.setVisibility(View.GONE);

            viewHolder.flBtnArrow.setVisibility(View.VISIBLE);

            // A tap opens the detail screen with the group name, the type "G", and the memo, which
            // the menus below send as the group code.
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrganizationActivity)activity).openOrganizationDetail(item.getEmplName(), item.getItemType(), item.getMemo());
                }
            });

            viewHolder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so no menu appears for
                    // these groups.
                    if ("2".equals(item.getMemo())) // "2" 그룹은 그룹메뉴 제공 X
                        return false;

                    showGroupMenu(item, position);
                    return true;
                }
            });
        } else if (item.getItemType().equals("DS")) {
            // Organization section title, with no plus icon.
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.tvTitle.setText(R.string.text_organization);
            viewHolder.ivPlus.setVisibility(View.GONE);
        } else if (item.getItemType().equals("D")) {
            // Division row: a fixed org chart image, the division name, and an arrow.
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.flBtnChat.setVisibility(View.GONE);

            // Loads a bundled drawable, so no error fallback is set.
            Glide.with(activity)
                    .load(R.drawable.thumb_ochart)
                    .into(viewHolder.ivPhoto);

            viewHolder.ivStatus.setVisibility(View.GONE);

            viewHolder.tvName.setText(item.getDvsnNm());

            viewHolder.tvRspt.setVisibility(View.GONE);
            viewHolder.tvDvsn.setVisibility(View.GONE);

            viewHolder.flBtnArrow.setVisibility(View.VISIBLE);

            // A tap opens the detail screen with the division name, the type "D", and getDvsnCd as
            // the code.
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrintLog.printSingleLog("sds", "d >> " + item.getDvsnNm());
                    ((OrganizationActivity)activity).openOrganizationDetail(item.getDvsnNm(), item.getItemType(), item.getDvsnCd());
                }
            });

            // A long press opens the one-entry division menu.
            viewHolder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDivisionMenu(item);
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType here is the value getItemViewType returned, so types containing "S" get the
        // title layout and all others the item layout.
        if (viewType == viewTypeTitle) {
            // The view is inflated without attaching it, since RecyclerView adds it to the parent
            // itself.
            View itemView = inflater.inflate(R.layout.organization_title, parent, false);
            return new OrganizationAdapter.TitleViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.organization_item, parent, false);
            return new OrganizationAdapter.ItemViewHolder(itemView);
        }
    }

    /**
     * Accepts "0" to "3". Any other value, and null, clear the image.
     */
    private void setStatusIcon(ImageView imageView, String status) {
        // A switch on a null String throws NullPointerException, so null is turned into "" first
        // and reaches the default case.
        switch (status == null ? "" : status) {
            case "0": imageView.setImageResource(R.drawable.circle_frame_green); break;
            case "1": imageView.setImageResource(R.drawable.circle_frame_darkgray); break;
            case "2": imageView.setImageResource(R.drawable.circle_frame_orange); break;
            case "3": imageView.setImageResource(R.drawable.circle_frame_red); break;
            default: imageView.setImageDrawable(null); break;
        }
    }

    /**
     * Exceptions from the cast or from the activity call are caught and printed, so a failed call
     * does not crash the click handler.
     */
    private void openChat(OrganizationItem item) {
        try {
            ((OrganizationActivity)activity).requestChatStart(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens chat with the members of a group or division through the activity; used by both
     * long-press menus.
     */
    private void openGroupMemberScreen(OrganizationItem item) {
        try {
            ((OrganizationActivity)activity).requestChatRoomEnter(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the activity to open the screen for adding to this group, with failures only printed.
     */
    private void openAddGroupScreen(OrganizationItem item) {
        try {
            ((OrganizationActivity)activity).openAddOrganization(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long-press menu for a bookmark row, titled with getFileName; the chosen entry's index
     * decides the action.
     */
    private void showBookmarkMenu(OrganizationItem item, int position) {
        CharSequence[] itemText = {activity.getString(R.string.text_delete_bookmark), activity.getString(R.string.text_setting_group)};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(item.getFileName());
        builder.setItems(itemText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // which is the index into itemText: 0 removes the bookmark and 1 opens group
                    // settings.
                    switch (which) {
                        case 0: // 북마크 해제
                            // Builds the removal request from the signed-in user id and register
                            // time stored in BizPref.
                            TX_FLOW_GROUP_MEMBER_D001_REQ txFlowGroupMemberD001Req = new TX_FLOW_GROUP_MEMBER_D001_REQ(activity, "FLOW_GROUP_MEMBER_D001");
                            txFlowGroupMemberD001Req.setUserId(BizPref.Config.getUserId(activity));
                            txFlowGroupMemberD001Req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));

                            // The member record holds a single entry with GROUP_CD fixed at "0"
                            // and the bookmarked user's id as RCVR_USER_ID.
                            JSONArray memberRec = new JSONArray();

                            JSONObject user = new JSONObject();
                            user.put("GROUP_CD", "0");
                            user.put("RCVR_USER_ID", item.getUserId());

                            memberRec.put(user);

                            txFlowGroupMemberD001Req.setMemberRec(memberRec);

                            // The row stays in the list until the server reply reaches msgTrRecv.
                            new ComTran(activity, new BizInterfaceAdapter()
                            {
                                @Override
                                public void msgTrRecv(String trcode, Object obj)
                                {
                                    super.msgTrRecv(trcode, obj);

                                    // Runs only when the reply arrives. It removes this
                                    // bookmark's item from the list.
                                    items.remove(item);
                                    notifyDataSetChanged();
                                }
                            }).requestTranWithFlag
                                (
                                    "FLOW_GROUP_MEMBER_D001",
                                    txFlowGroupMemberD001Req.getSendMessage(),
                                    true
                                );
                            break;
                        case 1: // 그룹 설정 화면 호출
                            // The settings screen receives the bookmarked user's id under the
                            // "USER_ID" extra.
                            Intent intent = new Intent(activity, GroupSettingActivity.class);
                            intent.putExtra("USER_ID", item.getUserId());

                            activityLauncher.launch(intent);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Long-press menu for a division row, with a single entry that opens the member chat.
     */
    private void showDivisionMenu(OrganizationItem item) {
        CharSequence[] itemText = {activity.getString(R.string.text_chatting_dvsn_member)};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(item.getFileName());
        builder.setItems(itemText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only index 0 exists in this menu.
                switch (which) {
                    case 0:
                        try {
                            openGroupMemberScreen(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Full group menu: member chat, add, rename and delete, at indexes 0 to 3.
     */
    private void showGroupMenu(OrganizationItem item, int position) {
        CharSequence[] itemText = {activity.getString(R.string.text_chatting_group_member), activity.getString(R.string.text_add_group), activity.getString(R.string.text_edit_group_name), activity.getString(R.string.text_delete_group)};

        // With this one-entry list, which can only be 0, so only the member chat branch below is
        // reachable.
        if ("1".equals(item.getMemo())) // "1" 그룹은 대화상대 메뉴만 제공
            itemText = new CharSequence[]{activity.getString(R.string.text_chatting_dvsn_member)};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(item.getFileName());
        builder.setItems(itemText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    switch (which) {
                        case 0: // 대화상대
                            openGroupMemberScreen(item);
                            break;
                        case 1: // 그룹추가
                            openAddGroupScreen(item);
                            break;
                        case 2: // 그룹 이름 수정
                            // Rename is allowed only when getEmail is "Y"; otherwise a short toast
                            // is shown and no request is sent.
                            if ("Y".equals(item.getEmail())) {   // 수정 가능 여부 판단
                                editGroupName(item, position);
                            } else {
                                UIUtils.CollaboToast.makeText(activity, R.string.text_can_not_edit_group_name, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 3: // 그룹 삭제
                            if ("Y".equals(item.getEmail())) {   // 삭제 가능 여부 판단
                                // Deleting asks for confirmation first, and the request is sent
                                // only from the positive button.
                                new AlertDialog.Builder(activity)
                                        .setTitle(R.string.text_question_delete_group)
                                        .setMessage(R.string.text_question_delete_group_content)
                                        .setPositiveButton(R.string.text_delete, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    // Deletion uses the same FLOW_GROUP_U001 request as
                                                    // renaming, with the memo as group code, the current
                                                    // name, and useYn set to "N".
                                                    TX_FLOW_GROUP_U001_REQ txFlowGroupU001Req = new TX_FLOW_GROUP_U001_REQ(activity, "FLOW_GROUP_U001");
                                                    txFlowGroupU001Req.setUserId(BizPref.Config.getUserId(activity));
                                                    txFlowGroupU001Req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                                                    txFlowGroupU001Req.setGroupCd(item.getMemo());
                                                    txFlowGroupU001Req.setGroupNm(item.getEmplName());
                                                    txFlowGroupU001Req.setUseYn("N");

                                                    // The group row disappears only after the reply
                                                    // arrives; a request that gets no reply leaves the
                                                    // list unchanged.
                                                    new ComTran(activity, new BizInterfaceAdapter()
                                                    {
                                                        @Override
                                                        public void msgTrRecv(String trcode, Object obj)
                                                        {
                                                            super.msgTrRecv(trcode, obj);

                                                            // The row is removed only after a reply, by removing
                                                            // this group's item from the list.
                                                            items.remove(item);
                                                            notifyDataSetChanged();
                                                        }
                                                    }).requestTranWithFlag
                                                            (
                                                                    "FLOW_GROUP_U001",
                                                                    txFlowGroupU001Req.getSendMessage(),
                                                                    true
                                                            );
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                            // Cancel just closes the confirmation, so nothing is
                                            // sent.
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .show();
                            } else {
                                UIUtils.CollaboToast.makeText(activity, R.string.text_can_not_delete_group_name, Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shows the group name dialog in create mode, checks the entered name, then sends
     * FLOW_GROUP_C001.
     */
    private void createGroup() {
        EditGroupNameDialog dialog = new EditGroupNameDialog(activity);
        dialog.setOnRecvEditListener(new EditGroupNameDialog.OnRecvEditListener() {
            @Override
            public void onEdited(String groupName) {
                try {
                    // Only space characters are stripped for this check: "   " becomes "" and
                    // triggers the alert, while "a b" passes and is sent unchanged as "a b".
                    if (TextUtils.isEmpty(groupName.replace(" ", ""))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setMessage(R.string.text_edit_group_hint_input_comment)
                                .setPositiveButton(R.string.text_alert_ok, new DialogInterface.OnClickListener() {
                                    // The OK button needs no action, because pressing it closes
                                    // the alert.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder.show();

                        return;
                    }

                    // The create request carries the user id, register time and entered name, and
                    // no group code.
                    TX_FLOW_GROUP_C001_REQ txFlowGroupC001Req = new TX_FLOW_GROUP_C001_REQ(activity, "FLOW_GROUP_C001");
                    txFlowGroupC001Req.setUserId(BizPref.Config.getUserId(activity));
                    txFlowGroupC001Req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                    txFlowGroupC001Req.setGroupNm(groupName);

                    new ComTran(activity, new BizInterfaceAdapter()
                    {
                        @Override
                        public void msgTrRecv(String trcode, Object obj)
                        {
                            // On reply the activity reloads the whole organization list rather
                            // than inserting a row here, so the new group appears with data from
                            // the server.
                            super.msgTrRecv(trcode, obj);

                            ((OrganizationActivity)activity).refreshOrganizationList(true);
                        }
                    }).requestTranWithFlag
                            (
                                    "FLOW_GROUP_C001",
                                    txFlowGroupC001Req.getSendMessage(),
                                    true
                            );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Opens the group name dialog in edit mode, prefilled with the current name, and sends
     * FLOW_GROUP_U001 with the new name.
     */
    private void editGroupName(OrganizationItem item, int position) {
        EditGroupNameDialog dialog = new EditGroupNameDialog(activity);
        dialog.setEditMode(true);
        dialog.setGroupName(item.getEmplName());
        dialog.setOnRecvEditListener(new EditGroupNameDialog.OnRecvEditListener() {
            @Override
            public void onEdited(String groupName) {
                try {
                    PrintLog.printSingleLog("sdsd", "before group name >> " + item.getEmplName());
                    // The request carries the new name. The item is renamed and the row redrawn
                    // only in the success callback.
                    PrintLog.printSingleLog("sdsd", "after group name >> " + groupName);

                    TX_FLOW_GROUP_U001_REQ txFlowGroupU001Req = new TX_FLOW_GROUP_U001_REQ(activity, "FLOW_GROUP_U001");
                    txFlowGroupU001Req.setUserId(BizPref.Config.getUserId(activity));
                    txFlowGroupU001Req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                    txFlowGroupU001Req.setGroupCd(item.getMemo());
                    txFlowGroupU001Req.setGroupNm(groupName);
                    // useYn "Y" keeps the group active, unlike the "N" sent by the delete branch.
                    txFlowGroupU001Req.setUseYn("Y");

                    new ComTran(activity, new BizInterfaceAdapter()
                    {
                        @Override
                        public void msgTrRecv(String trcode, Object obj)
                        {
                            super.msgTrRecv(trcode, obj);

                            // The item is renamed in place and all rows are redrawn, so the row
                            // shows the new name only after a reply.
                            item.setEmplName(groupName);
                            notifyDataSetChanged();
                        }
                    }).requestTranWithFlag
                            (
                                    "FLOW_GROUP_U001",
                                    txFlowGroupU001Req.getSendMessage(),
                                    true
                            );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Section title holder; ButterKnife.bind fills tvTitle and ivPlus through
     * TitleViewHolder_ViewBinding.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Title)
        public TextView tvTitle;
        @BindView(R.id.iv_Plus)
        public ImageView ivPlus;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Person, group and division row holder; its fields are filled by ItemViewHolder_ViewBinding
     * when ButterKnife.bind runs in the constructor.
     */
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
