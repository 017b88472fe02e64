package com.brilalin.bizplay.collabo.guest;

import static com.brilalin.bizplay.collabo.testing.Screens.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/** Guests: the guest login shows the team of the domain it was opened for. */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginActivityTest {

    @Test
    public void teamOfTheDomainIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Server server = StandIn.start(app);
        try {
            Intent intent = new Intent(app, GuestLoginActivity.class).putExtra("SUB_DOMAIN", "example");
            GuestLoginActivity screen = Robolectric.buildActivity(GuestLoginActivity.class, intent).setup().get();
            TextView name = screen.findViewById(R.id.tv_CompanyName);
            await(() -> name.getText().length() > 0);
            assertEquals("Example Company", name.getText().toString());
            assertEquals("example", ((TextView) screen.findViewById(R.id.tv_CompanyUrl)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
