package com.brilalin.bizplay.collabo.lockscreen;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * 잠금 비밀번호 설정화면
 * Opened from PasswordSetting (ISMODIFY when changing it). The four-digit PIN is typed twice on
 * the lock screen's pad; when both entries match it is stored as the password LockScreenActivity
 * checks. Cancel or back leaves the stored password as it was.
 */
public class LockScreenSetActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] PAD_IDS = {R.id.tv_pad_0, R.id.tv_pad_1, R.id.tv_pad_2, R.id.tv_pad_3,
            R.id.tv_pad_4, R.id.tv_pad_5, R.id.tv_pad_6, R.id.tv_pad_7, R.id.tv_pad_8, R.id.tv_pad_9};

    private TextView tvPasswordDescription2;
    private View[] passwordViews;

    private String passwordInput = "";
    // The first entry, kept while the same PIN is typed again.
    private String firstInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_activity);

        ((TextView) findViewById(R.id.tv_password_description_1)).setText(R.string.text_password);
        tvPasswordDescription2 = findViewById(R.id.tv_password_description_2);
        tvPasswordDescription2.setText(R.string.text_password_input_description);
        findViewById(R.id.rl_fingerprint).setVisibility(View.GONE);
        passwordViews = new View[]{findViewById(R.id.password_view_1), findViewById(R.id.password_view_2),
                findViewById(R.id.password_view_3), findViewById(R.id.password_view_4)};

        for (int id : PAD_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.rl_pad_delete).setOnClickListener(this);
        TextView tvPadCancel = findViewById(R.id.tv_pad_cancel);
        tvPadCancel.setText(R.string.text_password_cancel);
        tvPadCancel.setOnClickListener(this);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void handleBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pad_cancel) {
            handleBackPressed();
        } else if (id == R.id.rl_pad_delete) {
            if (passwordInput.length() > 0) {
                passwordInput = passwordInput.substring(0, passwordInput.length() - 1);
                updatePasswordDots();
            }
        } else if (passwordInput.length() < 4) {
            passwordInput = passwordInput.concat(((TextView) view).getText().toString());
            updatePasswordDots();
            if (passwordInput.length() == 4) {
                onPasswordEntered();
            }
        }
    }

    private void onPasswordEntered() {
        if (firstInput == null) {
            firstInput = passwordInput;
            tvPasswordDescription2.setText(R.string.text_hint_re_input_password);
        } else if (firstInput.equals(passwordInput)) {
            BizPref.Config.setPassword(this, passwordInput);
            BizPref.Config.setIncorrectCount(this, 0);
            setResult(RESULT_OK);
            finish();
            return;
        } else {
            // A different second entry starts over from the first.
            firstInput = null;
            tvPasswordDescription2.setText(R.string.text_password_not_match);
            tvPasswordDescription2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
        }
        passwordInput = "";
        updatePasswordDots();
    }

    private void updatePasswordDots() {
        for (int i = 0; i < passwordViews.length; i++) {
            passwordViews[i].setBackgroundResource(passwordInput.length() > i
                    ? R.drawable.shape_password_check : R.drawable.shape_password_uncheck);
        }
    }
}
