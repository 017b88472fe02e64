/*
 * Shows one plan page of the upgrade screen and drives its host, which must be an UpgradeActivity
 * because every call to the host casts getActivity() to that type. onCreateView inflates the
 * layout, and ButterKnife.bind fills the annotated fields and routes the listed clicks to
 * onViewClick, so the fields can only be used after onCreateView returns. onViewCreated starts the
 * auto-advancing use-case carousel and picks which sections to show from a stored preference
 * string. It also fills the description texts and installs scrollListener, which shows or hides
 * the host's title and tab bar as the user scrolls.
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
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

public class BusinessFragment extends Fragment {

    /**
     * Shared prefix of every use-case link. onViewClick appends a fixed suffix for each card, so
     * changing this string resource moves all six links at once.
     */
    private String getUsecaseUrlBase(){
        return getString(R.string.text_flow_real_usecase);
    }

    /**
     * These fields are filled by BusinessFragment_ViewBinding during onCreateView and are null
     * before that. The custom scroll view type is needed for setScrollChangedListener.
     */
    @BindView(R.id.scrollView)
    ScrollChangeScrollView scrollView;
    @BindView(R.id.vfUsecase)
    ViewFlipper vfUsecase;
    /**
     * rlStatus and llTab are read only for their heights in scrollListener, where they set the
     * scroll thresholds.
     */
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    /**
     * llBusiness and llBizplay are alternative blocks, and onViewCreated shows exactly one of
     * them; llTab follows llBusiness.
     */
    @BindView(R.id.llBusiness)
    LinearLayout llBusiness;
    @BindView(R.id.llBizplay)
    LinearLayout llBizplay;
    /**
     * Each description view gets a highlighted string in onViewCreated. The business and bizplay
     * sets both end with the same description4 pair.
     */
    @BindView(R.id.tvBusinessDescription1)
    TextView tvBusinessDescription1;
    @BindView(R.id.tvBusinessDescription2)
    TextView tvBusinessDescription2;
    @BindView(R.id.tvBusinessDescription3)
    TextView tvBusinessDescription3;
    @BindView(R.id.tvBizplayDescription1)
    TextView tvBizplayDescription1;
    @BindView(R.id.tvBizplayDescription2)
    TextView tvBizplayDescription2;
    @BindView(R.id.tvBizplayDescription3)
    TextView tvBizplayDescription3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.business_fragment, container, false);
        // Binding must happen here, before onViewCreated runs, because onViewCreated and the click
        // handler dereference the bound fields.
        ButterKnife.bind(BusinessFragment.this, view);
        return view;
    }

    /**
     * Every id listed here also gets a forwarding listener in BusinessFragment_ViewBinding, so a
     * new clickable id must be added in both places.
     */
    @OnClick(
            {R.id.rlPremiumTab, R.id.llUsecase, R.id.llService,
                    R.id.llUseCase1, R.id.llUseCase2, R.id.llUseCase3, R.id.llUseCase4, R.id.llUseCase5, R.id.llUseCase6,
                    R.id.ivNext, R.id.ivPrev})
    public void onViewClick(View view){

        switch (view.getId()){

            // Switches to the premium plan. The event is logged first, and then the host is asked
            // to select the plan with true; PremiumFragment passes false for the opposite switch.
            case R.id.rlPremiumTab:
                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_BUSINESS.personClickEvent);
                ((UpgradeActivity)getActivity()).selectPlan(true);
                break;
            // Opens the in-app WebBrowser activity with the address in the KEY_URL extra. The
            // event is logged after the launch is requested.
            case R.id.llUsecase:
                Intent intent = new Intent(getActivity(), WebBrowser.class);
                intent.putExtra("KEY_URL", getString(R.string.text_flow_usecase));
                startActivity(intent);

                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_BUSINESS.exampleClickEvent);
                break;
            case R.id.llService:
                Intent consultIntent = new Intent(getActivity(), WebBrowser.class);
                consultIntent.putExtra("KEY_URL", getString(R.string.text_request_consult_flow));
                startActivity(consultIntent);

                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_BUSINESS.consultReqClickEvent);
                break;
            // Each card opens base plus suffix with ACTION_VIEW, so the system picks the app that
            // handles it; for example, card 3 opens the base string followed by dk. These clicks
            // log no event.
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
            // The arrows first stop the five-second auto flip, so the timer does not move past the
            // card the user chose, and nothing here restarts it. showNext wraps, so pressing next
            // on the last card returns to the first.
            case R.id.ivNext:
                vfUsecase.stopFlipping();
                vfUsecase.showNext();

                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_BUSINESS.rightArrowClickEvent);
                break;
            case R.id.ivPrev:
                vfUsecase.stopFlipping();
                vfUsecase.showPrevious();

                GAUtils.logEvent(getActivity(), GAEventsConstants.UP_BUSINESS.leftArrowClickEvent);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 5000 ms means each card stays five seconds before the flipper advances on its own.
        vfUsecase.setFlipInterval(5000);
        vfUsecase.startFlipping();

        // When the stored id contains UTLZ, the tab strip and the business block are hidden and
        // the bizplay block is shown; otherwise it is the reverse.
        llTab.setVisibility(BizPref.Config.getUseInttId(getActivity()).contains("UTLZ")?View.GONE:View.VISIBLE);
        llBusiness.setVisibility(BizPref.Config.getUseInttId(getActivity()).contains("UTLZ")?View.GONE:View.VISIBLE);
        llBizplay.setVisibility(BizPref.Config.getUseInttId(getActivity()).contains("UTLZ")?View.VISIBLE:View.GONE);

        ((UpgradeActivity)getActivity()).setTitleVisible(false);
        ((UpgradeActivity)getActivity()).setTabBarVisible(false);

        // Each call passes the full sentence, the part of it to mark, and the same color string to
        // UIUtils.highlightText.
        tvBusinessDescription1.setText(UIUtils.highlightText(getString(R.string.text_flow_business_plan_description2),getString(R.string.text_flow_business_plan_highlight_description2),"#216DD9"));
        tvBusinessDescription2.setText(UIUtils.highlightText(getString(R.string.text_flow_business_plan_description3),getString(R.string.text_flow_business_plan_highlight_description3),"#216DD9"));
        tvBusinessDescription3.setText(UIUtils.highlightText(getString(R.string.text_flow_plan_description4),getString(R.string.text_flow_plan_highlight_description4),"#216DD9"));

        tvBizplayDescription1.setText(UIUtils.highlightText(getString(R.string.text_flow_plan_description1),getString(R.string.text_flow_plan_highlight_description1),"#216DD9"));
        tvBizplayDescription2.setText(UIUtils.highlightText(getString(R.string.text_flow_plan_description2),getString(R.string.text_flow_plan_highlight_description2),"#216DD9"));
        tvBizplayDescription3.setText(UIUtils.highlightText(getString(R.string.text_flow_plan_description4),getString(R.string.text_flow_plan_highlight_description4),"#216DD9"));


        // The listener is attached after the host's title and tab bar have been hidden, so they
        // stay hidden until a scroll event decides otherwise.
        scrollView.setScrollChangedListener(scrollListener);
    }

    private ScrollChangeScrollView.ScrollChangeListener scrollListener = new ScrollChangeScrollView.ScrollChangeListener() {
        @Override
        public void onScrolled(ScrollView scrollView, int x, int y, int oldx, int oldy) {

            // The title threshold is the rlStatus height minus three llTab heights. For example,
            // 900 and 120 give 540, so the title appears 360 px before the status block is fully
            // scrolled past.
            if(y > (rlStatus.getHeight() - llTab.getHeight() * 3)){
                ((UpgradeActivity)getActivity()).setTitleVisible(true);
            }else{
                ((UpgradeActivity)getActivity()).setTitleVisible(false);
            }
            // In the UTLZ case the tab bar is never toggled here, so it stays hidden as
            // onViewCreated left it.
            if(!BizPref.Config.getUseInttId(getActivity()).contains("UTLZ")){
                // Outside that case, the tab bar shows only once y exceeds the full rlStatus
                // height, for example above 900.
                if(y > rlStatus.getHeight()){

                    ((UpgradeActivity)getActivity()).setTabBarVisible(true);
                }else{
                    ((UpgradeActivity)getActivity()).setTabBarVisible(false);
                }
            }
        }
    };
}
