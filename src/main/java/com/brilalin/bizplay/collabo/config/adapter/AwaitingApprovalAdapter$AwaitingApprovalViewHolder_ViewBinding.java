/*
 * Connects an AwaitingApprovalViewHolder to the views of its row. The constructor looks up each
 * required view by id, stores it in the holder's fields, and routes clicks on the decline and
 * approval areas to the holder's onViewClick. unbind clears those fields and may run only once.
 */
package com.brilalin.bizplay.collabo.config.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class AwaitingApprovalAdapter$AwaitingApprovalViewHolder_ViewBinding implements Unbinder {
    private AwaitingApprovalAdapter.AwaitingApprovalViewHolder target;

    private View rlDeclineView;
    private View rlApprovalView;

    @UiThread
    public AwaitingApprovalAdapter$AwaitingApprovalViewHolder_ViewBinding(final AwaitingApprovalAdapter.AwaitingApprovalViewHolder target, View source) {
        this.target = target;

        // The required lookups throw an exception naming the field when the id is absent or the
        // view has a different type, so the row layout must contain every bound id.
        target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvRequestDttm = Utils.findRequiredViewAsType(source, R.id.tvRequestDttm, "field 'tvRequestDttm'", TextView.class);

        View rlDecline = Utils.findRequiredView(source, R.id.rlDecline, "field 'rlDecline' and method 'onViewClick'");
        target.rlDecline = Utils.castView(rlDecline, R.id.rlDecline, "field 'rlDecline'", RelativeLayout.class);
        rlDeclineView = rlDecline;
        // DebouncingOnClickListener ignores further clicks arriving right after one is delivered,
        // so a fast double tap on decline or approve reaches onViewClick once.
        rlDecline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });

        View rlApproval = Utils.findRequiredView(source, R.id.rlApproval, "field 'rlApproval' and method 'onViewClick'");
        target.rlApproval = Utils.castView(rlApproval, R.id.rlApproval, "field 'rlApproval'", RelativeLayout.class);
        rlApprovalView = rlApproval;
        rlApproval.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClick(source);
            }
        });

        // bottomLine is bound as a plain View, with no type cast.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    }

    @Override
    public void unbind() {
        AwaitingApprovalAdapter.AwaitingApprovalViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivUserPhoto = null;
        target.tvUserName = null;
        target.tvRequestDttm = null;
        target.rlDecline = null;
        target.rlApproval = null;
        target.bottomLine = null;
    }
}
