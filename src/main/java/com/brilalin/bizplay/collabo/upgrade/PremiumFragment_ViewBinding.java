/*
 * Connects PremiumFragment to its inflated layout when ButterKnife.bind is called in onCreateView.
 * The constructor looks up every required view by id and assigns it to the fragment's
 * package-visible fields. It then sets a debouncing click listener that forwards to onViewClick on
 * each of the ten clickable views. A missing id or wrong view type throws during lookup and leaves
 * the remaining fields unset.
 */
package com.brilalin.bizplay.collabo.upgrade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;

/**
 * Butterknife 을 이용한 view 선언 및 이벤트 처리 바인딩 class
 */
public class PremiumFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views and clicks; it is assigned before any listener is
     * created.
     */
    private PremiumFragment target;

    /**
     * References to the ten clickable views, in the order their listeners are set below.
     */
    private View ivNextView;
    private View ivPrevView;
    private View rlBusinessTabView;
    private View llUsecaseView;
    private View llUseCase1View;
    private View llUseCase2View;
    private View llUseCase3View;
    private View llUseCase4View;
    private View llUseCase5View;
    private View llUseCase6View;

    /**
     * Runs on the main thread; source is the root view inflated from premium_fragment.
     */
    @UiThread
    public PremiumFragment_ViewBinding(PremiumFragment target, View source) {
        this.target = target;

        // The quoted field names appear in the exception when a view is not found or cannot be
        // cast to the requested class.
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.scrollView, "field 'scrollView'", ScrollChangeScrollView.class);
        target.vfUsecase = Utils.findRequiredViewAsType(source,
                R.id.vfUsecase, "field 'vfUsecase'", ViewFlipper.class);
        target.rlStatus = Utils.findRequiredViewAsType(source,
                R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
        target.llTab = Utils.findRequiredViewAsType(source,
                R.id.llTab, "field 'llTab'", LinearLayout.class);
        // The three premium description views, which receive their highlighted text in
        // onViewCreated.
        target.tvPremiumDescription1 = Utils.findRequiredViewAsType(source,
                R.id.tvPremiumDescription1, "field 'tvPremiumDescription1'", TextView.class);
        target.tvPremiumDescription2 = Utils.findRequiredViewAsType(source,
                R.id.tvPremiumDescription2, "field 'tvPremiumDescription2'", TextView.class);
        target.tvPremiumDescription3 = Utils.findRequiredViewAsType(source,
                R.id.tvPremiumDescription3, "field 'tvPremiumDescription3'", TextView.class);

        // Each block finds a view by id and wraps onViewClick in a DebouncingOnClickListener,
        // which ignores further bound clicks until the current one is dispatched.
        ivNextView = Utils.findRequiredView(source,
                R.id.ivNext, "method 'onViewClick'");
        ivNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        ivPrevView = Utils.findRequiredView(source,
                R.id.ivPrev, "method 'onViewClick'");
        ivPrevView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // rlBusinessTab is the only plan-switch control on this page; onViewClick maps it to
        // selectPlan(false).
        rlBusinessTabView = Utils.findRequiredView(source,
                R.id.rlBusinessTab, "method 'onViewClick'");
        rlBusinessTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        llUsecaseView = Utils.findRequiredView(source,
                R.id.llUsecase, "method 'onViewClick'");
        llUsecaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // Use-case cards 1 to 6 are all required, so removing a card id from the layout makes
        // binding throw here.
        llUseCase1View = Utils.findRequiredView(source,
                R.id.llUseCase1, "method 'onViewClick'");
        llUseCase1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        llUseCase2View = Utils.findRequiredView(source,
                R.id.llUseCase2, "method 'onViewClick'");
        llUseCase2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        llUseCase3View = Utils.findRequiredView(source,
                R.id.llUseCase3, "method 'onViewClick'");
        llUseCase3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        llUseCase4View = Utils.findRequiredView(source,
                R.id.llUseCase4, "method 'onViewClick'");
        llUseCase4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        llUseCase5View = Utils.findRequiredView(source,
                R.id.llUseCase5, "method 'onViewClick'");
        llUseCase5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        llUseCase6View = Utils.findRequiredView(source,
                R.id.llUseCase6, "method 'onViewClick'");
        llUseCase6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

    }

    @Override
    public void unbind() {
    }
}
