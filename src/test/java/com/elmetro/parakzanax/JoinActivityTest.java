/*
 * Tests the timed draw screen opened from the main screen's button: its countdown and join count,
 * joining (which costs 10000 points and disables the button), and refusals below 10000 points or
 * without a network. Points are checked both on screen and on the server.
 */
package com.elmetro.parakzanax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JoinActivityTest extends AppTest {

    static String text(JoinActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The timed draw screen as the main screen's button opens it, once the draw has come. */
    static JoinActivity openFromMainScreen(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_drawjoin).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, opened).setup().get();
        // A countdown text holding "Gün" shows the draw data has arrived, so later checks see
        // loaded values.
        await(() -> text(join, R.id.time_count).contains("Gün"));
        return join;
    }

    @Test
    public void joiningTheTimedDrawTakesItsPoints() throws Exception {
        // Another user joins first, so the count starts at "1" and rises to "2" after ali joins.
        String other = user("veli", 20000);
        RetroClient.getApiService().drawjoin(other, 1).execute();
        String id = user("ali", 15000);
        MainActivity main = launchAs(id, "ali", 15000);
        JoinActivity join = openFromMainScreen(main);
        assertTrue(text(join, R.id.time_count).startsWith("06 Gün"));
        assertEquals("1", text(join, R.id.join_count));
        join.findViewById(R.id.btn_join).performClick();
        await(() -> "Katıldınız.".equals(text(join, R.id.text_button)));
        assertEquals("2", text(join, R.id.join_count));
        assertFalse(join.findViewById(R.id.btn_join).isEnabled());
        // 15000 minus the 10000 entry leaves 5000, shown at once through MainActivity's static
        // view.
        assertEquals("5000 Puan", MainActivity.txt_point.getText().toString());
        assertEquals(5000, RetroClient.getApiService().user_select_point(id).execute().body().getPoint());
        // The video adds 100, and pausing the main screen sends the new total, 5100, to the
        // server.
        main.findViewById(R.id.button_camera).performClick();
        main.dialog.findViewById(R.id.button_app_star).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        await(() -> RetroClient.getApiService().user_select_point(id).execute().body().getPoint() == 5100);

        // Reopening the draw after a fresh launch shows the join as already made.
        JoinActivity again = openFromMainScreen(launchAs(id, "ali", 5100));
        assertEquals("Katıldınız.", text(again, R.id.text_button));
    }

    @Test
    public void theTimedDrawRefusesUnderItsPointsAndWithoutNetwork() throws Exception {
        String id = user("ali", 9999);
        JoinActivity join = openFromMainScreen(launchAs(id, "ali", 9999));
        join.findViewById(R.id.btn_join).performClick();
        // 9999 is one below the limit; the toast appears without waiting, so the check runs before
        // any request.
        assertEquals("Puanınız en az 10000 olmalıdır.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, setting up a new draw screen shows the connection dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(JoinActivity.class).setup();
        assertEquals("İnternet bağlantınızı kontrol edin",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogtv)).getText().toString());
    }
}
