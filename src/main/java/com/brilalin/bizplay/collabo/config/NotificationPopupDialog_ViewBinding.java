/*
 * Attaches debounced click listeners to the dialog's tvAlways, tvScreenOff and tvDisable views,
 * each forwarding to NotificationPopupDialog.onViewClick. unbind detaches them and may run only
 * once.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class NotificationPopupDialog_ViewBinding implements Unbinder {
    private NotificationPopupDialog target;

    /**
     * These views are held so that unbind can detach their listeners; the dialog keeps no fields
     * for them.
     */
    private View tvAlwaysView, tvScreenOffView, tvDisableView;

    @UiThread
    public NotificationPopupDialog_ViewBinding(final NotificationPopupDialog target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks the id, with a message naming onViewClick; the other two
        // lookups work the same way.
        view = Utils.findRequiredView(source, R.id.tvAlways, "method 'onViewClick'");
        tvAlwaysView = view;
        // The debouncing listener drops repeat clicks until the current one has been handled.
        tvAlwaysView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvScreenOff, "method 'onViewClick'");
        tvScreenOffView = view;
        tvScreenOffView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvDisable, "method 'onViewClick'");
        tvDisableView = view;
        tvDisableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationPopupDialog target = this.target;
        // The first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        tvAlwaysView.setOnClickListener(null);
        tvAlwaysView = null;
        tvScreenOffView.setOnClickListener(null);
        tvScreenOffView = null;
        tvDisableView.setOnClickListener(null);
        tvDisableView = null;
    }
}
