/*
 * Connects ManagerSetting's views by id. The constructor looks up each required view, stores typed
 * references in the activity's fields, and gives rlInvite, rlBack and tvShare debounced click
 * listeners that forward to onViewClick. unbind reverses this by clearing the activity's fields
 * and the listeners, and it may run only once.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ManagerSetting_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value marks the binding as already released.
     */
    private ManagerSetting target;

    /**
     * These are kept so that unbind can detach their listeners. rlBack and tvShare have no field
     * on the activity.
     */
    private View rlInviteView, rlBackView, tvShareView;

    @UiThread
    public ManagerSetting_ViewBinding(final ManagerSetting target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, with a message naming the field and
        // the method; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
        target.rlInvite = Utils.castView(view, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
        rlInviteView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClick only once.
        rlInviteView .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);

        target.tvAwaitingApprovalCount = Utils.findRequiredViewAsType(source, R.id.tvAwaitingApprovalCount, "field 'tvAwaitingApprovalCount'", TextView.class);
        target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tvDescription1, "field 'tvDescription1'", TextView.class);

        target.tvShareUrl = Utils.findRequiredViewAsType(source, R.id.tvShareUrl, "field 'tvShareUrl'", TextView.class);

        target.rvEmailInvite = Utils.findRequiredViewAsType(source, R.id.rvEmailInvite, "field 'rvEmailInvite'", RecyclerView.class);
        target.rvAwaitingApproval = Utils.findRequiredViewAsType(source, R.id.rvAwaitingApproval, "field 'rvAwaitingApproval'", RecyclerView.class);

        target.rlAwaitingApprovalTitle = Utils.findRequiredViewAsType(source, R.id.rlAwaitingApprovalTitle, "field 'rlAwaitingApprovalTitle'", RelativeLayout.class);
        target.rlDescription = Utils.findRequiredViewAsType(source, R.id.rlDescription, "field 'rlDescription'", RelativeLayout.class);

        // rlBack and tvShare are only click targets; no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClick'");
        rlBackView = view;
        rlBackView .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvShare, "method 'onViewClick'");
        tvShareView = view;
        tvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ManagerSetting target = this.target;
        // A second call throws here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlInvite = null;
        target.tvInvite = null;
        target.tvAwaitingApprovalCount = null;
        target.tvDescription1 = null;
        target.tvShareUrl = null;
        target.rvEmailInvite = null;
        target.rvAwaitingApproval = null;
        target.rlAwaitingApprovalTitle = null;
        target.rlDescription = null;
        // Detaching the listeners means the views no longer hold the anonymous classes that
        // reference the activity.
        rlInviteView.setOnClickListener(null);
        rlInviteView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
