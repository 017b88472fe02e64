/*
 * Binds GroupSettingActivity's back button, group list and empty view from the layout when
 * ButterKnife.bind runs. The empty view uses findRequiredView with no type check, since its field
 * is a plain View. unbind clears the three fields and the target, and returns early once already
 * unbound.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
    private GroupSettingActivity target;

    @UiThread
    public GroupSettingActivity_ViewBinding(GroupSettingActivity target, View source) {
        this.target = target;

        target.fl_Back = Utils.findRequiredViewAsType(source, R.id.fl_Back, "field 'fl_Back'", FrameLayout.class);
        target.rv_GroupList = Utils.findRequiredViewAsType(source, R.id.rv_GroupList, "field 'rv_GroupList'", RecyclerView.class);
        target.ll_EmptyView = Utils.findRequiredView(source, R.id.ll_EmptyView, "field 'll_EmptyView'");
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.fl_Back = null;
        target.rv_GroupList = null;
        target.ll_EmptyView = null;
        target = null;
    }
}
