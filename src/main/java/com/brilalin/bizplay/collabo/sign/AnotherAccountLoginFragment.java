/*
 * Login-choice fragment whose second button behaves differently depending on the host activity.
 * When hosted by SignUpActivity, it opens the stored member URL in BizBrowser, or shows a notice
 * dialog if no URL is stored. Any other host starts LoginByID instead. The activity reference is
 * captured in onStart and used by onResume and the click handler, so both rely on onStart having
 * run first. onStop disconnects the Google API client when one is set and connected.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.LoginByID;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

import java.util.TimerTask;

public class AnotherAccountLoginFragment extends BaseFragment {

    /**
     * Also used as the fragment title set in the constructor.
     */
    private final String logTag = "AnotherAccountLoginFragment";

    private GoogleApiClient googleApiClient;
    private TextView googleLoginButton;
    private TextView bizplayLoginButton;

    private boolean pendingLogin = false;
    private TimerTask loginTimer = null;
    /**
     * Set in onStart, which runs before onResume, so Collabo.setCurrentActivity receives the
     * current host.
     */
    private Activity activity = null;

    public AnotherAccountLoginFragment() {
        super();
        setTitle(logTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.another_account_login_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Collabo.setCurrentActivity(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                // stopAutoManage requires a FragmentActivity, so this cast needs the host to be
                // one. Nothing is done when the client is not connected.
                googleApiClient.stopAutoManage((FragmentActivity) activity);
                googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = view;

        googleLoginButton = (TextView) findView(R.id.startWithGoogle);
        bizplayLoginButton = (TextView) findView(R.id.startWithBizplay);
        bizplayLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBizplayLogin(view);
            }
        });
    }

    public void handleBizplayLogin(View view) {
        try {
            if (activity instanceof SignUpActivity) {
                // An empty or unset member URL leads to the notice dialog instead of opening the
                // browser.
                String memUrl = BizPref.Config.getMemberUrl(activity);
                if (TextUtils.isEmpty(memUrl)) {
                    new MaterialDialog.Builder(this.activity).title(R.string.menu_notification).content(R.string.singup_alert).positiveText(R.string.text_confirm).show();
                } else {
                    Intent intent = new Intent(getActivity(), BizBrowser.class);
                    intent.putExtra("URL", BizPref.Config.getMemberUrl(getActivity()));
                    startActivity(intent);
                }

                // The sign-up click is logged whether or not a URL was found.
                GAUtils.logEvent(activity, "SIGNUP click_bizplay");
            } else {
                Intent intent = new Intent(activity, LoginByID.class);
                startActivity(intent);
                GAUtils.logEvent(activity, GAEventsConstants.LOGIN_ALL.clickBizplayEvent);
            }
        } catch (Exception e) {
            // Any failure in either branch, such as an error starting the activity, shows the
            // generic error dialog.
            ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
        }
    }
}
