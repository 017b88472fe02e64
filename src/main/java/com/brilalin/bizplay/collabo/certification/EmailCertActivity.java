/*
 * Hosts the email certification screen behind a custom title bar whose back button simply finishes
 * the activity. It builds an Extra_Cert from the launching intent and hands its bundle to one of
 * two fragments. The email entry fragment is used when the "fragment" extra equals that fragment's
 * title, and the email confirmation fragment otherwise. When the main container is tagged as the
 * review list, a second back press within two seconds exits the whole task; otherwise back closes
 * only this screen.
 */
package com.brilalin.bizplay.collabo.certification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Cert;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

public class EmailCertActivity extends BaseActivity {

    /**
     * Kept so the hint toast can be cancelled when the second press exits.
     */
    private Toast exitToast;
    /**
     * Time in milliseconds of the press that opened the current window. Starting at 0 makes the
     * first press always fall outside the two-second window.
     */
    private long lastBackPressTime = 0;

    public void showExitToast() {
        exitToast = UIUtils.CollaboToast.makeText(this, getString(R.string.toast_finish_app), Toast.LENGTH_SHORT);
        exitToast.show();
    }

    @Override
    public void handleBackPressed() {

        if(findViewById(UIUtils.getMainContainerId()).getTag() == "ReviewListView") {
            // 시간내에 back버튼을 한번 더 누르면 종료
            if(System.currentTimeMillis() > lastBackPressTime + 2000 ){
                // Example: a press at 10000 ms stores 10000 and shows the toast. A press at 11500
                // ms is within 10000 + 2000 and exits, while one at 12500 ms opens a new window
                // instead.
                lastBackPressTime = System.currentTimeMillis();
                showExitToast();
                return;
            }

            // 2초 이내 백버튼 한번 더 클릭 시 앱 종료
            if(System.currentTimeMillis() <= lastBackPressTime + 2000) {
                // Finishes this activity and the ones below it in the task that share its
                // affinity, which ends the app from the user's view.
                ActivityCompat.finishAffinity(this);
                exitToast.cancel();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure while building the screen is caught and shown as an error dialog instead of
        // crashing, which can leave the activity open without a fragment.
        try {
            setContentView(R.layout.comm_activity_of_fragment_custom_titlebar);

            Toolbar toolbar = findViewById(R.id.toolbar);

            TextView tv_Title = findViewById(R.id.tv_Title);
            tv_Title.setText(getString(R.string.activity_title_emailcert));

            Button btn_Back = findViewById(R.id.btn_Back);

            btn_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            toolbar.setBackgroundColor(Color.WHITE);
            tv_Title.setTextColor(Color.BLACK);
            btn_Back.setBackgroundResource(R.drawable.ic_arrow_back_black_24dp);

            InputEmailAddressFragment inputEmailAddressFragment = new InputEmailAddressFragment();
            Extra_Cert certExtras = new Extra_Cert(EmailCertActivity.this, getIntent());

            if(savedInstanceState != null) {
                // The fragment manager restores the fragment that was already in the container.
            } else if(getIntent().hasExtra("fragment") && inputEmailAddressFragment.getTitle().equals(getIntent().getStringExtra("fragment"))) {
                FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
                inputEmailAddressFragment.setArguments(certExtras.getBundle());
                fragTrans.replace(R.id.fl_Container, inputEmailAddressFragment, inputEmailAddressFragment.getTitle());
                fragTrans.commit();
            }else {
                FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
                EmailCertFragment emailCertFragment = new EmailCertFragment();
                emailCertFragment.setArguments(certExtras.getBundle());
                fragTrans.replace(R.id.fl_Container, emailCertFragment, emailCertFragment.getTitle());
                fragTrans.commit();
            }

            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(EmailCertActivity.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }
}
