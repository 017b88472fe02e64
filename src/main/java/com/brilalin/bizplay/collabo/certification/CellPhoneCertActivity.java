/*
 * Hosts the phone certification screen: it sets up a white toolbar with an up arrow and a fixed
 * title, then places one of two input fragments in the shared container. The intent's "fragment"
 * extra picks the re-certification fragment when it equals that fragment's title. Any other value,
 * or no extra, gives the phone number fragment. All intent extras are passed on as the chosen
 * fragment's arguments.
 */
package com.brilalin.bizplay.collabo.certification;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

public class CellPhoneCertActivity extends BaseActivity {

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        // Calls finish after the base handling so that a back press closes this activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comm_activity_of_fragment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.parseColor("#111111"));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_title_cellphone_cert));

        // Built up front even when it goes unused, because its title is the key compared with the
        // "fragment" extra.
        InputPhoneNumberReCertificationFragment reCertification = new InputPhoneNumberReCertificationFragment();
        if(savedInstanceState != null) {
            // The fragment manager restores the fragment that was already in the container.
        } else if(getIntent().hasExtra("fragment") && reCertification.getTitle().equals(getIntent().getStringExtra("fragment"))) {
            FragmentManager fragmentMgr = getSupportFragmentManager();
            FragmentTransaction fragTrans = fragmentMgr.beginTransaction();
            reCertification.setArguments(getIntent().getExtras());
            // The title doubles as the fragment tag, so the fragment can later be found by the
            // same string that selected it.
            fragTrans.replace(R.id.fl_Container, reCertification, reCertification.getTitle());
            fragTrans.commit();
        } else {
            FragmentManager fragmentMgr = getSupportFragmentManager();
            FragmentTransaction fragTrans = fragmentMgr.beginTransaction();
            InputPhoneNumberFragment pnCertification = new InputPhoneNumberFragment();
            pnCertification.setArguments(getIntent().getExtras());
            fragTrans.replace(R.id.fl_Container, pnCertification, pnCertification.getTitle());
            fragTrans.commit();
        }

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }
}
