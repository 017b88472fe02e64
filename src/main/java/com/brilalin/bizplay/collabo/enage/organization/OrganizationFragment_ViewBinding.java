/*
 * Does the same for the organization list fragment: two required lookups in the constructor, with
 * the fields set back to null once on unbind.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Assigns the swipe layout and list fields by view id. unbind clears both references.
 */
public class OrganizationFragment_ViewBinding implements Unbinder {
    private OrganizationFragment target;

    @UiThread
    public OrganizationFragment_ViewBinding(OrganizationFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // class.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvOrganizationList = Utils.findRequiredViewAsType(source, R.id.rv_OrganizationList, "field 'rvOrganizationList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrganizationFragment target = this.target;
        // A repeated unbind stops here, because the target was set to null on the first call.
        if (target == null) return;
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvOrganizationList = null;
    }
}
