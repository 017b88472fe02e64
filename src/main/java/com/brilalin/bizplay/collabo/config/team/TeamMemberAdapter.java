/*
 * Backs the team member management list: each TeamMemberItem becomes a row whose layout depends on
 * its member status, and row controls send COLABO2_SET_U103 requests through ComTran to approve,
 * reject, stop or restore a member. Rows for statuses "0" and "1" use one layout with approve and
 * reject buttons and an option menu; all other statuses use a second layout. Request callbacks
 * change the bound item in place, its ProgressStatus for approve and reject, its member status
 * plus a re-sort for stop and restore, then call notifyDataSetChanged so getView redraws from the
 * item.
 */
package com.brilalin.bizplay.collabo.config.team;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.ProgressStatus;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U103_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TeamMemberAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; sortItems and the request callbacks reorder and edit
     * it in place. Null means an empty list.
     */
    ArrayList<TeamMemberItem> items;
    Activity activity;

    public TeamMemberAdapter( Activity activity ) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference and redraws; it does not sort, so order stays as the caller
     * passed it until sortItems runs.
     */
    public void setItems( ArrayList<TeamMemberItem> items ) {
        if( this.items == null ) {
            this.items = new ArrayList<>();
        }
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Sorts the shared list in place and does not notify; the stop and restore callbacks call
     * notifyDataSetChanged right after it.
     */
    public void sortItems() {

        if( items == null ) {
            return;
        }

        // 0: 초대요청
        // 1: 초대수락
        Collections.sort( items, new Comparator<TeamMemberItem>() {
            @Override
            public int compare( TeamMemberItem o1, TeamMemberItem o2 ) {
                // Orders by member status ignoring case and, for equal statuses, by user name. For
                // example ("1", "Kim") comes after ("0", "Lee") because "0" < "1", while two "1"
                // rows put "Ahn" before "Kim". A null status, or a null name between equal
                // statuses, throws.
                String a1 = "";
                String a2 = "";
                if( o1.getMemberStatus().compareToIgnoreCase( o2.getMemberStatus() ) != 0 ) {
                    a1 = o1.getMemberStatus();
                    a2 = o2.getMemberStatus();
                } else {
                    a1 = o1.getUserName();
                    a2 = o2.getUserName();
                }
                return a1.compareToIgnoreCase( a2 );
            }
        } );
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly and rely on
        // positions below getCount.
        if( items == null ) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get( position );
    }

    /**
     * TeamMemberItem does not override hashCode, so the id is the object's identity hash and
     * changes when setItems brings in new objects for the same member.
     */
    @Override
    public long getItemId(int position) {
        return items.get( position ).hashCode();
    }

    /**
     * Must match the two values getItemViewType returns; the list recycles convertView only
     * between rows of the same type, which lets getView reuse it without checking its layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // "0" and "1" map to the main layout; any other status, including "8" and null, maps to
        // the second.
        if ("0".equals(items.get(position).getMemberStatus()) || "1".equals(items.get(position).getMemberStatus())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final View view;
        final TeamMemberItem item = items.get( position );
        final ImageView ivProfilePhoto, ivNewIcon, ivUserOption;
        final TextView tvUserName, tvUserDscn, tvSubDescription, tvStatus;
        final Button btnReject, btnApply;
        final View groupPending;
        final ProgressBar progressBar;
        int type = getItemViewType(position);

        // 초대요청, 초대수락
        if (type == 0) { // "0", "1"
            // Reused views still carry the previous row's visibility, text, colors and listeners,
            // so everything below is set again for this item.
            if (convertView == null) {
                view = View.inflate(activity, R.layout.config_team_member_mng_item, null);
            } else {
                view = convertView;
            }

            ivProfilePhoto = view.findViewById(R.id.iv_profile);
            ivNewIcon = view.findViewById(R.id.iv_NewIcon);
            tvUserName = view.findViewById(R.id.tv_UserName);
            tvUserDscn = view.findViewById(R.id.tv_UserDsnc);
            tvSubDescription = view.findViewById(R.id.tv_SubDescription);
            groupPending = view.findViewById(R.id.PendingApprovalButtonGroup);
            btnReject = view.findViewById(R.id.btn_Reject);
            btnApply = view.findViewById(R.id.btn_Apply);
            tvStatus = view.findViewById(R.id.tv_Status);
            progressBar = view.findViewById(R.id.progressCircle);
            ivUserOption = view.findViewById(R.id.iv_UserOption);

            // 초대요청 > 새로운 아이콘 표시
            UIUtils.setVisible(ivNewIcon, item.getMemberStatus().equals("0"));
            // 초대요청 > 승인/거절 버튼 표시
            UIUtils.setVisible(groupPending, item.getMemberStatus().equals("0"));
            // 초대수락 > 옵션(미사용중지) 표시
            UIUtils.setVisible(ivUserOption, item.getMemberStatus().equals("1"));

            // 프로필 이미지
            Glide.with(activity).load(item.getProfileImageUrl())
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(ivProfilePhoto);

            // UserInfo
            tvUserName.setText(item.getUserName());
            // Cleared first because a recycled row may still show another member's manager label.
            tvUserDscn.setText("");

            if ("A".equals(item.getRole())) {
                tvUserDscn.setText(" | " + activity.getString(R.string.text_manager));
            }

            // jobTitle and department hold the phone number and country code filled in by
            // parseItems, so this line shows a formatted phone number.
            tvSubDescription.setText(FormatUtil.formatPhoneWithCountryCode(item.getJobTitle(), item.getDepartment()));

            // For a pending invitation the ProgressStatus picks the controls: PRE shows approve
            // and reject, DOING shows the spinner, POST shows the stored result message.
            if ("0".equals(item.getMemberStatus())) {
                UIUtils.setVisible(progressBar, item.getProgressStatus().getStatus().equals(ProgressStatus.StatusKind.DOING));
                UIUtils.setVisible(btnReject, item.getProgressStatus().getStatus().equals(ProgressStatus.StatusKind.PRE));
                UIUtils.setVisible(btnApply, item.getProgressStatus().getStatus().equals(ProgressStatus.StatusKind.PRE));
                UIUtils.setVisible(tvStatus, item.getProgressStatus().getStatus().equals(ProgressStatus.StatusKind.POST));
                tvStatus.setText(item.getProgressStatus().getMessage());
                // Pending rows get a grey background and accepted rows white; both are set because
                // recycled views keep the last color.
                view.setBackgroundColor(Color.parseColor("#F5F5F5"));
            } else if ("1".equals(item.getMemberStatus())) {
                // Overrides the earlier visibility of the option icon so the signed-in user's own
                // row has no stop menu.
                UIUtils.setVisible(ivUserOption, !BizPref.Config.getUserId(activity).equals(item.getUserId()));
                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // Listeners are attached on every bind so a recycled row acts on the item now shown,
            // not the one it was first built for.
            btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ComTran comTran = new ComTran(activity, new BizInterface() {
                            @Override
                            public void msgTrRecv(String sClass, Object obj) {
                                // Success keeps the member status "0" and only moves the progress
                                // to POST, so the row stays in place and shows the message set
                                // before sending.
                                item.getProgressStatus().setStatus(ProgressStatus.StatusKind.POST);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void msgTrSend(String sClass) {

                            }

                            @Override
                            public void msgTrError(String sClass) {
                                // On failure the row returns to PRE, bringing the approve and
                                // reject buttons back.
                                item.getProgressStatus().setStatus(ProgressStatus.StatusKind.PRE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void msgTrCancel(String sClass) {

                            }
                        });
                        // Set before sending so the spinner appears at once; the message is what
                        // POST will show if the request succeeds.
                        item.getProgressStatus().setStatus( ProgressStatus.StatusKind.DOING );
                        item.getProgressStatus().setMessage( activity.getString( R.string.text_rejected ) );
                        notifyDataSetChanged();

                        // Built with the signed-in user's id and registration time from BizPref
                        // and the target member's id.
                        TX_COLABO2_SET_U103_REQ request = new TX_COLABO2_SET_U103_REQ(activity, "COLABO2_SET_U103");
                        request.setUserId(BizPref.Config.getUserId(activity));
                        request.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
                        // The reject button sends status "6"; the approve button below sends "1",
                        // both with the item's current status as the old one.
                        request.setStatus("6");
                        request.setTargetUserId(item.getUserId());
                        request.setOldStatus(item.getMemberStatus());
                        comTran.requestTranWithFlag("COLABO2_SET_U103", request.getSendMessage(), false);

                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                        return;
                    }
                }
            });

            btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ComTran comTran = new ComTran(activity, new BizInterface() {
                            @Override
                            public void msgTrRecv(String sClass, Object obj) {
                                item.getProgressStatus().setStatus(ProgressStatus.StatusKind.POST);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void msgTrSend(String sClass) {

                            }

                            @Override
                            public void msgTrError(String sClass) {
                                item.getProgressStatus().setStatus(ProgressStatus.StatusKind.PRE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void msgTrCancel(String sClass) {

                            }
                        });
                        // Same flow as reject, but the pending message is the approved text.
                        item.getProgressStatus().setStatus(ProgressStatus.StatusKind.DOING);
                        item.getProgressStatus().setMessage(activity.getString(R.string.text_applyed));
                        notifyDataSetChanged();

                        TX_COLABO2_SET_U103_REQ request = new TX_COLABO2_SET_U103_REQ(activity, "COLABO2_SET_U103");
                        request.setUserId(BizPref.Config.getUserId(activity));
                        request.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
                        request.setStatus("1");
                        request.setTargetUserId(item.getUserId());
                        request.setOldStatus(item.getMemberStatus());
                        comTran.requestTranWithFlag( "COLABO2_SET_U103", request.getSendMessage(), false);

                    } catch (Exception e) {
                        ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                        return;
                    }
                }
            });

            // The menu id is 1 for a manager row and 2 otherwise, but the selection handler below
            // ignores the id and acts on index 0 in both cases.
            ivUserOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OptionMenuDialog dialog;
                    if ("A".equals(item.getRole())) {
                        dialog = new OptionMenuDialog(activity);
                        dialog.showMenu(1, activity.getString(R.string.text_do_use_stop));
                    } else {
                        dialog = new OptionMenuDialog(activity);
                        dialog.showMenu(2, activity.getString(R.string.text_do_use_stop));
                    }
                    // Registered after showMenu, which works because OptionMenuDialog reads its
                    // listener field only when an item is tapped.
                    dialog.setOnMenuItemSelectedListener(new OptionMenuDialog.OnMenuItemSelectedListener() {
                        @Override
                        public void onMenuItemSelected(int menuId, int index) {
                            // Index 0 is the single use-stop entry the menu holds.
                            if (index == 0) {
                                try {
                                    ComTran comTran = new ComTran(activity, new BizInterface() {
                                        @Override
                                        public void msgTrRecv(String sClass, Object obj) {
                                            // Updates the entry bound with this row. It becomes
                                            // status "8", is sorted into the stopped group and is
                                            // redrawn with the other layout.
                                            item.setMemberStatus("8");
                                            sortItems();
                                            notifyDataSetChanged();
                                            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.text_use_stopped_in_project_toast), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void msgTrSend(String sClass) {

                                        }

                                        @Override
                                        public void msgTrError(String sClass) {

                                        }

                                        @Override
                                        public void msgTrCancel(String sClass) {

                                        }
                                    });
                                    // Sends "8" with the current status as the old one; the item
                                    // changes only in msgTrRecv, and errors or cancels leave the
                                    // row untouched.
                                    TX_COLABO2_SET_U103_REQ request = new TX_COLABO2_SET_U103_REQ(activity, "COLABO2_SET_U103");
                                    request.setUserId(BizPref.Config.getUserId(activity));
                                    request.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
                                    request.setStatus("8");
                                    request.setTargetUserId(item.getUserId());
                                    request.setOldStatus(item.getMemberStatus());
                                    comTran.requestTran("COLABO2_SET_U103", request.getSendMessage());

                                } catch (Exception e) {
                                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                                    return;
                                }
                            }
                        }
                    });

                }
            });

        } else {

            // Second layout, for any status other than "0" and "1".
            if (convertView == null) {
                view = View.inflate(activity, R.layout.config_team_member_mng_item_reject_user, null);
            } else {
                view = convertView;
            }

            ivProfilePhoto = view.findViewById(R.id.iv_profile);
            tvUserName = view.findViewById(R.id.tv_UserName);
            tvSubDescription = view.findViewById(R.id.tv_SubDescription);
            ivUserOption = view.findViewById(R.id.iv_UserOption);

            // Only a stopped member ("8") gets the option icon and the stopped text; every other
            // status shows the withdrawal text with no menu.
            if ("8".equals(item.getMemberStatus())) {
                ivUserOption.setVisibility(View.VISIBLE);
                tvSubDescription.setText(activity.getString(R.string.text_use_stopped_in_project));
            } else {
                ivUserOption.setVisibility(View.GONE);
                tvSubDescription.setText(activity.getString(R.string.text_secession_in_bizplay));
            }

            // 프로필 이미지
            Glide.with(activity).load(item.getProfileImageUrl())
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(ivProfilePhoto);

            tvUserName.setText(item.getUserName());

            // Offers a single restore entry under menu id 3.
            ivUserOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OptionMenuDialog dialog = new OptionMenuDialog(activity);
                    dialog.showMenu(3, activity.getString(R.string.text_do_not_use_stop));
                    dialog.setOnMenuItemSelectedListener(new OptionMenuDialog.OnMenuItemSelectedListener() {
                        @Override
                        public void onMenuItemSelected(int menuId, int index) {
                            // Checks both the menu id and the index, so only the restore entry
                            // triggers the request.
                            if (3 == menuId && index == 0) {
                                try {
                                    ComTran comTran = new ComTran(activity, new BizInterface() {
                                        @Override
                                        public void msgTrRecv(String sClass, Object obj) {
                                            // Back to "1": after the re-sort the member rejoins
                                            // the accepted group and is redrawn with the main
                                            // layout, including the option icon.
                                            item.setMemberStatus("1");
                                            sortItems();
                                            notifyDataSetChanged();
                                            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.text_use_unstopped_in_project_toast), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void msgTrSend(String sClass) {

                                        }

                                        @Override
                                        public void msgTrError(String sClass) {

                                        }

                                        @Override
                                        public void msgTrCancel(String sClass) {

                                        }
                                    });
                                    TX_COLABO2_SET_U103_REQ request = new TX_COLABO2_SET_U103_REQ(activity, "COLABO2_SET_U103");
                                    request.setUserId(BizPref.Config.getUserId(activity));
                                    request.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
                                    request.setStatus("1");
                                    request.setTargetUserId(item.getUserId());
                                    // Read before the response arrives, so the old status sent
                                    // here is "8".
                                    request.setOldStatus(item.getMemberStatus());
                                    comTran.requestTran("COLABO2_SET_U103", request.getSendMessage());

                                } catch (Exception e) {
                                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                                    return;
                                }
                            }
                        }
                    });
                }
            });

        }
        // Returns the reused or newly inflated view, now bound to this item.
        return view;

    }

}
