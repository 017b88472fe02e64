/*
 * Lets the user choose a text size from radio buttons, storing the chosen button's own text size
 * in pixels. onCreate checks the button whose size matches the stored value. finish saves the
 * current choice and logs which size was picked, so the choice is stored whatever triggers finish,
 * back included.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

/**
 * 폰트크기설정화면
 */
public class TextSizeSetting extends BaseActivity {
    private RadioGroup textSizeGroup;

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    public void finish() {
        try {
            // The checked button's text size is saved as a truncated pixel value, and the event
            // name is picked by comparing it with the second and third buttons; any other size
            // counts as normal. A failure here is printed, and super.finish still runs.
            RadioButton rbtn = findViewById(textSizeGroup.getCheckedRadioButtonId());
            BizPref.Config.setTextSize(this, (int) rbtn.getTextSize());

            RadioButton rbtn02 = findViewById(R.id.rbtn02);
            RadioButton rbtn03 = findViewById(R.id.rbtn03);
            String gaEventName;
            if (rbtn.getTextSize() == rbtn02.getTextSize()) {
                gaEventName = GAEventsConstants.TEXT_SIZE_SETTING.largeEvent;
            } else if (rbtn.getTextSize() == rbtn03.getTextSize()) {
                gaEventName = GAEventsConstants.TEXT_SIZE_SETTING.extraLargeEvent;
            } else {
                gaEventName = GAEventsConstants.TEXT_SIZE_SETTING.normalEvent;
            }
            GAUtils.logUnusedEvent(this, gaEventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_text_size_setting);

        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setTitle( R.string.activity_title_text_size_setting );

        textSizeGroup = findViewById(R.id.radioButtonGroup);

        for (int i = 0; i < textSizeGroup.getChildCount(); i++) {
            if (textSizeGroup.getChildAt(i) instanceof RadioButton) {
                RadioButton rbtn = (RadioButton) textSizeGroup.getChildAt(i);
                // Matching uses the same int truncation as finish: a button at 32.0 px matches a
                // stored 32. If no button matches, none is checked.
                if ((int) rbtn.getTextSize() == BizPref.Config.getTextSize(this)) {
                    rbtn.setChecked(true);
                    break;
                }
            }
        }

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        GAUtils.logUnusedEvent(this, GAEventsConstants.TEXT_SIZE_SETTING.screenName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}
