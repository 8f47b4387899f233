/*
 * Follows the path from profile to settings to about, and checks that AboutActivity fills its
 * name, mail and phone fields from the backend's About answer.
 */
package com.obmelio.garagedelivery.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;

import org.junit.Test;

public class SettingsTest extends AppTest {

    /** Profile -> settings -> about shows the backend's About/Info. */
    @Test
    public void settingsOpenAboutWhichShowsTheCompany() throws Exception {
        login(USER);
        click(open(MineActivity.class).findViewById(R.id.re_set));
        SetActivity settings = start(SetActivity.class, waitForStarted()).get();
        click(settings.findViewById(R.id.re_about));
        AboutActivity about = start(AboutActivity.class, waitForStarted()).get();
        TextView mail = about.findViewById(R.id.tv_mail);
        // The mail field stays empty until the answer arrives, so a non-empty mail marks the
        // screen as filled before the three fields are compared.
        waitFor(() -> mail.getText().length() > 0);
        assertEquals("车库快递", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("service@garage-delivery.example", mail.getText().toString());
        assertEquals("400-800-1234", ((TextView) about.findViewById(R.id.tv_phone)).getText().toString());
    }
}
