/*
 * Lists the invite addresses of one collaboration room, showing each one's title, URL and
 * connection time with a delete button. Deleting asks for confirmation, then sends a
 * COLABO2_INVT_D001 request built from the room number given to the constructor and the row's
 * invite code. When the reply arrives, the host activity is asked to reload its list, so the host
 * must be an InviteListActivity. An optional empty view follows the row count through a data
 * observer that setEmptyView registers.
 */
package com.brilalin.bizplay.collabo.participant.invite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_D001_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

public class InviteAdapter extends RecyclerView.Adapter {
    private Activity activity = null;
    private View emptyView = null;
    /**
     * Refers to the caller's list object, which setInviteDataList can swap for another.
     */
    private ArrayList<InviteData> inviteDataList;
    private String roomKey = null;

    public class InviteViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public TextView urlView;
        public TextView connTimeView;
        public ImageView deleteButton;

        public InviteViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.titleView = view.findViewById(R.id.tv_InviteTitle);
            this.urlView = this.itemView.findViewById(R.id.tv_InviteUrl);
            this.connTimeView = this.itemView.findViewById(R.id.tv_InviteConnTime);
            this.deleteButton = this.itemView.findViewById(R.id.iv_InviteDeleteBtn);
        }
    }

    public InviteAdapter(Activity activity, ArrayList<InviteData> dataList, String CollaboSrno) {
        this.activity = activity;
        this.inviteDataList = dataList;
        this.roomKey = CollaboSrno;
    }

    public int getItemCount() {
        return this.inviteDataList.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InviteData data = this.inviteDataList.get(position);
        InviteViewHolder viewHolder = (InviteViewHolder)holder;
        viewHolder.titleView.setText(data.getTitle());
        viewHolder.urlView.setText(data.getUrl());
        // The connection time is formatted into the text_use_invite_addres_conn_time string
        // resource.
        viewHolder.connTimeView.setText(String.format(this.activity.getString(R.string.text_use_invite_addres_conn_time), data.getConnTime()));
        // The listener is set again on every bind, so a recycled row deletes the item now bound to
        // it; the final data it captures is this position's item.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(InviteAdapter.this.activity);
                alert.setMessage(R.string.question_cancel_invite);
                alert.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ComTran comTran = new ComTran(InviteAdapter.this.activity, new BizInterface() {
                                // The cancel, error and send callbacks do nothing, so a failed
                                // delete leaves the list as it was and shows no message.
                                public void msgTrCancel(String trCode) {
                                }

                                public void msgTrError(String trCode) {
                                }

                                // Only a received reply triggers the reload; the cast throws
                                // ClassCastException if the adapter was built with another
                                // activity.
                                public void msgTrRecv(String trCode, Object obj) {
                                    ((InviteListActivity)InviteAdapter.this.activity).requestInviteList();
                                }

                                public void msgTrSend(String trCode) {
                                }
                            });
                            // The request carries the user id and registration date-time read from
                            // BizPref.Config, the room number and the invite code of the captured
                            // row.
                            TX_COLABO2_INVT_D001_REQ req = new TX_COLABO2_INVT_D001_REQ(InviteAdapter.this.activity, "COLABO2_INVT_D001");
                            req.setUserId(BizPref.Config.getUserId(InviteAdapter.this.activity));
                            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(InviteAdapter.this.activity));
                            req.setColaboSrno(InviteAdapter.this.roomKey);
                            req.setInvtKey(data.getInviteCode());
                            comTran.requestTranWithFlag("COLABO2_INVT_D001", req.getSendMessage(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                alert.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });
    }

    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_list_item, parent, false));
    }

    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        public void onChanged() {
            super.onChanged();
            InviteAdapter.this.checkEmptyData();
        }
    };

    /**
     * Adding the same observer twice makes the adapter's observable throw IllegalStateException,
     * so setEmptyView must be called at most once with a non-null view.
     */
    public void registerDataObserver() {
        this.registerAdapterDataObserver(this.dataObserver);
    }

    public void setEmptyView(View emptyView) {
        // A null view is ignored, and no observer is registered.
        if (emptyView != null) {
            this.emptyView = emptyView;
            registerDataObserver();
        }
    }

    public void checkEmptyData() {
        if (this.emptyView != null) {
            // The empty view shows only when there are no rows.
            this.emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * notifyDataSetChanged reaches dataObserver.onChanged, so the empty view is refreshed here
     * only after setEmptyView has registered it.
     */
    public void setInviteDataList(ArrayList<InviteData> inviteDataList) {
        this.inviteDataList = inviteDataList;
        notifyDataSetChanged();
    }
}
