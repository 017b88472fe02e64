/*
 * Start screen that shows WalkthroughsFragment in fl_container and keeps the toolbar hidden until
 * navigateBack shows it again. openLogin and openSignUp both open SelectSignTypeActivity, with a
 * boolean extra that selects login or sign-up. A back press finishes the activity only when it
 * comes within 2 seconds of the press that showed the exit toast. onCreate binds the views, sets
 * up the toolbar, adds the fragment, shows a one-button notice when the ISLEAVE extra is true, and
 * registers the back callback.
 */
package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;
import com.brilalin.bizplay.collabo.sign.WalkthroughsFragment;

public class Walkthroughs extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    private WalkthroughsFragment walkthroughsFragment;


    /**
     * Time of the back press that last showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0 ;
    private Toast exitToast ;

    /**
     * Toolbar를 설정한다.
     */
    private void setupToolbar() {

        // 액션바 말고 툴볼로 사용
        setSupportActionBar(toolbar);

        // The bar is hidden at once. The title and Up icon set below take effect when navigateBack
        // shows it.
        getSupportActionBar().hide();

        getSupportActionBar().setTitle(R.string.activity_title_login);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void showWalkthroughsFragment() {

        getSupportActionBar().hide();

        walkthroughsFragment = new WalkthroughsFragment() ;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added under the tag "WalkthroughsFragment", replacing whatever
        // fl_container held.
        fragmentTransaction.replace(R.id.fl_container, walkthroughsFragment, "WalkthroughsFragment");
        fragmentTransaction.commit();
    }

    public void openLogin() {
        Intent intent = new Intent(Walkthroughs.this, SelectSignTypeActivity.class);
        // Opening login and opening sign-up differ only in this extra.
        intent.putExtra("IS_START_LOGIN", true);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_slide_up_show, R.anim.not_move_activity);
    }

    public void openSignUp() {
        Intent intent = new Intent(Walkthroughs.this, SelectSignTypeActivity.class);
        intent.putExtra("IS_START_SIGN_UP", true);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_slide_up_show, R.anim.not_move_activity);
    }

    public void navigateBack() {
        getSupportActionBar().show();
    }

    public void showExitToast(){
        exitToast = UIUtils.CollaboToast.makeText(this, getString(R.string.toast_finish_app), Toast.LENGTH_SHORT);
        exitToast.show();
    }

    /**
     * For example, a press at t=0 shows the toast. A press at t=1500 ms finishes the activity and
     * cancels the toast. A press at t=2500 ms would instead show the toast again and restart the
     * 2-second window.
     */
    @Override
    public void handleBackPressed() {
        super.handleBackPressed();
        if (System.currentTimeMillis() > lastBackPressTime + 2000) {
            lastBackPressTime = System.currentTimeMillis();
            showExitToast();
            return ;
        }

        if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
            finish();
            exitToast.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
        try {

            /* 레이아웃 지정 */
            setContentView(R.layout.walkthroughs);

            ButterKnife.bind(this);

            setupToolbar();

            showWalkthroughsFragment();

            // The notice appears only when the launching Intent sets ISLEAVE to true.
            if(getIntent().getBooleanExtra("ISLEAVE",false)) {
                new MaterialDialog.Builder(this)
                        .content(R.string.text_leave_description_4)
                        .positiveText(R.string.text_confirm)
                        .show();
            }
            // The callback is registered with this activity as the lifecycle owner.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } catch(Exception ex) {
            // Any failure during setup is printed and reported, and the activity stays open.
            ex.printStackTrace();
            ErrorUtils.reportException(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // 좌측 상단 버튼 눌렀을 때
            case android.R.id.home: {
                // The toolbar Up button goes through the same back dispatcher as the system back
                // key.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            }

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
