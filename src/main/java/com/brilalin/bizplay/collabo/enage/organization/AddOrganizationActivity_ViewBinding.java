/*
 * Connects AddOrganizationActivity's view fields to views in its inflated layout;
 * ButterKnife.bind(this) in onCreate builds this binding. The constructor looks up each id in
 * source and checks its type, failing at once if a view is missing or of another class, so the
 * layout must hold all seven ids. unbind nulls every field and the target, and a second call
 * returns at once because target is already null.
 */
package com.brilalin.bizplay.collabo.enage.organization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class AddOrganizationActivity_ViewBinding implements Unbinder {
    private AddOrganizationActivity target;

    @UiThread
    public AddOrganizationActivity_ViewBinding(AddOrganizationActivity target, View source) {
        this.target = target;

        target.fl_Back = Utils.findRequiredViewAsType(source, R.id.fl_Back, "field 'fl_Back'", FrameLayout.class);
        target.et_SearchText = Utils.findRequiredViewAsType(source, R.id.et_SearchText, "field 'et_SearchText'", EditText.class);
        target.ll_SearchClose = Utils.findRequiredViewAsType(source, R.id.ll_SearchClose, "field 'll_SearchClose'", LinearLayout.class);
        target.rv_List = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rv_List'", RecyclerView.class);
        target.rv_SearchList = Utils.findRequiredViewAsType(source, R.id.rv_SearchList, "field 'rv_SearchList'", RecyclerView.class);
        target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
        target.btn_AddGroupMember = Utils.findRequiredViewAsType(source, R.id.btn_AddGroupMember, "field 'btn_AddGroupMember'", Button.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.fl_Back = null;
        target.et_SearchText = null;
        target.ll_SearchClose = null;
        target.rv_List = null;
        target.rv_SearchList = null;
        target.ll_EmptyView = null;
        target.btn_AddGroupMember = null;
        target = null;
    }
}
