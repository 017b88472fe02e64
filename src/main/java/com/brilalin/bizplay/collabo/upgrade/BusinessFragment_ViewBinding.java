/*
 * Connects BusinessFragment to its inflated layout. The constructor is reached through
 * ButterKnife.bind in onCreateView. It looks up each required view by id and stores it in the
 * fragment's package-visible fields. It then installs click listeners that forward to onViewClick
 * and keeps the clicked views in its own fields. Lookups run in order, so a missing or wrongly
 * typed view throws and leaves every later field and listener unset.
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
public class BusinessFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the bound views and click callbacks. It is set first so that the
     * listeners below can refer to it.
     */
    private BusinessFragment target;

    /**
     * References to the views that get click listeners, one for each of the eleven ids in the
     * fragment's OnClick list.
     */
    private View ivNextView;
    private View ivPrevView;
    private View rlPremiumTabView;
    private View llUsecaseView;
    private View llServiceView;
    private View llUseCase1View;
    private View llUseCase2View;
    private View llUseCase3View;
    private View llUseCase4View;
    private View llUseCase5View;
    private View llUseCase6View;

    /**
     * Must run on the main thread, because it touches views and sets listeners; source is the root
     * view inflated from business_fragment.
     */
    @UiThread
    public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view to the given class.
        // The quoted text names the field in the exception thrown when the view is absent or of
        // another type.
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.scrollView, "field 'scrollView'", ScrollChangeScrollView.class);
        // vfUsecase must be a ViewFlipper, because onViewCreated and onViewClick call its flip
        // methods.
        target.vfUsecase = Utils.findRequiredViewAsType(source,
                R.id.vfUsecase, "field 'vfUsecase'", ViewFlipper.class);
        target.rlStatus = Utils.findRequiredViewAsType(source,
                R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
        target.llTab = Utils.findRequiredViewAsType(source,
                R.id.llTab, "field 'llTab'", LinearLayout.class);
        target.llBusiness = Utils.findRequiredViewAsType(source,
                R.id.llBusiness, "field 'llBusiness'", LinearLayout.class);
        target.llBizplay = Utils.findRequiredViewAsType(source,
                R.id.llBizplay, "field 'llBizplay'", LinearLayout.class);
        // Six description views are bound here, three for each block. onViewCreated sets text on
        // all of them, whichever block is visible.
        target.tvBusinessDescription1 = Utils.findRequiredViewAsType(source,
                R.id.tvBusinessDescription1, "field 'tvBusinessDescription1'", TextView.class);
        target.tvBusinessDescription2 = Utils.findRequiredViewAsType(source,
                R.id.tvBusinessDescription2, "field 'tvBusinessDescription2'", TextView.class);
        target.tvBusinessDescription3 = Utils.findRequiredViewAsType(source,
                R.id.tvBusinessDescription3, "field 'tvBusinessDescription3'", TextView.class);
        target.tvBizplayDescription1 = Utils.findRequiredViewAsType(source,
                R.id.tvBizplayDescription1, "field 'tvBizplayDescription1'", TextView.class);
        target.tvBizplayDescription2 = Utils.findRequiredViewAsType(source,
                R.id.tvBizplayDescription2, "field 'tvBizplayDescription2'", TextView.class);
        target.tvBizplayDescription3 = Utils.findRequiredViewAsType(source,
                R.id.tvBizplayDescription3, "field 'tvBizplayDescription3'", TextView.class);

        // findRequiredView returns a plain View, because only its click is needed. The quoted text
        // names the target method in the error raised when the id is missing.
        ivNextView = Utils.findRequiredView(source,
                R.id.ivNext, "method 'onViewClick'");
        // DebouncingOnClickListener ignores further clicks on bound views until the current one
        // has been dispatched, so a quick double tap launches one activity. doClick hands the view
        // to onViewClick, which tells sources apart by id.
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

        // The premium tab is wired the same way. The order of these blocks does not affect
        // dispatch, because onViewClick switches on the id.
        rlPremiumTabView = Utils.findRequiredView(source,
                R.id.rlPremiumTab, "method 'onViewClick'");
        rlPremiumTabView.setOnClickListener(new DebouncingOnClickListener() {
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

        llServiceView = Utils.findRequiredView(source,
                R.id.llService, "method 'onViewClick'");
        llServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // The six use-case cards repeat the pattern. Each card needs its id both here and in the
        // fragment's OnClick list, and each is required, so removing one from the layout makes
        // binding throw.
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
