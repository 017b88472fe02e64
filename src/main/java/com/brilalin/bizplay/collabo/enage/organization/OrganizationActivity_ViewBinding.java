/*
 * Binds the two LinearLayout fields ll_OrganizationTab and ll_OrganizationTabItem of
 * OrganizationActivity from its layout. Each view is looked up by id and type-checked, so a
 * missing or mismatched view fails at bind time. unbind nulls both fields and drops the target, so
 * later calls do nothing.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class OrganizationActivity_ViewBinding implements Unbinder {
    private OrganizationActivity target;

    @UiThread
    public OrganizationActivity_ViewBinding(OrganizationActivity target, View source) {
        this.target = target;

        target.ll_OrganizationTab = Utils.findRequiredViewAsType(source, R.id.ll_OrganizationTab, "field 'll_OrganizationTab'", LinearLayout.class);
        target.ll_OrganizationTabItem = Utils.findRequiredViewAsType(source, R.id.ll_OrganizationTabItem, "field 'll_OrganizationTabItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.ll_OrganizationTab = null;
        target.ll_OrganizationTabItem = null;
        target = null;
    }
}
