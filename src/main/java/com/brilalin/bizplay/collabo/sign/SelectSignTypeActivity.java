/*
 * Hosts the whole sign-up and login flow in one container, fl_container, picking the first screen
 * from launch intent flags and then swapping fragments as the user moves on. Every show method
 * first asks addFragmentToOrderStack to record the screen name in fragmentOrderStack, a HashMap
 * keyed 1 to n that serves as a stack, and builds a fragment only when that call returns true.
 * onBackPressed pops that stack, removes the fragment in the container, resets the toolbar title
 * and then lets the framework pop its own back stack. A global layout listener passes keyboard
 * visibility to the current fragment, a team-check overlay shows team domain details, and
 * msgTrSend builds push-removal and logout requests for ComTran.
 */
package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUB_DOM_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.HashMap;
import java.util.TimerTask;

public class SelectSignTypeActivity extends BaseActivity implements BizInterface
{
    /**
     * Each fragment field holds the latest instance built by its show method; every call replaces
     * the reference with a new fragment.
     */
    private SelectSignTypeFragment selectSignTypeFragment;

    private PrivateSignUpFragment privateSignUpFragment;

    private TeamSignUpFragment teamSignUpFragment;

    /**
     * The Next button wired in showTeamDomainInfo calls requestJoin on this field, so that popup
     * depends on showTeamDomainJoinFragment or showTeamDomainJoinFragmentFromConfig having run
     * first.
     */
    private TeamDomainJoinFragment teamDomainJoinFragment;

    private TeamDomainRegisterFragment teamDomainRegisterFragment;

    private LoginByAllFragment loginByAllFragment;

    private TeamDomainJoinExistFragment teamDomainJoinExistFragment;

    /**
     * @brief 가입 화면 확인 (가입방법 선택, 개인, 팀)
     * 가입방법 선택 화면일 때 0 이 된다.
     */
    private int selectFragmentType = 0;

    /**
     * Written by the global layout listener from display height changes and handed to the current
     * fragment; it keeps its last value while a change stays within the 150 pixel threshold.
     */
    private boolean keyboardVisible = false;

    /**
     * @brief IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG 로 시작된 경우임
     */
    private boolean teamJoinExistByConfig = false;

    /**
     * @brief IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS 로 시작된 경우임
     */
    private boolean teamJoinExistByBusiness = false;

    /**
     * @brief IS_TEAM_JOIN_NEW_ACCOUNT 로 시작된 경우임
     */
    private boolean teamJoinNewAccount = false;

    /**
     * @brief 로그인 화면으로 시작
     */
    private boolean startLogin = false;

    /**
     * @brief 회원가입 시작
     */
    private boolean startSignUp = false;

    private boolean signUpInProgress = false;

    /**
     * @brief back 처리를 위한 stack 정보
     */
    private HashMap<Integer, String> fragmentOrderStack = new HashMap<>();

    /**
     * Bound by ButterKnife.bind in onCreate, so these views stay null until setContentView and
     * bind have both run.
     */
    @BindView(R.id.toolbar)     Toolbar toolbar;
    /**
     * Team domain confirmation overlay: showTeamDomainInfo fills and shows it, and while it is
     * visible the back key only hides it.
     */
    @BindView(R.id.ll_TeamJoinCheck)        LinearLayout ll_TeamJoinCheck;
    @BindView(R.id.iv_TeamLogo)             ImageView iv_TeamLogo;
    @BindView(R.id.tv_TeamName)             TextView tv_TeamName;
    @BindView(R.id.tv_TeamDomain)           TextView tv_TeamDomain;
    @BindView(R.id.btn_TeamCheckNext)       Button btn_TeamCheckNext;
    @BindView(R.id.tv_RetryCheck)           TextView tv_RetryCheck;

    private GoogleApiClient googleApiClient = null;
    private boolean actionPending = false;

    /**
     * Makes addFragmentName the new top of fragmentOrderStack and returns true when the caller
     * should build and add the fragment, false when it should do nothing. An empty stack gets key
     * 1. With two or more entries, keys size-1 down to 1 are scanned, since the top is checked
     * afterwards; a match on LoginByAllFragment, PrivateSignUpFragment or SelectSignTypeFragment
     * removes that tagged fragment and its entry and closes the gap before the same top check. Any
     * exception is reported and gives false.
     */
    private boolean addFragmentToOrderStack(String addFragmentName) {
        try
        {
            // Keys always run from 1 to size, so size is also the key of the top entry.
            int stackSize = fragmentOrderStack.size();

            PrintLog.printSingleLog("sdsf", "addFragmentOrderStack // addFragmentName >> " + addFragmentName + " // mFragmentOrderStack.size() >> " + fragmentOrderStack.size());

            if(stackSize > 0)
            {
                if(stackSize > 1) {         // Fragment 가 두개 이상 있는 경우에만 같은 Fragment 가 있는지 확인한다.
                    int maxPosition = stackSize;

                    // Example: {1:Select, 2:Login, 3:Private} while adding Login. i=2 matches, key
                    // 2 is removed and the rest become {1:Select, 2:Private}; Private is not
                    // Login, so Login is appended as key 3 and true is returned, and the caller
                    // then adds a new LoginByAllFragment.
                    for(int i = maxPosition - 1; i > 0; i--) {         // 첫 번째(1) 항목은 확인하지 않는다.

                        String nowFragmentName = fragmentOrderStack.get(i);

                        PrintLog.printSingleLog("sdsf", "for(" + i + ") // removeFragmentName >> " + nowFragmentName + " // add fragmentName >> " + addFragmentName);

                        // Names other than the three handled below match without any action, and
                        // the scan moves on to lower keys.
                        if (addFragmentName.equals(nowFragmentName)) {
                            if (nowFragmentName.equals("LoginByAllFragment")) {
                                // The earlier instance is looked up by tag, which is why the
                                // matching show methods add their fragment with a tag equal to its
                                // stack name.
                                Fragment containFragment = getSupportFragmentManager().findFragmentByTag("LoginByAllFragment");
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.remove(containFragment);
                                ft.commit();

                                PrintLog.printSingleLog("sdsf", "LoginByAllFragment >> delete");

                                fragmentOrderStack.remove(i);
                                fragmentOrderStack.put(fragmentOrderStack.size() + 2, addFragmentName);

                                // Renumbering is needed because every top lookup uses get(size),
                                // which returns null when the keys have a gap.
                                compactFragmentOrderStack();

                                PrintLog.printSingleLog("sdsf", "LoginByAllFragment mFragmentOrderStack.size() >> " + fragmentOrderStack.size());

                                // After compaction the top is the former top entry, which the scan
                                // never compared; if it equals the name, false is returned and no
                                // fragment is added.
                                if (fragmentOrderStack.get(fragmentOrderStack.size()).equals(addFragmentName)) {
                                    PrintLog.printSingleLog("sdsf", addFragmentName + " exist");
                                    return false;
                                } else {
                                    fragmentOrderStack.put(fragmentOrderStack.size() + 1, addFragmentName);
                                    PrintLog.printSingleLog("sdsf", addFragmentName + " not exist");
                                    return true;
                                }
                            } else if (nowFragmentName.equals("PrivateSignUpFragment")) {
                                Fragment containFragment = getSupportFragmentManager().findFragmentByTag("PrivateSignUpFragment");
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.remove(containFragment);
                                ft.commit();

                                PrintLog.printSingleLog("sdsf", "PrivateSignUpFragment >> delete");

                                fragmentOrderStack.remove(i);
                                fragmentOrderStack.put(fragmentOrderStack.size() + 2, addFragmentName);

                                compactFragmentOrderStack();

                                PrintLog.printSingleLog("sdsf", "PrivateSignUpFragment mFragmentOrderStack.size() >> " + fragmentOrderStack.size());

                                if (fragmentOrderStack.get(fragmentOrderStack.size()).equals(addFragmentName)) {
                                    PrintLog.printSingleLog("sdsf", addFragmentName + " exist");
                                    return false;
                                } else {
                                    fragmentOrderStack.put(fragmentOrderStack.size() + 1, addFragmentName);
                                    PrintLog.printSingleLog("sdsf", addFragmentName + " not exist");
                                    return true;
                                }
                            } else if (nowFragmentName.equals("SelectSignTypeFragment")) {
                                Fragment containFragment = getSupportFragmentManager().findFragmentByTag("SelectSignTypeFragment");
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.remove(containFragment);
                                ft.commit();

                                PrintLog.printSingleLog("sdsf", "SelectSignTypeFragment >> delete");

                                fragmentOrderStack.remove(i);
                                fragmentOrderStack.put(fragmentOrderStack.size() + 2, addFragmentName);

                                compactFragmentOrderStack();

                                PrintLog.printSingleLog("sdsf", "SelectSignTypeFragment mFragmentOrderStack.size() >> " + fragmentOrderStack.size());

                                if (fragmentOrderStack.get(fragmentOrderStack.size()).equals(addFragmentName)) {
                                    PrintLog.printSingleLog("sdsf", addFragmentName + " exist");
                                    return false;
                                } else {
                                    fragmentOrderStack.put(fragmentOrderStack.size() + 1, addFragmentName);
                                    PrintLog.printSingleLog("sdsf", addFragmentName + " not exist");
                                    return true;
                                }
                            }
                        }
                    }
                }

                PrintLog.printSingleLog("sdsf", "mFragmentOrderStack.size() >> " + fragmentOrderStack.size());

                // With a single entry, or no earlier match, only the top is compared. Equal means
                // the screen is already showing, as on a double tap, and nothing is pushed;
                // otherwise the name goes in at size+1.
                if(fragmentOrderStack.get(fragmentOrderStack.size()).equals(addFragmentName))
                {
                    PrintLog.printSingleLog("sdsf", addFragmentName + " exist");
                    return false;
                }
                else
                {
                    fragmentOrderStack.put(fragmentOrderStack.size() + 1, addFragmentName);
                    PrintLog.printSingleLog("sdsf", addFragmentName + " not exist");
                    return true;
                }
            }
            else {
                // The first screen always starts at key 1, matching the 1-based reads used
                // everywhere else.
                fragmentOrderStack.put(1, addFragmentName);
                PrintLog.printSingleLog("sdsf", addFragmentName + " not exist 0");
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ErrorUtils.reportException(e);
            // Returning false here makes every show method return early, so a failed stack update
            // never adds a screen.
            return false;
        }
    }

    /**
     * 같은 Fragment 를 지우게 되면서 번호가 잘 안 맞을 수 있어서 한번 정리한다.
     */
    private void compactFragmentOrderStack() {
        // Rebuilds the stack with consecutive keys from 1, dropping null or empty names and
        // keeping their order. Only keys 1 through the current entry count are read, so a key
        // above that count is not carried over. Example: keys {1:A, 3:B, 4:C} have a count of 3,
        // so keys 1, 2 and 3 are read and the result is {1:A, 2:B}.
        HashMap<Integer, String> tempStack = new HashMap<>();
        int stackSize = fragmentOrderStack.size();
        for(int i = 1; i <= stackSize; i++) {
            String nowFragmentName = fragmentOrderStack.get(i);
            String nowFragmentLog = "";
            if(!TextUtils.isEmpty(nowFragmentName)) {
                tempStack.put(tempStack.size() + 1, nowFragmentName);
                nowFragmentLog = "nowFragmentName(" + i + ") >> " + nowFragmentName + " // tempStack size >> " + tempStack.size();
            }
            else {
                nowFragmentLog = "nowFragmentName(" + i + ") >> empty // tempStack size >> " + tempStack.size();
            }
            PrintLog.printSingleLog("sdsf", nowFragmentLog);
        }

        PrintLog.printSingleLog("sdsf", "before clear tempStack size >> " + tempStack.size());

        // The field is cleared and refilled in place rather than reassigned, so it keeps the same
        // map object.
        fragmentOrderStack.clear();
        fragmentOrderStack.putAll(tempStack);
        tempStack.clear();

        PrintLog.printSingleLog("sdsf", "mFragmentOrderStack size >> " + fragmentOrderStack.size());
        PrintLog.printSingleLog("sdsf", "tempStack size >> " + tempStack.size());
    }

    /**
     * @brief 이전 화면 정보 삭제
     * @return stack 이 지워졌어?/안 지워졌어?
     */
    private boolean popFragmentOrderStack() {
        // Called by onBackPressed before super.onBackPressed, so the recorded names and the
        // displayed fragments both shrink by one step.
        PrintLog.printSingleLog("sdsf", "removeFragmentOrderStack // mFragmentOrderStack.size() >> " + fragmentOrderStack.size());
        if(fragmentOrderStack.size() > 0)
        {
            // The top key equals the entry count because every insertion keeps the keys
            // consecutive from 1.
            String removeFragmentName = fragmentOrderStack.get(fragmentOrderStack.size());
            PrintLog.printSingleLog("sdsf", "removeFragmentOrderStack // exist fragment name >> " + removeFragmentName);
            // Leaving the team sign-up screen by back is logged as an analytics event before the
            // entry goes.
            if(removeFragmentName.equals("TeamSignUpFragment")) {
                GAUtils.logEvent(this, "SIGNUP_TEAM1 click_back");
            }

            fragmentOrderStack.remove(fragmentOrderStack.size());
            removeCurrentFragment();
            return true;
        }
        else
        {
            // An empty stack removes neither an entry nor a fragment and reports false.
            PrintLog.printSingleLog("sdsf", "removeFragmentOrderStack // not exist 0");
            return false;
        }
    }

    /**
     * findFragmentById returns the fragment most recently added to fl_container, which is the one
     * on screen because these screens stack by add.
     */
    private void removeCurrentFragment() {
        //현재 보여지는 Fragment 스택제거
        Fragment lastFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(lastFragment);
        ft.commit();
    }

    /**
     * Pushes the personal sign-up screen over the current one. A second call while it is on top
     * does nothing, because the stack check returns false.
     */
    private void showPrivateSignUpFragment()
    {
        boolean stackChanged = addFragmentToOrderStack("PrivateSignUpFragment");
        if(!stackChanged) {
            return;
        }

        privateSignUpFragment = new PrivateSignUpFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, privateSignUpFragment, "PrivateSignUpFragment");
        // The back stack entry lets super.onBackPressed undo this add as well.
        ft.addToBackStack(null);
        ft.commit();

        // The title is set only after a real push; onBackPressed sets the same string again when
        // this screen becomes the top once more.
        setActionBarTitle(getString(R.string.text_do_start));
    }

    /**
     * The toolbar title is left to the caller; resetToSelectSignType clears it before calling
     * this.
     */
    private void showSelectSignTypeFragment()
    {
        if (addFragmentToOrderStack("SelectSignTypeFragment")) {
            selectSignTypeFragment = new SelectSignTypeFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_container, selectSignTypeFragment, "SelectSignTypeFragment");
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    private void showTeamSignUpFragment()
    {
        boolean stackChanged = addFragmentToOrderStack("TeamSignUpFragment");
        if(!stackChanged) {
            return;
        }

        teamSignUpFragment = new TeamSignUpFragment();
        Bundle bundle = new Bundle();
        // False marks the new sign-up path. showTeamSignUpExistingFragment builds the same screen
        // with true, and both use the stack name TeamSignUpFragment, so while either is on top the
        // other call is ignored.
        bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);
        teamSignUpFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, teamSignUpFragment, "TeamSignUpFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * 화면 높이 변화로 키보드 표시 여부를 감지하여 현재 Fragment 에 전달한다.
     */
    private void addKeyboardVisibilityListener() {
        try
        {
            final View decorView = getWindow().getDecorView();
            // Registered on the decor view once per creation. Each layout pass compares the
            // visible display height with the height from the previous pass.
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Height change in pixels that must be exceeded before the keyboard state flips.
                private final int keyboardThreshold = 150;
                private final Rect visibleFrame = new Rect();

                private int previousHeight;

                @Override
                public void onGlobalLayout() {
                    decorView.getWindowVisibleDisplayFrame(visibleFrame);
                    int currentHeight = visibleFrame.height();
                    // The first pass only records a height, since there is nothing yet to compare
                    // with.
                    if (previousHeight != 0) {
                        // Example: a height change from 1800 to 1100 gives 1800 > 1250, so the
                        // keyboard counts as shown; a change from 1100 to 1800 gives 1250 < 1800,
                        // so it counts as hidden; a change of 100 keeps the previous state.
                        if (previousHeight > (currentHeight + keyboardThreshold)) {
                            keyboardVisible = true;
                        } else if ((previousHeight + keyboardThreshold) < currentHeight) {
                            keyboardVisible = false;
                        }

                        // The state is pushed on every pass after the first, even when it did not
                        // change; fragments not listed here receive nothing.
                        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                        if(currentFragment != null) {
                            if(currentFragment instanceof CompanyEmailSignUpFragment) {
                                ((CompanyEmailSignUpFragment)currentFragment).updateTitle(keyboardVisible);
                            }
                            else if(currentFragment instanceof PrivateEmailSignUpFragment) {
                                ((PrivateEmailSignUpFragment)currentFragment).updateStageVisibility(keyboardVisible);
                            }
                            else if(currentFragment instanceof TeamDomainSignUpFragment) {
                                ((TeamDomainSignUpFragment)currentFragment).updateStageVisibility(keyboardVisible);
                            }
                            else if(currentFragment instanceof TeamDomainJoinFragment) {
                                ((TeamDomainJoinFragment)currentFragment).setStageVisible(keyboardVisible);
                            }
                            else if(currentFragment instanceof TeamDomainRegisterFragment) {
                                ((TeamDomainRegisterFragment)currentFragment).updateStageVisibility(keyboardVisible);
                            }
                            else if(currentFragment instanceof TeamSignUpFragment) {
                                ((TeamSignUpFragment)currentFragment).setStageHidden(keyboardVisible);
                            }
                        }
                    }

                    // Stored on every pass, so each comparison is against the last layout rather
                    // than the first.
                    previousHeight = currentHeight;
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Confirm finishes the activity and cancel only closes the dialog. onBackPressed shows it for
     * types 4 and 5 when one screen remains.
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.text_notification)
                .content(R.string.text_upgrafe_cancel)
                .positiveText(R.string.text_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .negativeText(R.string.text_cancel)
                .show();
    }

    /**
     * Pushes the team join screen carrying the name, email and password passed in.
     */
    public void showTeamDomainJoinFragment(String userName, String email, String pwd) {
        PrintLog.printSingleLog("sds", "changeTeamDomainJoinFragment");
        boolean stackChanged = addFragmentToOrderStack("TeamDomainJoinFragment");
        if(!stackChanged) {
            return;
        }

        teamDomainJoinFragment = new TeamDomainJoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("NAME", userName);
        bundle.putString("EMAIL", email);
        bundle.putString("PWD", pwd);
        teamDomainJoinFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, teamDomainJoinFragment, "TeamDomainJoinFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Reads the recorded names rather than the FragmentManager and returns an empty string when
     * nothing has been pushed.
     */
    public String getCurrentFragmentName() {
        if(fragmentOrderStack.size() > 0)
        {
            return fragmentOrderStack.get(fragmentOrderStack.size());
        }
        else
        {
            return "";
        }
    }

    /**
     * Also used by the retry link, so the user goes back to the screen under the overlay.
     */
    public void hideTeamJoinCheck() {
        ll_TeamJoinCheck.setVisibility(View.GONE);
    }

    /**
     * Uses replace with no back stack entry, so the framework back stack cannot restore what it
     * replaced. onCreate uses it as the first screen of the business flow, type 4.
     */
    public void showCompanyEmailSignUpFragment() {
        boolean stackChanged = addFragmentToOrderStack("CompanyEmailSignUpFragment");
        if(!stackChanged) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, new CompanyEmailSignUpFragment());
        ft.commit();
    }

    public void showLoginByAllFragment() {
        boolean stackChanged = addFragmentToOrderStack("LoginByAllFragment");
        if(!stackChanged) {
            return;
        }

        loginByAllFragment = new LoginByAllFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, loginByAllFragment, "LoginByAllFragment");
        ft.addToBackStack(null);
        ft.commit();

        setActionBarTitle(getString(R.string.text_start_login));
    }

    /**
     * In the business flow the screen slides in over the current one and the framework back stack
     * can undo it; otherwise it replaces the container content, as the first screen of the
     * new-account flow.
     */
    public void showPrivateEmailSignUpFragment() {
        boolean stackChanged = addFragmentToOrderStack("PrivateEmailSignUpFragment");
        if(!stackChanged) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(teamJoinExistByBusiness) {
            ft.setCustomAnimations(R.anim.show_from_right, R.anim.exit_to_right);
            ft.add(R.id.fl_container, new PrivateEmailSignUpFragment());
            ft.addToBackStack(null);
        }
        else {
            ft.replace(R.id.fl_container, new PrivateEmailSignUpFragment());
        }
        ft.commit();
    }

    /**
     * First screen of the config flow, type 3: replace with no back stack entry, and the argument
     * marks where the flow came from.
     */
    public void showTeamDomainJoinExistFragment() {
        boolean stackChanged = addFragmentToOrderStack("TeamDomainJoinExistFragment");
        if(!stackChanged) {
            return;
        }

        teamDomainJoinExistFragment = new TeamDomainJoinExistFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", true);
        teamDomainJoinExistFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, teamDomainJoinExistFragment, "TeamDomainJoinExistFragment");
        ft.commit();
    }

    /**
     * Same screen as showTeamDomainJoinFragment, for a user already known to the app: name and id
     * come from BizPref.Config, the password is passed empty and the config flag is set.
     */
    public void showTeamDomainJoinFragmentFromConfig() {
        boolean stackChanged = addFragmentToOrderStack("TeamDomainJoinFragment");
        if(!stackChanged) {
            return;
        }

        teamDomainJoinFragment = new TeamDomainJoinFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", true);
        bundle.putString("NAME", BizPref.Config.getUserName(this));
        bundle.putString("EMAIL", BizPref.Config.getUserId(this));
        bundle.putString("PWD", "");
        teamDomainJoinFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, teamDomainJoinFragment, "TeamDomainJoinFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Pushes the team domain register screen with the business flag false. onBackPressed refuses
     * to leave it once its registered field is true.
     */
    public void showTeamDomainRegisterFragment(String userName, String email, String pwd) {
        PrintLog.printSingleLog("sds", "replaceTeamDomainRegisterFragment");

        boolean stackChanged = addFragmentToOrderStack("TeamDomainRegisterFragment");
        if(!stackChanged) {
            return;
        }

        teamDomainRegisterFragment = new TeamDomainRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);
        bundle.putString("NAME", userName);
        bundle.putString("EMAIL", email);
        bundle.putString("PWD", pwd);
        teamDomainRegisterFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, teamDomainRegisterFragment, "TeamDomainRegisterFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Identical except for the business flag set to true. Both share one stack name, so while
     * either is on top the other is ignored.
     */
    public void showTeamDomainRegisterExistingFragment(String userName, String email, String pwd) {
        PrintLog.printSingleLog("sds", "replaceTeamDomainRegisterFragment");

        boolean stackChanged = addFragmentToOrderStack("TeamDomainRegisterFragment");
        if(!stackChanged) {
            return;
        }

        teamDomainRegisterFragment = new TeamDomainRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", true);
        bundle.putString("NAME", userName);
        bundle.putString("EMAIL", email);
        bundle.putString("PWD", pwd);
        teamDomainRegisterFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, teamDomainRegisterFragment, "TeamDomainRegisterFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Added without a tag, so findFragmentByTag cannot locate it; only its name is tracked in the
     * stack.
     */
    public void showTeamDomainSignUpFragment(String userName, String email, String pwd) {
        boolean stackChanged = addFragmentToOrderStack("TeamDomainSignUpFragment");
        if(!stackChanged) {
            return;
        }

        Fragment teamDomainSignUpFragment = new TeamDomainSignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("NAME", userName);
        bundle.putString("EMAIL", email);
        bundle.putString("PWD", pwd);
        teamDomainSignUpFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, teamDomainSignUpFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void showTeamSignUpExistingFragment() {
        boolean stackChanged = addFragmentToOrderStack("TeamSignUpFragment");
        if(!stackChanged) {
            return;
        }

        teamSignUpFragment = new TeamSignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", true);
        teamSignUpFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, teamSignUpFragment, "TeamSignUpFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Goes back to the method-choice screen with type 0 and an empty title; if that screen is
     * already on top, nothing is pushed.
     */
    public void resetToSelectSignType() {
        selectFragmentType = 0;

        setActionBarTitle("");
        showSelectSignTypeFragment();
    }

    /**
     * Only hides the toolbar title; the up arrow enabled in onCreate stays as it is.
     */
    public void disableHomeUp() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * While true, back on the team join or login screen opens the logout dialog instead of moving
     * between screens.
     */
    public void setLoginRequestPending(boolean requestPending) {
        loginRequestPending = requestPending;
    }

    /**
     * Sets the title and turns its display back on, undoing disableHomeUp and the hidden title
     * from onCreate.
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /**
     * @param flowSubDomR001Res 팀 도메인 정보가 넘어온다.
     * @brief 팀 도메인 확인 팝업에 팀 도메인 정보 갱신
     */
    public void showTeamDomainInfo(final TX_FLOW_SUB_DOM_R001_RES flowSubDomR001Res) {
        try
        {
            PrintLog.printSingleLog("sds", "mFlowSubDomR001Res.getSUB_DOM_LOGO_URL() >> " + flowSubDomR001Res.getSubDomainLogoUrl());
            // An empty logo URL hides the image at once; Glide still runs, and its listener then
            // hides or shows the image by the load result.
            if(TextUtils.isEmpty(flowSubDomR001Res.getSubDomainLogoUrl())) {
                iv_TeamLogo.setVisibility(View.GONE);
            }
            else {
                iv_TeamLogo.setVisibility(View.VISIBLE);
            }

            Glide.with(this)
                    .load(flowSubDomR001Res.getSubDomainLogoUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            iv_TeamLogo.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal handling of the
                            // failure or the loaded image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            iv_TeamLogo.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(iv_TeamLogo);
            tv_TeamName.setText(flowSubDomR001Res.getSubDomainName());
            tv_TeamDomain.setText(flowSubDomR001Res.getSubDomainUrl());

            btn_TeamCheckNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on teamDomainJoinFragment set by one of the team join show methods.
                    teamDomainJoinFragment.requestJoin();
                    GAUtils.logEvent(SelectSignTypeActivity.this, "SIGNUP_TEAM3 click_req_join");
                }
            });
            tv_RetryCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideTeamJoinCheck();
                    GAUtils.logEvent(SelectSignTypeActivity.this, "SIGNUP_TEAM3 click_again");
                }
            });
            // The overlay is shown only after every view and listener is set, so an exception
            // earlier leaves it as it was.
            ll_TeamJoinCheck.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ErrorUtils.reportException(e);
        }
    }

    /**
     * Type values set in this class: 0 choice, 1 personal, 2 team, 3 config join, 4 business, 5
     * new account, 6 login. onBackPressed and onOptionsItemSelected read them, and back never
     * resets them.
     */
    public void onPrivateTypeClick() {
        PrintLog.printSingleLog("sds", "onClick >> iv_Private");
        selectFragmentType = 1;
        showPrivateSignUpFragment();
    }

    /**
     * Team sign-up click: type 2, then the team screen is pushed through the stack check.
     */
    public void onTeamTypeClick() {
        PrintLog.printSingleLog("sds", "onClick >> iv_Team");
        selectFragmentType = 2;
        showTeamSignUpFragment();
    }

    /*************************************************************************************************************/
    /******************************************    Override Function  ********************************************/
    /*************************************************************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PrintLog.printSingleLog("sds", "select sign type activity // onActivityResult // requestCode >> " + requestCode + " // resultCode >> " + resultCode);
    }

    @Override
    public void onBackPressed() {
        PrintLog.printSingleLog("sds", "select sign type activity >> on back pressed !! // mSelectFragmentType >> " + selectFragmentType);
        // On an empty stack get(0) is null, and the back press is then ignored entirely: no pop
        // and no super call.
        String nowFragmentName = fragmentOrderStack.get(fragmentOrderStack.size());
        if(nowFragmentName == null) {
            return;
        }
        if(nowFragmentName.equals("TeamDomainRegisterFragment")) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if(currentFragment != null) {
                if(currentFragment instanceof TeamDomainRegisterFragment) {
                    // Once registration succeeded, back is swallowed, so the finished registration
                    // cannot be backed out of.
                    if(((TeamDomainRegisterFragment)currentFragment).registered) { // 등록 성공했으면 스택 지우지 않는다.
                        return;
                    }
                }
            }
        }
        if(nowFragmentName.equals("TeamDomainJoinFragment") || nowFragmentName.equals("LoginByAllFragment"))
        { // 요청 진행중이면 화면 이동 대신 로그아웃 처리한다.
            // A pending request keeps the stack untouched and asks for logout instead.
            if(loginRequestPending) {
                loginApi.showLogoutDialog();
                return;
            }
        }

        if(ll_TeamJoinCheck.getVisibility() == View.VISIBLE) { // 팀 가입 확인 팝업이 보이면 닫기만 한다.
            ll_TeamJoinCheck.setVisibility(View.GONE);
            return;
        }

        // The recorded name and the fragment in the container are removed first; all later checks
        // use the size after this pop.
        popFragmentOrderStack();
        // Empty after the pop: finish is called, and super.onBackPressed below still runs.
        if(fragmentOrderStack.size() == 0) {
            finish();
            PrintLog.printSingleLog("sds", "on back >> size == 0");
        }
        else {
            // The title is set 100 ms later from whatever top the stack holds then. Only the login
            // and personal sign-up screens get a title; every other screen gets an empty one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String currentFragment = fragmentOrderStack.get(fragmentOrderStack.size());
                    if(currentFragment == null) {
                        return;
                    }
                    if(currentFragment.equals("LoginByAllFragment")) {
                        setActionBarTitle(getString(R.string.text_start_login));
                        PrintLog.printSingleLog("sds", "on back >> login");
                    }
                    else if(currentFragment.equals("PrivateSignUpFragment")) {
                        setActionBarTitle(getString(R.string.text_do_start));
                        PrintLog.printSingleLog("sds", "on back >> start");
                    }
                    else {
                        setActionBarTitle("");
                        PrintLog.printSingleLog("sds", "on back >> title ''");
                    }
                }
            }, 100);
        }

        // 등록된 Fragment 의 개수가 1개 이면서 type 이 4, 5 인 경우 Exit 다이얼로그를 띄운다.
        if(fragmentOrderStack.size() == 1 &&
                (selectFragmentType == 4 || selectFragmentType == 5)) {
            // Example: type 4 with {1:CompanyEmail, 2:PrivateEmail}; the pop leaves one entry, so
            // the exit dialog opens. With three entries, two remain and the title is hidden
            // instead.
            showExitDialog();
        }
        else if(fragmentOrderStack.size() > 1 && (selectFragmentType == 4 || selectFragmentType == 5)) {
            disableHomeUp();
        }

        PrintLog.printSingleLog("sds", "onBackPressed // mFragmentOrderStack.size() >> " + fragmentOrderStack.size());

        // Reached by every back that got this far; it pops the framework back stack entry that add
        // plus addToBackStack created, or finishes the activity when there is none.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.select_sign_type_activity);
            ButterKnife.bind(this);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

            // Added once per creation, before any fragment is shown, so the first screen already
            // receives keyboard updates.
            addKeyboardVisibilityListener();

            // LoginApi has to exist before the first screen is pushed, because onResume and
            // onBackPressed call it.
            loginApi = new LoginApi(this);

            teamJoinExistByConfig = getIntent().getBooleanExtra("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", false);
            teamJoinNewAccount = getIntent().getBooleanExtra("IS_TEAM_JOIN_NEW_ACCOUNT", false);
            teamJoinExistByBusiness = getIntent().getBooleanExtra("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_BUSINESS", false);
            startLogin = getIntent().getBooleanExtra("IS_START_LOGIN", false);
            startSignUp = getIntent().getBooleanExtra("IS_START_SIGN_UP", false);
            // Only the first true flag counts, in this order: config, business, new account,
            // login; with none set the method-choice screen opens with type 0.
            if(teamJoinExistByConfig) {
                selectFragmentType = 3;
                showTeamDomainJoinExistFragment();
            }
            else if(teamJoinExistByBusiness) {
                selectFragmentType = 4;
                showCompanyEmailSignUpFragment();
            }
            else if(teamJoinNewAccount) {
                selectFragmentType = 5;
                showPrivateEmailSignUpFragment();
            }
            else if(startLogin) {
                selectFragmentType = 6;
                showLoginByAllFragment();
            }
            else {
                selectFragmentType = 0;
                showSelectSignTypeFragment();
            }

            PrintLog.printSingleLog("sds", "mSelectFragmentType >> " + selectFragmentType);
            // comTran is created after the first screen is requested, and msgTrSend sends through
            // it.
            this.comTran = new ComTran(this, this);

            GAUtils.logUnusedEvent(this, "SIGNUP");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failure during setup is reported, and the activity stays open with whatever had
            // been set up by then.
            ErrorUtils.reportException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Logged on every destroy, including finish through the exit dialog or back on the last
        // screen.
        GAUtils.logEvent(this, "SIGNUP click_back");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Every type value set in this class lies in 0 to 6, so the up arrow acts as back
                // in every flow.
                if(selectFragmentType >= 0 && selectFragmentType <= 6) {
                    onBackPressed();
                    return true;
                }
                break;
        }
        // Menu items other than home go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        loginApi.refreshRequestTeamJoin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lock check runs only for the business and new-account flows, types 4 and 5.
        if(teamJoinExistByBusiness || teamJoinNewAccount) {
            checkLockScreen();
        }
    }

    /*************************************************************************************************************/
    /********************************************    variable define  ********************************************/
    /*************************************************************************************************************/

    private ComTran comTran = null;

    /**
     * Created in onCreate and used by onResume, onBackPressed and the pending-login logout dialog.
     */
    private LoginApi loginApi = null;

    private TimerTask timerTask = null;

    private boolean loginRequestPending = false; // true 이면 back 으로 화면이동 시키지 않는다.

    /*************************************************************************************************************/
    /********************************************      TR Receive      ********************************************/
    /*************************************************************************************************************/

    @Override
    public void msgTrCancel(String s) {

    }

    @Override
    public void msgTrError(String s) {

    }

    @Override
    public void msgTrRecv(String trcode, Object object) {

    }

    /**
     * Builds and sends the request for the given code; other codes are ignored.
     */
    @Override
    public void msgTrSend(String trcode) {
        try{
            // Push removal sends the stored user id, registration time and FCM token from
            // BizPref.Config.
            if(trcode.equals("COLABO2_FCM_PUSH_D001")){
                TX_COLABO2_FCM_PUSH_D001_REQ flowFcmPushD001Req = new TX_COLABO2_FCM_PUSH_D001_REQ(this, "COLABO2_FCM_PUSH_D001");
                flowFcmPushD001Req.setUserId(BizPref.Config.getUserId(this));
                flowFcmPushD001Req.setRegisterDttm(BizPref.Config.getRegisterDateTime(this));
                flowFcmPushD001Req.setPushId(BizPref.Config.getFcmToken(this));
                comTran.requestTran("COLABO2_FCM_PUSH_D001", flowFcmPushD001Req.getSendMessage());
            } else if(trcode.equals("COLABO2_LOGOUT_R001")) {
                TX_COLABO2_LOGOUT_R001_REQ flowLogout = new TX_COLABO2_LOGOUT_R001_REQ(this, trcode);
                flowLogout.setUserId(BizPref.Config.getUserId(this));
                flowLogout.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(this));
                // Logout is sent through requestTranWithFlag with the flag set to FALSE, unlike
                // the push request above.
                comTran.requestTranWithFlag(trcode, flowLogout.getSendMessage(), Boolean.FALSE);
            }
        } catch (Exception e) {
            // A failure here is only printed, not reported through ErrorUtils as in the other
            // catch blocks.
            e.printStackTrace();
        }
    }
}
