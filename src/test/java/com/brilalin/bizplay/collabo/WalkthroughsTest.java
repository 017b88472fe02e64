package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First-run screens: the walkthrough pages and the way on to sign-up or login. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughsTest {

    @Test
    public void pagesShowTheirPictureAndStepAndStartOpensSignUp() {
        Walkthroughs screen = Robolectric.buildActivity(Walkthroughs.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        TextView message = screen.findViewById(R.id.tv_WalkthroughsMessage);
        assertEquals(5, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.image)).getDrawable());
        assertEquals(screen.getString(R.string.walkthroughs_message_step1), message.getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_OptionButtons).getVisibility());

        pager.setCurrentItem(1);
        assertEquals(screen.getString(R.string.walkthroughs_message_step2), message.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_OptionButtons).getVisibility());

        screen.findViewById(R.id.btn_DoStart).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectSignTypeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_START_SIGN_UP", false));
    }
}
