/*
 * Shows the premium plan page of the upgrade screen and drives its host, cast to UpgradeActivity
 * on each call. onCreateView inflates and binds views through PremiumFragment_ViewBinding.
 * onViewClick handles plan switching, the use-case web page, the card links and the carousel
 * arrows. onViewCreated starts the carousel, hides the host's title and tab bar, sets the
 * highlighted texts and installs the scroll listener. Unlike BusinessFragment, it has no
 * preference-based visibility switch, and its scroll listener toggles the tab bar on every event.
 */
package com.brilalin.bizplay.collabo.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class PremiumFragment extends Fragment {

    /**
     * Uses the same string resource as BusinessFragment, so both pages open identical use-case
     * addresses.
     */
    private String getUsecaseUrlBase(){
        return getString(R.string.text_flow_real_usecase);
    }

    /**
     * Filled during onCreateView by PremiumFragment_ViewBinding. rlStatus and llTab serve only as
     * height references for the scroll thresholds.
     */
    @BindView(R.id.scrollView)
    ScrollChangeScrollView scrollView;
    @BindView(R.id.vfUsecase)
    ViewFlipper vfUsecase;
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    /**
     * Descriptions 1 and 3 reuse plan strings that BusinessFragment's bizplay block also shows;
     * only description 2 is premium-specific.
     */
    @BindView(R.id.tvPremiumDescription1)
    TextView tvPremiumDescription1;
    @BindView(R.id.tvPremiumDescription2)
    TextView tvPremiumDescription2;
    @BindView(R.id.tvPremiumDescription3)
    TextView tvPremiumDescription3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.premium_fragment, container, false);
        // Binds before returning, so onViewCreated and onViewClick find their fields set.
        ButterKnife.bind(PremiumFragment.this, view);
        return view;
    }

    /**
     * These ten ids match the listeners set in PremiumFragment_ViewBinding; unlike
     * BusinessFragment, there is no consult entry.
     */
    @OnClick(
            {R.id.rlBusinessTab, R.id.llUsecase,
                    R.id.llUseCase1, R.id.llUseCase2, R.id.llUseCase3, R.id.llUseCase4, R.id.llUseCase5, R.id.llUseCase6,
            R.id.ivNext, R.id.ivPrev})
    public void onViewClick(View view){

        switch (view.getId()){

            // Switches back to the business plan by calling selectPlan(false) after logging the
            // click.
            case R.id.rlBusinessTab:
                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_PREMIUM.teamClickEvent);
                ((UpgradeActivity)getActivity()).selectPlan(false);
                break;
            // Opens WebBrowser with the use-case address in KEY_URL, then logs the click under the
            // premium event group.
            case R.id.llUsecase:
                Intent intent = new Intent(getActivity(), WebBrowser.class);
                intent.putExtra("KEY_URL", getString(R.string.text_flow_usecase));
                startActivity(intent);

                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_PREMIUM.exampleClickEvent);
                break;
            // Each card builds base plus a fixed suffix and hands it to any app that can view it;
            // no event is logged.
            case R.id.llUseCase1:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUsecaseUrlBase() + "ebadom")));
                break;
            case R.id.llUseCase2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUsecaseUrlBase() + "mcc")));
                break;
            case R.id.llUseCase3:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUsecaseUrlBase() + "dk")));
                break;
            case R.id.llUseCase4:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUsecaseUrlBase() + "brilalin")));
                break;
            case R.id.llUseCase5:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUsecaseUrlBase() + "etnews")));
                break;
            case R.id.llUseCase6:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUsecaseUrlBase() + "cybertel")));
                break;
            // The arrows stop automatic flipping for the rest of this view's life and step one
            // card, wrapping at either end.
            case R.id.ivNext:
                vfUsecase.stopFlipping();
                vfUsecase.showNext();

                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_PREMIUM.rightArrowClickEvent);
                break;
            case R.id.ivPrev:
                vfUsecase.stopFlipping();
                vfUsecase.showPrevious();

                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_PREMIUM.leftArrowClickEvent);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cards advance every 5000 ms until an arrow is pressed.
        vfUsecase.setFlipInterval(5000);
        vfUsecase.startFlipping();

        ((UpgradeActivity)getActivity()).setTitleVisible(false);
        ((UpgradeActivity)getActivity()).setTabBarVisible(false);

        // highlightText receives the whole sentence, the part within it to mark, and the same
        // color string for every text.
        tvPremiumDescription1.setText(UIUtils.highlightText(getString(R.string.text_flow_plan_description1),getString(R.string.text_flow_plan_highlight_description1),"#216DD9"));
        tvPremiumDescription2.setText(UIUtils.highlightText(getString(R.string.text_flow_premium_plan_description2),getString(R.string.text_flow_premium_plan_highlight_description2),"#216DD9"));
        tvPremiumDescription3.setText(UIUtils.highlightText(getString(R.string.text_flow_plan_description2),getString(R.string.text_flow_plan_highlight_description2),"#216DD9"));

        scrollView.setScrollChangedListener(scrollListener);
    }

    /**
     * Uses the same thresholds as BusinessFragment, but with no preference condition. With
     * rlStatus at 900 px and llTab at 120 px, the title shows for y above 540 and the tab bar for
     * y above 900, so between 541 and 900 only the title shows.
     */
    private ScrollChangeScrollView.ScrollChangeListener scrollListener = new ScrollChangeScrollView.ScrollChangeListener() {
        @Override
        public void onScrolled(ScrollView scrollView, int x, int y, int oldx, int oldy) {

            if(y > (rlStatus.getHeight() - llTab.getHeight() * 3)){
                ((UpgradeActivity)getActivity()).setTitleVisible(true);
            }else{
                ((UpgradeActivity)getActivity()).setTitleVisible(false);
            }

            if(y > rlStatus.getHeight()){

                ((UpgradeActivity)getActivity()).setTabBarVisible(true);
            }else{
                ((UpgradeActivity)getActivity()).setTabBarVisible(false);
            }
        }
    };
}
