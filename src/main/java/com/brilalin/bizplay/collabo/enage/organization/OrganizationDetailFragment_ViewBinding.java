/*
 * Connects the detail fragment's four view fields to views found by id in the inflated layout and
 * clears them again on unbind; ButterKnife.bind in onCreateView locates this class for that
 * fragment.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;

public class OrganizationDetailFragment_ViewBinding implements Unbinder {
    private OrganizationDetailFragment target;

    @UiThread
    public OrganizationDetailFragment_ViewBinding(OrganizationDetailFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, with the quoted field
        // name in the message.
        target.rv_OrganizationDetailList = Utils.findRequiredViewAsType(source, R.id.rv_OrganizationDetailList, "field 'rv_OrganizationDetailList'", RecyclerView.class);
        target.AddFloatingButton = Utils.findRequiredViewAsType(source, R.id.AddFloatingButton, "field 'AddFloatingButton'", FloatingActionButton.class);
        target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
        target.tv_EmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_EmptyMessage, "field 'tv_EmptyMessage'", TextView.class);
    }

    /**
     * Clears the fragment view fields and releases the target.
     */
    @Override
    public void unbind() {
        OrganizationDetailFragment target = this.target;
        // The target is cleared before the fields, so a second unbind returns here without doing
        // anything.
        if (target == null) return;
        this.target = null;

        target.rv_OrganizationDetailList = null;
        target.AddFloatingButton = null;
        target.ll_EmptyView = null;
        target.tv_EmptyMessage = null;
    }
}
