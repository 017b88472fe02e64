/*
 * Copies two views found in a source view into fields of a ConfigSetting, and clears those fields
 * again on unbind. The constructor does the binding, and unbind undoes it once.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ConfigSetting_ViewBinding implements Unbinder {
    private ConfigSetting target;

    @UiThread
    public ConfigSetting_ViewBinding(ConfigSetting target, View source) {
        this.target = target;

        // Looks up each id under source and casts it; the quoted field name labels the error if
        // the view is missing or has the wrong type.
        target.ll_PhoneContactSetting = Utils.findRequiredViewAsType(source, R.id.ll_PhoneContactSetting, "field 'll_PhoneContactSetting'", LinearLayout.class);
        target.tv_MainViewTypeSetting = Utils.findRequiredViewAsType(source, R.id.tv_MainViewTypeSetting, "field 'tv_MainViewTypeSetting'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfigSetting target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields makes any later unbind call return at the null check.
        this.target = null;

        target.ll_PhoneContactSetting = null;
        target.tv_MainViewTypeSetting = null;
    }
}
