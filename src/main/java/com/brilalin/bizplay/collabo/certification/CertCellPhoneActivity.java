/*
 * Runs the cell phone certification step for a caller that waits for a result. It picks the entry
 * or re-certification fragment by comparing the "fragment" extra with the re-certification
 * fragment's title. It reports RESULT_CANCELED when the user backs out or taps up. SMS text that
 * arrives in a new intent goes to the code-entry fragment if that fragment is showing. Each time
 * the activity starts it runs the lock screen check.
 */
package com.brilalin.bizplay.collabo.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

public class CertCellPhoneActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Sets the result before finishing so the caller receives RESULT_CANCELED rather than a
        // success code.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.config_my_profile_cert_cellphone);
        Toolbar toolbar = findViewById(R.id.tb_cert_cellphone);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_cellphone_cert);
        }

        // Instantiated even when the extra names a different fragment, only so its title can be
        // read for the comparison below.
        InputCellPhoneReCertificationFragment reCertification = new InputCellPhoneReCertificationFragment();
        if(savedInstanceState != null) {
            // The fragment manager restores the fragment that was already in the container.
        } else if(getIntent().hasExtra("fragment") && reCertification.getTitle().equals(getIntent().getStringExtra("fragment"))) {
            FragmentManager fragmentMgr = getSupportFragmentManager();
            FragmentTransaction fragTrans = fragmentMgr.beginTransaction();
            reCertification.setArguments(getIntent().getExtras());
            fragTrans.replace(R.id.fl_Container, reCertification, reCertification.getTitle());
            fragTrans.commit();
        } else {
            FragmentManager fragmentMgr = getSupportFragmentManager();
            FragmentTransaction fragTrans = fragmentMgr.beginTransaction();
            InputCellPhoneFragment pnCertification = new InputCellPhoneFragment();
            pnCertification.setArguments(getIntent().getExtras());
            fragTrans.replace(R.id.fl_Container, pnCertification, pnCertification.getTitle());
            fragTrans.commit();
        }

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, not just on first creation.
        checkLockScreen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fragment currently in the container is checked. If it is not the code-entry
        // fragment, the SMS text is dropped, and a missing "smsBody" extra passes null on.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_Container);
        if(fragment instanceof InputCertNumberFragment) {
            ((InputCertNumberFragment) fragment).setCertNumber(intent.getStringExtra("smsBody"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow cancels the same way back does.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
