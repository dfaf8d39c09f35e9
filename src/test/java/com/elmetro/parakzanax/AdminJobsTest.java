/*
 * Drives the admin panel end to end against the test backend: it logs in with the admin account,
 * lists users or apps through a panel dialog, then updates, deletes or adds, and checks the result
 * on the server through ApiService. The helpers chain together: adminPanel returns the relaunched
 * admin screen, list opens a panel and waits for its rows, and tapRow opens one row's dialog2.
 */
package com.elmetro.parakzanax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AdminJobsTest extends AppTest {

    /** Logs in as the admin from the login dialog, then relaunches as the app itself does. */
    static MainActivity adminPanel() throws Exception {
        MainActivity main = UserJobsTest.launchNew();
        main.findViewById(R.id.btn_login).performClick();
        UserJobsTest.type(main.dialoglogin, R.id.login_email, ADMIN_EMAIL);
        UserJobsTest.type(main.dialoglogin, R.id.login_password, ADMIN_PASSWORD);
        main.dialoglogin.findViewById(R.id.btn_login).performClick();
        // Waiting until the stored id is the admin's "11" makes sure the login answer has been
        // handled before the relaunch.
        await(() -> "11".equals(MainActivity.userid));
        // A fresh launch after the admin login finishes itself and starts the next activity; that
        // started intent builds the admin screen.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        Intent restart = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    /** Opens a panel's dialog, taps its button at the given place and waits for the list. */
    static LinearLayout list(MainActivity admin, int panelButton, int place) throws Exception {
        admin.findViewById(panelButton).performClick();
        // The dialog first holds one button row per action, and place picks one; in the tests
        // below, 0 lists users for a point update and 1 lists them for deletion.
        LinearLayout list = (LinearLayout) admin.dialog.findViewById(R.id.dialoglinear);
        list.getChildAt(place).findViewById(R.id.button_uyg).performClick();
        // Loading is done once the first child is a list row rather than an action row, that is,
        // once it has no button_uyg.
        await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.button_uyg) == null);
        return list;
    }

    /**
     * Clicks the first row whose textId view reads name, and throws if none does, so a missing row
     * fails the test instead of passing silently.
     */
    static void tapRow(LinearLayout list, int textId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null && name.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void updateUsersPoints() throws Exception {
        String id = user("ali", 10);
        MainActivity admin = adminPanel();
        tapRow(list(admin, R.id.button_user, 0), R.id.txt_personname, "ali");
        ((EditText) admin.dialog2.findViewById(R.id.user_point_update)).setText("1234");
        admin.dialog2.findViewById(R.id.button_app_star).performClick();
        await(() -> "Kullanıcı Puanı Güncellendi".equals(ShadowToast.getTextOfLatestToast()));
        // The points are read from the server, not the screen, which proves the update request was
        // sent.
        assertEquals(1234, RetroClient.getApiService().user_select_point(id).execute().body().getPoint());
    }

    @Test
    public void deleteUser() throws Exception {
        user("ali", 10);
        MainActivity admin = adminPanel();
        tapRow(list(admin, R.id.button_user, 1), R.id.txt_personname, "ali");
        admin.dialog2.findViewById(R.id.button_app_star).performClick();
        await(() -> "Kullanıcı Silindi.".equals(ShadowToast.getTextOfLatestToast()));
        Result[] users = RetroClient.getApiService().rankinglist().execute().body();
        // Only the admin, id "11", remains, so ali's row was the one deleted.
        assertEquals(1, users.length);
        assertEquals("11", users[0].getUserid());
    }

    @Test
    public void addApp() throws Exception {
        MainActivity admin = adminPanel();
        admin.findViewById(R.id.button_app).performClick();
        LinearLayout panel = (LinearLayout) admin.dialog.findViewById(R.id.dialoglinear);
        panel.getChildAt(0).findViewById(R.id.button_uyg).performClick();
        // Values are typed in the order of ids below, so fields[i] fills ids[i]; the same order
        // rebuilds them from the stored app for the comparison.
        String[] fields = {"7", "https://example.com/app", "2500", "Oyun", "https://example.com/app.png"};
        int[] ids = {R.id.app_down_count, R.id.app_url, R.id.app_down_price, R.id.app_name, R.id.app_image_url};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) panel.findViewById(ids[i])).setText(fields[i]);
        }
        panel.findViewById(R.id.button_app_add).performClick();
        await(() -> "Uygulama Eklendi.".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the stored app back through the download list, taking its first entry.
        Result_app app = RetroClient.getApiService().app_down_select("1").execute().body()[0];
        assertEquals(Arrays.asList(fields), Arrays.asList("" + app.getDown_count(), app.getApp_url(),
                "" + app.getDown_price(), app.getApp_name(), app.getApp_image_url()));
    }

    @Test
    public void deleteApp() throws Exception {
        RetroClient.getApiService().insert_app(5, "https://example.com/a", 100, "Oyun", "").execute();
        RetroClient.getApiService().insert_app(5, "https://example.com/b", 100, "Harita", "").execute();
        MainActivity admin = adminPanel();
        // Place 1 of the app panel lists apps for deletion; "Oyun" is removed and "Harita" must
        // stay.
        tapRow(list(admin, R.id.button_app, 1), R.id.txt_name, "Oyun");
        admin.dialog2.findViewById(R.id.button_app_star).performClick();
        await(() -> "Uygulama Silindi.".equals(ShadowToast.getTextOfLatestToast()));
        Result_app[] apps = RetroClient.getApiService().app_down_select("1").execute().body();
        assertEquals(1, apps.length);
        assertEquals("Harita", apps[0].getApp_name());
    }
}
