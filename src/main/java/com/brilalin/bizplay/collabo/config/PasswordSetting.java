/*
 * Runs the security settings screen, where a four-character app password and fingerprint unlock
 * are switched on or off, both kept in BizPref.Config. When a password is already stored, onCreate
 * first launches the lock screen through lockScreenLauncher, and onLockScreenResult closes this
 * screen unless that check returns RESULT_OK. The password toggle either opens
 * LockScreenSetActivity to create a password or clears the password and fingerprint flag together.
 * onResume re-reads the stored password on every return, so the toggle and the modify label follow
 * what was actually saved.
 */
package com.brilalin.bizplay.collabo.config;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenSetActivity;

/**
 * 보안설정화면
 */
public class PasswordSetting extends BaseActivity {
    @BindView(R.id.tb_password) Toolbar tbPassword;
    @BindView(R.id.tbtn_passwordSetting) ToggleButton tbtnPassword;
    @BindView(R.id.ll_fingerprintSetting) LinearLayout llFingerprintSetting;
    @BindView(R.id.tbtn_fingerprintSetting) ToggleButton tbtnFingerprint;
    @BindView(R.id.tv_fingerprint) TextView tvFingerprint;
    @BindView(R.id.tv_fingerprint_description) TextView tvFingerprintDescription;
    @BindView(R.id.tv_passwordModify) TextView tvPasswordModify;

    // 잠금화면 확인 결과를 받는다
    private ActivityResultLauncher<Intent> lockScreenLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onLockScreenResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_setting_activity);
        ButterKnife.bind(this);

        // A password counts as set only when exactly 4 characters are stored; the empty string
        // written when the toggle is switched off fails this check.
        if (BizPref.Config.getPassword(this).length() == 4) {
            Intent intent = new Intent(this, LockScreenActivity.class)
                    .putExtra("IS_PASSWORDSETTING", true);
            lockScreenLauncher.launch(intent);
        }

        setSupportActionBar(tbPassword);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_password_setting);
        }

        // Without a password, the modify label and fingerprint toggle are greyed out and the
        // fingerprint toggle is unchecked; the fingerprint block below may change the fingerprint
        // toggle again.
        if (BizPref.Config.getPassword(this).length() == 4) {
            tbtnPassword.setChecked(true);
            enablePasswordModify();
            enableFingerprintSetting();
        } else {
            tbtnPassword.setChecked(false);
            disablePasswordModify();
            tbtnFingerprint.setChecked(false);
            disableFingerprintSetting();
        }

        // The fingerprint row starts hidden. It is shown only if USE_FINGERPRINT is granted, the
        // keyguard is secure, fingerprint hardware exists and at least one fingerprint is
        // enrolled; a null FingerprintManager leaves it hidden.
        llFingerprintSetting.setVisibility(View.GONE);

        // 지문설정 권한 받았는지 체크
        int useFingerprintPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.USE_FINGERPRINT);
        if (useFingerprintPermission == PackageManager.PERMISSION_GRANTED) {
            KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);

            // 지문 사용 가능 및 등록되어 있는 지문이 있는지 체크
            if(keyguardManager.isKeyguardSecure() && fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()){
                llFingerprintSetting.setVisibility(View.VISIBLE);

                // When the row is shown, the stored flag overrides the earlier choice: only "Y"
                // checks and enables the toggle, and any other value unchecks and greys it.
                if (BizPref.Config.getFingerprintYn(this).equals("Y")) {
                    tbtnFingerprint.setChecked(true);
                    enableFingerprintSetting();
                } else {
                    tbtnFingerprint.setChecked(false);
                    disableFingerprintSetting();
                }
            }
        }

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private void onLockScreenResult(androidx.activity.result.ActivityResult result) {
        // Any result other than RESULT_OK, including backing out of the lock screen, closes this
        // screen, so the settings are not reachable without passing the check.
        if (result.getResultCode() != RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs again after LockScreenSetActivity returns: if a 4-character password was saved, the
        // toggle stays on and the dependent controls are enabled; otherwise the toggle goes back
        // off.
        if (BizPref.Config.getPassword(this).length() == 4) {
            tbtnPassword.setChecked(true);
            enablePasswordModify();
            enableFingerprintSetting();
        } else {
            tbtnPassword.setChecked(false);
            disablePasswordModify();
        }
    }

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @OnClick(
            {
                    R.id.tbtn_passwordSetting,
                    R.id.tv_passwordModify,
                    R.id.tbtn_fingerprintSetting
            }
    )
    public void onViewClick(View view){
        // ToggleButton flips its checked state before the click listener runs, so isChecked
        // reports the state the user just chose.
        switch(view.getId())
        {
            case R.id.tbtn_passwordSetting:
                if (tbtnPassword.isChecked()) {
                    // The set screen is opened 150 ms later on this thread's looper. The toggle
                    // stays checked meanwhile, and onResume unchecks it on return if no password
                    // was saved.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 비밀번호 설정화면으로 넘어간다.
                            Intent intent = new Intent(PasswordSetting.this, com.brilalin.bizplay.collabo.lockscreen.LockScreenSetActivity.class);
                            startActivity(intent);
                        }
                    }, 150L);

                } else {
                    // Turning the password off also unchecks fingerprint unlock and stores "N", so
                    // the fingerprint flag is not left on without a password.
                    disablePasswordModify();
                    BizPref.Config.setPassword(this, "");
                    disableFingerprintSetting();
                    tbtnFingerprint.setChecked(false);
                    BizPref.Config.setFingerprintYn(this, "N");
                }
                break;

            case R.id.tv_passwordModify:
                // 비밀번호 설정화면으로 넘어간다.
                Intent intent = new Intent(this, LockScreenSetActivity.class);
                // Unlike the toggle path, this passes ISMODIFY as true. The label is made
                // unclickable while no password is set, so taps reach here only while one exists.
                intent.putExtra("ISMODIFY", true);
                startActivity(intent);
                break;

            case R.id.tbtn_fingerprintSetting:
                if (tbtnFingerprint.isChecked()) {
                    BizPref.Config.setFingerprintYn(this, "Y");
                } else {
                    BizPref.Config.setFingerprintYn(this, "N");
                }

                break;
        }
    }

    /**
     * These helpers change only clickability and text colour; whether the fingerprint row is
     * visible is decided separately in onCreate.
     */
    private void disablePasswordModify() {
        tvPasswordModify.setClickable(false);
        tvPasswordModify.setTextColor(Color.parseColor("#A2A2A2"));
    }

    private void enablePasswordModify() {
        tvPasswordModify.setClickable(true);
        tvPasswordModify.setTextColor(Color.parseColor("#333333"));
    }

    private void disableFingerprintSetting() {
        tvFingerprint.setTextColor(Color.parseColor("#A2A2A2"));
        tvFingerprintDescription.setTextColor(Color.parseColor("#A2A2A2"));
        tbtnFingerprint.setClickable(false);
    }

    private void enableFingerprintSetting() {
        tvFingerprint.setTextColor(Color.parseColor("#333333"));
        tvFingerprintDescription.setTextColor(Color.parseColor("#808080"));
        tbtnFingerprint.setClickable(true);
    }
}
