/*
 * Abstract data-binding base for the login layout that exposes its views as public final fields
 * and inflates the layout through ViewDataBinding. A subclass resolves the views and passes them
 * in through the constructor. The two CommEdittextLayoutBinding fields wrap included edit-text
 * layouts rather than plain views.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

public abstract class ActivitySemoTalkLoginBinding extends ViewDataBinding {

    @NonNull
    public final Group groupLeft;

    @NonNull
    public final CommEdittextLayoutBinding edtIdLayout;

    @NonNull
    public final CommEdittextLayoutBinding edtPwdLayout;

    @NonNull
    public final ImageView semoLogoImage;

    @NonNull
    public final TextView errorMsgText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView loginBtnText;

    @NonNull
    public final TextView pwdText;

    /**
     * Parameter names follow the layout IDs, while the fields use other names: incEdtId goes to
     * edtIdLayout and tvErrorMsg goes to errorMsgText. The argument order must match the
     * subclass's super call.
     */
    protected ActivitySemoTalkLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Group groupLeft, CommEdittextLayoutBinding incEdtId, CommEdittextLayoutBinding incEdtPwd, ImageView ivSemoLogo, TextView tvErrorMsg, TextView tvId, TextView tvLoginBtn, TextView tvPwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupLeft = groupLeft;
        this.edtIdLayout = incEdtId;
        this.edtPwdLayout = incEdtPwd;
        this.semoLogoImage = ivSemoLogo;
        this.errorMsgText = tvErrorMsg;
        this.idText = tvId;
        this.loginBtnText = tvLoginBtn;
        this.pwdText = tvPwd;
    }

    @NonNull
    public static ActivitySemoTalkLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, passing the default binding component from
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySemoTalkLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller attaches the root view
        // itself. The cast assumes the runtime maps this layout to this binding type.
        return ((ActivitySemoTalkLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_semo_talk_login, null, false, component));
    }
}
