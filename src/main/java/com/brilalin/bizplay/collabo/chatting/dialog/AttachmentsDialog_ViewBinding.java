/*
 * Connects the three attachment rows in a source view to AttachmentsDialog.onViewClick and later
 * disconnects them. The constructor looks up each row, keeps it in a field and sets a debouncing
 * listener; unbind clears those listeners and references and may be called only once.
 */
package com.brilalin.bizplay.collabo.chatting.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class AttachmentsDialog_ViewBinding implements Unbinder {
    private AttachmentsDialog target;

    private View viewCamera;
    private View viewImage;
    private View viewFile;

    @UiThread
    public AttachmentsDialog_ViewBinding(final AttachmentsDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from source; the text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.rlCamera, "method 'onViewClick'");
        viewCamera = view;
        // The debouncing listener drops a second click that arrives while the first is still being
        // handled, so a double tap leads to one onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlImage, "method 'onViewClick'");
        viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFile, "method 'onViewClick'");
        viewFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag, so a second unbind fails here instead of touching the
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewCamera.setOnClickListener(null);
        viewCamera = null;
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewFile.setOnClickListener(null);
        viewFile = null;

        // Clearing target last marks the binding as released for the check above.
        target = null;
    }
}
