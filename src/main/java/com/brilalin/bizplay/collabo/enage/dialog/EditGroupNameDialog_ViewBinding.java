/*
 * Pairs one EditGroupNameDialog with its views: the constructor fills the view fields and unbind
 * sets them back to null.
 */
package com.brilalin.bizplay.collabo.enage.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * ButterKnife.bind(this, dialogView) in EditGroupNameDialog.showDialog creates this. It fills the four
 * view fields from the inflated dialog layout, so each id must exist in that layout.
 */
public class EditGroupNameDialog_ViewBinding implements Unbinder {
    private EditGroupNameDialog target;

    @UiThread
    public EditGroupNameDialog_ViewBinding(EditGroupNameDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is missing or the
        // view has another class; the quoted field text is used only in that message.
        target.tv_Close = Utils.findRequiredViewAsType(source, R.id.tv_Close, "field 'tv_Close'", TextView.class);
        target.et_GroupName = Utils.findRequiredViewAsType(source, R.id.et_GroupName, "field 'et_GroupName'", EditText.class);
        target.btn_SaveOk = Utils.findRequiredViewAsType(source, R.id.btn_SaveOk, "field 'btn_SaveOk'", Button.class);
        target.btn_EditCancel = Utils.findRequiredViewAsType(source, R.id.btn_EditCancel, "field 'btn_EditCancel'", Button.class);
    }

    @Override
    public void unbind() {
        EditGroupNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the null check above and
        // throws instead of running twice.
        this.target = null;
        target.tv_Close = null;
        target.et_GroupName = null;
        target.btn_SaveOk = null;
        target.btn_EditCancel = null;
    }
}
