/*
 * Drives a RecyclerView list of pending project join requests and lets the user approve or reject
 * each one. Each JoinData item's view type picks the layout: 0 gives a title row, 1 gives a
 * requester row with photo, name and two buttons, and any other value gives an explanation row. A
 * button opens a confirmation dialog that sends the COLABO2_INVT_U001 transaction with status "5"
 * to approve or "6" to reject. When a reply arrives, the adapter shows a toast and asks the
 * hosting JoinListActivity to reload the list. An optional empty view appears whenever the adapter
 * has no items, driven by a data observer that setEmptyView registers.
 */
package com.brilalin.bizplay.collabo.content.join;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_U001_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class JoinAdapter
        extends RecyclerView.Adapter
{
    /**
     * Keeps the list reference the caller passes in, so changes the activity makes to that list
     * show up here; only setJoinList swaps it for another list.
     */
    private ArrayList<JoinData> joinList;
    private Activity activity;
    /**
     * Sent as the request status when the user confirms an approval; rejectType below is sent when
     * the user confirms a rejection.
     */
    private final String approveType = "5"; // 가입요청 승인
    private final String rejectType = "6"; // 가입요청 반려
    private String collaboSerial;
    private View emptyView;

    /**
     * Must match the values JoinData.getViewType returns: JoinListActivity gives 0 to the header
     * and 2 to the footer, and every parsed requester gets 1.
     */
    private final int titleViewType = 0;
    private final int joinViewType = 1;
    private final int explanViewType = 2;

    /**
     * Only onChanged is overridden, so the empty view is refreshed by notifyDataSetChanged, as
     * called in setJoinList, but not by item-level insert, remove or change notifications.
     */
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver()
    {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    public JoinAdapter(Activity activity, ArrayList<JoinData> joinList, String collaboSerial) {
        this.activity = activity;
        this.joinList = joinList;
        this.collaboSerial = collaboSerial;
    }

    /**
     * Type 0 builds the approval dialog and type 1 the rejection dialog; any other value shows
     * nothing. The event logged at the end fires on every call, before the user answers.
     */
    private void showApprovalDialog(final JoinData joinData, int type) {

        AlertDialog.Builder builder;

        switch (type) {

            case 0 : // 승인
                builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.question_join_approval);
                builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        try {
                            // The request is built and sent only after the user confirms.
                            // joinData's user id says whose request is answered, and collaboSerial
                            // names the project.
                            TX_COLABO2_INVT_U001_REQ reqMessage = new TX_COLABO2_INVT_U001_REQ(activity, "COLABO2_INVT_U001");
                            reqMessage.setUserId(BizPref.Config.getUserId(activity));
                            reqMessage.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                            reqMessage.setColaboSrno(collaboSerial);
                            reqMessage.setStts(approveType);
                            reqMessage.setInRcvrUserId(joinData.getUserId());

                            ComTran comTran = new ComTran(activity, new BizInterface() {
                                @Override
                                public void msgTrSend(String trcode) {

                                }

                                @Override
                                public void msgTrRecv(String trcode, Object mesg) {
                                    // Only a received reply shows the toast and triggers the
                                    // reload; the error and cancel callbacks do nothing. The cast
                                    // requires this adapter's activity to be a JoinListActivity,
                                    // otherwise a ClassCastException is thrown here.
                                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.text_join_approval_complete), Toast.LENGTH_SHORT).show();
                                    ((JoinListActivity) activity).reloadJoinList();
                                }

                                @Override
                                public void msgTrError(String trcode) {

                                }

                                @Override
                                public void msgTrCancel(String trcode) {

                                }
                            });

                            comTran.requestTranWithFlag("COLABO2_INVT_U001", reqMessage.getSendMessage(), true);

                            // Logged as soon as the request is handed to ComTran, not when the
                            // reply arrives, so it counts confirmations rather than completed
                            // changes.
                            GAUtils.logEvent(activity, GAEventsConstants.REQUEST_PARTCIPTS.clickAllowEvent);
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                        }
                    }
                });

                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
                builder.show();
                break;

            case 1 : // 반려
                builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.question_join_reject);
                builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        try {
                            TX_COLABO2_INVT_U001_REQ reqMessage = new TX_COLABO2_INVT_U001_REQ(activity, "COLABO2_INVT_U001");
                            reqMessage.setUserId(BizPref.Config.getUserId(activity));
                            reqMessage.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                            reqMessage.setColaboSrno(collaboSerial);
                            reqMessage.setStts(rejectType);
                            reqMessage.setInRcvrUserId(joinData.getUserId());

                            ComTran comTran = new ComTran(activity, new BizInterface() {
                                @Override
                                public void msgTrSend(String trcode) {

                                }

                                @Override
                                public void msgTrRecv(String trcode, Object mesg) {
                                    // Same flow as the approval reply, with the rejection message.
                                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.text_join_reject_complete), Toast.LENGTH_SHORT).show();
                                    ((JoinListActivity) activity).reloadJoinList();
                                }

                                @Override
                                public void msgTrError(String trcode) {

                                }

                                @Override
                                public void msgTrCancel(String trcode) {

                                }
                            });

                            comTran.requestTranWithFlag("COLABO2_INVT_U001", reqMessage.getSendMessage(), true);

                            GAUtils.logEvent(activity, GAEventsConstants.REQUEST_PARTCIPTS.clickRejectEvent);
                        } catch (Exception e) {
                            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                        }
                    }
                });

                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
                builder.show();
                break;
        }

        GAUtils.logEvent(activity, GAEventsConstants.REQUEST_PARTCIPTS.clickMoreEvent);
    }

    @Override
    public int getItemCount() {
        return joinList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Delegates to the item, so header, requester and footer rows can share one list.
        return joinList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the button listeners below act on the item that was at this position
        // when the row was bound.
        final JoinData joinData = joinList.get(position);

        // Title and explanation rows use fixed layouts, so nothing is bound for them.
        if (getItemViewType(position) == titleViewType) {

        }
        else if (getItemViewType(position) == joinViewType) {

            JoinViewHolder joinViewHolder = (JoinViewHolder) holder;

            // 이미지 로드
            Glide.with(activity).load(joinData.getPhotoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(joinViewHolder.photoView);
            joinViewHolder.nameText.setText(joinList.get(position).getUserName());
            // Listeners are set again on every bind because view holders are recycled across
            // positions. The delete button rejects (type 1) and the approval button approves (type
            // 0).
            joinViewHolder.deleteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    showApprovalDialog(joinData, 1);
                }
            });

            joinViewHolder.approvalButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    showApprovalDialog(joinData, 0);
                }
            });
        }
        else if (getItemViewType(position) == explanViewType) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // Any viewType other than 0 or 1 falls through to the explanation layout at the end, so a
        // holder is always returned.
        if (viewType == titleViewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_participant_list_project_title_item, parent, false);
            return new JoinTitleViewHolder(view);
        }
        else if (joinViewType == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_participant_list_join_item, parent, false);
            return new JoinViewHolder(view);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_participant_list_project_explan_item, parent, false);
        return new JoinExplanViewHolder(view);
    }

    public class JoinTitleViewHolder
            extends RecyclerView.ViewHolder {

        public JoinTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class JoinViewHolder
            extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView photoView;
        public TextView nameText;
        public TextView deleteButton;
        public TextView approvalButton;

        /**
         * Looks up the photo, name and button views once per holder, so binding does not search
         * the row each time.
         */
        public JoinViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            photoView = rootView.findViewById(R.id.iv_UserPhoto);
            nameText = rootView.findViewById(R.id.tv_UserName);

            deleteButton = rootView.findViewById(R.id.tv_ProjectInviteDelete);
            approvalButton = rootView.findViewById(R.id.tv_ProjectInviteApproval);
        }
    }

    public class JoinExplanViewHolder
            extends RecyclerView.ViewHolder {

        public JoinExplanViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Visible exactly when there are no items. JoinListActivity adds the header and footer only
     * when requesters exist, so two requesters make four items and hide the view.
     */
    public void updateEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void registerDataObserver() {
        registerAdapterDataObserver(dataObserver);
    }

    public void setJoinList(ArrayList<JoinData> joinList) {
        this.joinList = joinList;
        notifyDataSetChanged();
    }

    /**
     * A null view is ignored. Each non-null call registers the same observer again, and
     * RecyclerView rejects a second registration with an IllegalStateException, so call this once
     * per adapter. The view keeps its current visibility until the first onChanged.
     */
    public void setEmptyView(View emptyView) {
        if (emptyView == null)
            return;
        this.emptyView = emptyView;
        registerDataObserver();
    }
}
