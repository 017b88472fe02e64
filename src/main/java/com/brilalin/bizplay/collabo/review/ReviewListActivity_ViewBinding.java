/*
 * Connects ReviewListActivity's annotated fields and click handler to views inside the given
 * source. The constructor looks up the toolbar, the list and the write button, and fails at once
 * if any is missing or has the wrong type. It then routes button clicks to onViewClick through a
 * debouncing listener. unbind clears the fields and the listener and may be called only once.
 */
package com.brilalin.bizplay.collabo.review;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ReviewListActivity_ViewBinding implements Unbinder {
    private ReviewListActivity target;

    /**
     * The button is kept here so unbind can detach the listener from the same view it was set on.
     */
    private View writeReviewClickView;

    @UiThread
    public ReviewListActivity_ViewBinding(final ReviewListActivity target, View source) {
        this.target = target;

        View view;
        target.tbReview = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tbReview'", Toolbar.class);
        target.lvReviewList = Utils.findRequiredViewAsType(source, R.id.reviewList, "field 'lvReviewList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btnWriteReview, "field 'btnWriteReview' and method 'onViewClick'");
        target.btnWriteReview = Utils.castView(view, R.id.btnWriteReview, "field 'btnWriteReview'", Button.class);
        writeReviewClickView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap opens only one
        // write dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewListActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbReview = null;
        target.lvReviewList = null;
        target.btnWriteReview = null;

        writeReviewClickView.setOnClickListener(null);
        writeReviewClickView = null;
    }
}
