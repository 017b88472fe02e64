/*
 * Shows the plan-upgrade screen, hosting either PremiumFragment or BusinessFragment in rlContainer
 * under a two-tab bar. selectPlan swaps the fragment and restyles the title, tabs, indicators and
 * upgrade button to match the chosen plan. onViewClick decides each click's effect by checking
 * which fragment currently occupies the container. A business upgrade sends COLABO2_BUY_R001
 * through ComTran, and the receive callback stores the buy flag and opens SelectSignTypeActivity.
 * requestPending is shared between the click handler and the callbacks so that only one purchase
 * request is in flight at a time.
 */
package com.brilalin.bizplay.collabo.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;

public class UpgradeActivity extends BaseActivity {
    /**
     * Assigned the latest instance in onCreate. Cleared in onDestroy while it still holds that instance.
     */
    public static Activity currentInstance; // 현재 Activity
    /**
     * Set true in onViewClick just before requestUpgradePurchase and reset in the cancel, error
     * and receive callbacks; while it is true, further business-upgrade taps send nothing.
     */
    private boolean requestPending = false;

    @BindView( R.id.rlContainer)
    RelativeLayout rlContainer; // 컨테이너

    @BindView( R.id.tvUpgrade)
    TextView tvUpgrade; // 업그레이드 하기

    @BindView( R.id.tvTitle)
    TextView tvTitle; // 타이틀

    @BindView( R.id.llTab)
    LinearLayout llTab; // 탭 레이아웃

    @BindView( R.id.tvPremiumTab)
    TextView tvPremiumTab; // 프리미엄 tab

    @BindView( R.id.tvBusinessTab)
    TextView tvBusinessTab; // 비지니스 Tab

    @BindView( R.id.PremiumTabIndicator)
    View PremiumTabIndicator; // 프리미엄 tab Indicator

    @BindView( R.id.BusinessTabIndicator)
    View BusinessTabIndicator; // 비지니스 Tab Indicator


    /**
     * 유료 업그레이드 후 가입 계정 선택화면으로 이동
     * @param exsitAccount 기존 계정 여부
     */
    private void startSignTypeActivity(boolean exsitAccount){
        // Exactly one of the two boolean extras is put, so the sign-type screen can tell existing
        // from new accounts by which key is present; this activity stays on the back stack.
        Intent intent = new Intent(this, SelectSignTypeActivity.class);
        if (exsitAccount) {
            // 기존 계정 유저
            intent.putExtra("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", true);
        } else {
            // 신규 계정 유저
            intent.putExtra("IS_TEAM_JOIN_NEW_ACCOUNT", true);
        }

        startActivity(intent);
    }

    /**
     * 비지니스 구매 정보 요청 후 가입 계정 선택화면으로 이동
     */
    private void requestUpgradePurchase(){
        try {
            // The request carries the user id and registration date-time read from BizPref for the
            // current user.
            TX_COLABO2_BUY_R001_REQ reqMessage = new TX_COLABO2_BUY_R001_REQ(UpgradeActivity.this, "COLABO2_BUY_R001");
            reqMessage.setUserId(BizPref.Config.getUserId(UpgradeActivity.this));
            reqMessage.setRgsnDttm(BizPref.Config.getRegisterDateTime(UpgradeActivity.this));

            // Cancel and error only reset requestPending, so the user can tap upgrade again; no
            // navigation happens on those paths.
            ComTran comTran = new ComTran(UpgradeActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrCancel(String s) {
                    super.msgTrCancel(s);
                    requestPending = false;
                }

                @Override
                public void msgTrError(String s) {
                    super.msgTrError(s);
                    requestPending = false;
                }

                @Override
                public void msgTrRecv(String svcId, Object object){
                    super.msgTrRecv(svcId, object);

                    try{
                        // Reset before parsing, so a response that fails to parse still leaves the
                        // upgrade button usable.
                        requestPending = false;

                        TX_COLABO2_BUY_R001_RES resMessage = new TX_COLABO2_BUY_R001_RES(UpgradeActivity.this, object, svcId);
                        BizPref.Config.setBusinessBuyYn(UpgradeActivity.this,resMessage.getBuyYn());  // 팀 구매 여부
                        // "Y".equals is null-safe: only the exact value Y selects the
                        // existing-account path, while null or any other value opens the
                        // new-account path.
                        boolean exsitAccount = "Y".equals(resMessage.getCompEmlYn());
                        startSignTypeActivity(exsitAccount);

                    }catch (Exception e){
                        // 예외 처리
                        e.printStackTrace();
                    }
                }
            });

            comTran.requestTranWithFlag("COLABO2_BUY_R001", reqMessage.getSendMessage(), false);

        }catch (Exception e){
            // error
            e.printStackTrace();
        }
    }

    // 플랜 선택
    public void selectPlan(boolean bPremium){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // 컨테이너에 fragment 설정
        if(bPremium)
            transaction.replace(R.id.rlContainer, new PremiumFragment());
        else
            transaction.replace(R.id.rlContainer, new BusinessFragment());
        // commitAllowingStateLoss lets the swap go through even if the activity's state has
        // already been saved, instead of throwing.
        transaction.commitAllowingStateLoss();

        // Example with bPremium false: the title becomes text_business, the business tab gets the
        // first colour and bold, its indicator shows, and the premium tab is greyed with its
        // indicator hidden.
        tvTitle.setText(bPremium ? R.string.text_premium : R.string.text_business);
        // 프리미엄 Tab
        tvPremiumTab.setTextColor(bPremium ? Color.parseColor("#111111") : Color.parseColor("#BCBDBD"));
        tvPremiumTab.setTypeface(tvPremiumTab.getTypeface(), bPremium ? Typeface.BOLD : Typeface.NORMAL);
        // 비지니스 Tab
        tvBusinessTab.setTextColor(bPremium ? Color.parseColor("#BCBDBD") :  Color.parseColor("#111111"));
        tvBusinessTab.setTypeface(tvBusinessTab.getTypeface(), bPremium ? Typeface.NORMAL : Typeface.BOLD);
        //  탭 인디케이터
        PremiumTabIndicator.setVisibility(bPremium ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the hidden indicator's space, so the tab row does not
        // shift when switching plans.
        BusinessTabIndicator.setVisibility(bPremium? View.INVISIBLE : View.VISIBLE);

        // When getUseInttId contains UTLZ, the button shows the consult text for both plans;
        // otherwise premium shows the upgrade text and business shows the trial text with "!"
        // appended.
        if (BizPref.Config.getUseInttId(this).contains("UTLZ")){
            tvUpgrade.setText(R.string.text_flow_consult);
        } else {
            tvUpgrade.setText(bPremium ? getString(R.string.text_service_upgrade) : getString(R.string.text_month_trial)+"!");
        }
    }

    public void setTabBarVisible(boolean bVisible){
        // false uses GONE, so the tab bar is removed from layout and takes no space.
        llTab.setVisibility(bVisible == true ? View.VISIBLE : View.GONE);
    }

    public void setTitleVisible(boolean bVisible){
        tvTitle.setVisibility(bVisible == true ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_activity);

        // Must run before selectPlan, which writes to the bound views.
        ButterKnife.bind( this);

        // Publishes this instance through the static field; onDestroy clears it.
        currentInstance = this;
        // A missing ISPREMIUM extra defaults to false, so the business plan opens by default.
        selectPlan(getIntent().getBooleanExtra("ISPREMIUM", false));
    }

    @Override
    protected void onStart() {
        super.onStart();

        checkLockScreen();
    }

    @Override
    protected void onDestroy() {
        // Clears only if the field still points here, so an older instance destroyed after a newer
        // one was created does not wipe the newer reference.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @OnClick( { R.id.rlUpgrade, R.id.rlBack,  R.id.rlPremiumTab, R.id.rlBusinessTab})
    public void onViewClick(View view){
        Fragment currentFragment = null;
        // The switch only chooses an analytics event and whether to finish; both are acted on
        // after the switch, so logging always precedes finish().
        boolean bFinish = false;
        String ga_event = null;
        switch (view.getId()){
            case R.id.rlUpgrade: // 업그레이드 하기
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.rlContainer);
                // Upgrading from the premium plan only shows an info dialog and logs the click; no
                // purchase request is made.
                if(currentFragment instanceof PremiumFragment){
                    new MaterialDialog.Builder(UpgradeActivity.this)
                            .content(R.string.text_premium_error_content)
                            .positiveText(R.string.text_confirm)
                            .show();

                    GAUtils.logEvent(UpgradeActivity.this, GAEventsConstants.UP_PREMIUM.upgradeClickEvent);
                } else if(currentFragment instanceof BusinessFragment){
                    // 상담 요청 페이지
                    if (BizPref.Config.getUseInttId(this).contains("UTLZ")){
                        // Under the UTLZ condition, business upgrade opens the consult page from a
                        // string resource in WebBrowser and closes this screen.
                        Intent intent = new Intent(this, WebBrowser.class);
                        // Load consult request page
                        intent.putExtra("KEY_URL", getString(R.string.text_request_consult_flow));
                        startActivity(intent);
                        bFinish = true;
                    } else {
                        GAUtils.logEvent(UpgradeActivity.this, GAEventsConstants.UP_BUSINESS.startExpClickEvent);
                        // Duplicate guard: a second tap while the purchase request is outstanding
                        // is ignored.
                        if (requestPending == false) {
                            requestPending = true;
                            requestUpgradePurchase();
                        }
                    }
                }
                break;
            case R.id.rlBack: // 뒤로가기
                bFinish = true;
                // Back always finishes; an event is logged only if the container holds one of the
                // two known fragments.
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.rlContainer);
                if(currentFragment instanceof PremiumFragment){
                    ga_event = GAEventsConstants.UP_PREMIUM.closeClickEvent;
                } else if(currentFragment instanceof BusinessFragment){
                    ga_event = GAEventsConstants.UP_BUSINESS.closeClickEvent;
                }
                break;
           case R.id.rlPremiumTab: // 프리머엄 탭
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.rlContainer);
                // Tapping the already-shown tab does nothing; otherwise an event from the
                // UP_BUSINESS group (the plan being left) is logged and the premium plan is shown.
                if(currentFragment instanceof PremiumFragment){
               }else {
                    ga_event = GAEventsConstants.UP_BUSINESS.personClickEvent;
                    selectPlan(true);
                }
               break;
           case R.id.rlBusinessTab: // 비지니스 탭
               currentFragment = getSupportFragmentManager().findFragmentById(R.id.rlContainer);
               // Mirrors the premium-tab case: when switching away from premium, the event comes
               // from the UP_PREMIUM group.
               if(currentFragment instanceof BusinessFragment){
               }else {
                   ga_event = GAEventsConstants.UP_PREMIUM.teamClickEvent;
                   selectPlan(false);
               }
               break;
        }
        if(ga_event != null){
            GAUtils.logEvent(UpgradeActivity.this, ga_event);
        }
        if(bFinish) {
            finish();
        }
    }

}
