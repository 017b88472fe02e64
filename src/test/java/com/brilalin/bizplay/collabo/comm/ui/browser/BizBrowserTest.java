package com.brilalin.bizplay.collabo.comm.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Open a link: a post's link card opens the app's browser, which loads the address. */
@RunWith(RobolectricTestRunner.class)
public class BizBrowserTest {

    @Test
    public void linkOpensInTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkPreviewData link = new LinkPreviewData();
        link.setUrl("https://example.com/plan");
        link.setTitle("Plan");
        LinkPreviewLayout card = new LinkPreviewLayout(host);
        card.setLinkPreviewData(link);
        card.updateView();
        card.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BizBrowser.class.getName(), opened.getComponent().getClassName());

        BizBrowser browser = Robolectric.buildActivity(BizBrowser.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = browser.findViewById(R.id.webview);
        assertEquals("https://example.com/plan", shadowOf(page).getLastLoadedUrl());
    }
}
