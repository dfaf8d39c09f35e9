/*
 * Tests a user's paths through the main screen: registering with a referral, logging in,
 * refreshing points on launch, the ranking list, surprise draws, app downloads, and sending points
 * to the server when the screen pauses. Each test checks what the UI shows, then reads back
 * through ApiService what the backend stored. Asynchronous answers are awaited, while checks made
 * before any request are asserted at once.
 */
package com.elmetro.parakzanax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UserJobsTest extends AppTest {

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Stores Turkish ("1") as the chosen language, so the Turkish messages asserted below apply,
     * then starts a main screen with no user logged in.
     */
    static MainActivity launchNew() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("controllanguage", "1").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the login dialog, switches it to registration, fills the four fields and submits; the
     * dialog is returned so its layout can be checked.
     */
    static Dialog registerDialog(MainActivity activity, String name, String email, String password, String ref) {
        activity.findViewById(R.id.btn_login).performClick();
        Dialog dialog = activity.dialoglogin;
        dialog.findViewById(R.id.btn_register).performClick();
        type(dialog, R.id.reg_name, name);
        type(dialog, R.id.reg_email, email);
        type(dialog, R.id.reg_password, password);
        type(dialog, R.id.reg_ref, ref);
        dialog.findViewById(R.id.btn_kaydet).performClick();
        return dialog;
    }

    @Test
    public void registerStoresTheUserAndCreditsTheReferrer() throws Exception {
        // The referrer starts at 0, so any points after the registration come from the referral.
        String referrer = user("ali", 0);
        Dialog dialog = registerDialog(launchNew(), "Ayşe", "ayse@example.com", "pw", referrer);
        await(() -> "Başarılı bir şekilde kayıt edildi.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialoglayout).getVisibility());
        Result ayse = RetroClient.getApiService().login("ayse@example.com", "pw").execute().body();
        // The new user starts with 5000 points, and the referrer goes from 0 to 3750 for bringing
        // them.
        assertEquals(5000, ayse.getPoint());
        assertEquals(3750, RetroClient.getApiService().user_select_point(referrer).execute().body().getPoint());
    }

    @Test
    public void registerRefusesAnEmptyFieldAndATakenEmail() throws Exception {
        user("ali", 0);
        MainActivity activity = launchNew();
        registerDialog(activity, "Ali", "", "pw", "");
        // The empty email is refused before any request, so that toast is checked without waiting;
        // the taken email needs the server's answer and is awaited.
        assertEquals("Gerekli parametreler (ad, e-posta veya şifre) eksik!", ShadowToast.getTextOfLatestToast());
        registerDialog(activity, "Ali", "ali@example.com", "pw", "");
        await(() -> "Bu e-posta zaten kayıtlı.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginShowsAndStoresTheProfile() throws Exception {
        String id = user("ali", 30000);
        MainActivity activity = launchNew();
        activity.findViewById(R.id.btn_login).performClick();
        type(activity.dialoglogin, R.id.login_email, "ali@example.com");
        type(activity.dialoglogin, R.id.login_password, "secret");
        activity.dialoglogin.findViewById(R.id.btn_login).performClick();
        // The profile row turning visible marks the login answer as handled.
        await(() -> activity.findViewById(R.id.linear_profile).getVisibility() == View.VISIBLE);
        assertEquals("ali", MainActivity.txt_name.getText().toString());
        assertEquals("30000 Puan", MainActivity.txt_point.getText().toString());
        // After login the game button shows and the login button hides; the id and points are also
        // kept in preferences for later launches.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_game).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
        assertEquals(id, activity.preferences.getString("userid", ""));
        assertEquals("30000", activity.preferences.getString("gain_point", ""));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        user("ali", 0);
        MainActivity activity = launchNew();
        activity.findViewById(R.id.btn_login).performClick();
        type(activity.dialoglogin, R.id.login_email, "ali@example.com");
        activity.dialoglogin.findViewById(R.id.btn_login).performClick();
        // A missing password is refused locally, but a wrong one only by the server, after which
        // no profile shows.
        assertEquals("Gerekli parametreler (e-posta veya şifre) eksik!", ShadowToast.getTextOfLatestToast());
        type(activity.dialoglogin, R.id.login_password, "wrong");
        activity.dialoglogin.findViewById(R.id.btn_login).performClick();
        await(() -> "E-posta veya şifre hatalı.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_profile).getVisibility());
    }

    @Test
    public void launchRefreshesThePointsFromTheServer() throws Exception {
        String id = user("ali", 7000);
        // Preferences hold 100 while the server holds 7000, so a shown 7000 proves launch fetched
        // the points and wrote them to the shown text, the static total and preferences.
        loggedIn(id, "ali", 100);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "7000 Puan".equals(MainActivity.txt_point.getText().toString()));
        assertEquals(7000, MainActivity.gain_point);
        assertEquals("7000", activity.preferences.getString("gain_point", ""));
    }

    @Test
    public void rankingListsUsersByPoints() throws Exception {
        user("ali", 100);
        String id = user("veli", 900);
        MainActivity activity = launchAs(id, "veli", 900);
        activity.findViewById(R.id.ranking_button).performClick();
        LinearLayout rows = (LinearLayout) activity.dialog.findViewById(R.id.dialoglay);
        // The list is complete at six children; veli, on 900, sits at child 0 and ali, rank 2, at
        // child 2.
        await(() -> rows.getChildCount() == 6);
        assertEquals("veli", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_personname)).getText().toString());
        assertEquals("900", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_personpoint)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(2).findViewById(R.id.txt_rank)).getText().toString());
        assertEquals("ali", ((TextView) rows.getChildAt(2).findViewById(R.id.txt_personname)).getText().toString());
    }

    @Test
    public void joiningASurpriseDrawRaisesTheUsersCount() throws Exception {
        // An earlier join by another user makes draw 1's count 1 of 300 before ali joins.
        RetroClient.getApiService().draw_join(1, "other").execute();
        String id = user("ali", 200000);
        MainActivity activity = launchAs(id, "ali", 200000);
        activity.findViewById(R.id.suprisebutton).performClick();
        await(() -> "Çekilişe katılım sayısı:1/300".equals(activity.txt_layout_text0.getText().toString()));
        assertEquals("0/3", activity.txt_pay0.getText().toString());
        ((LinearLayout) activity.dialog.findViewById(R.id.dialoglay)).getChildAt(1).performClick();
        activity.dialog2.findViewById(R.id.button_app_star).performClick();
        await(() -> "1/3".equals(activity.txt_pay0.getText().toString()));
        // Draw 1's entry now counts two joins, the other user's and ali's, while txt_pay0 shows
        // ali's own 1 of 3.
        Result first = RetroClient.getApiService().draw_count(id).execute().body()[0];
        assertEquals("1", first.getResult());
        assertEquals(2, first.getCount());
    }

    @Test
    public void surpriseDrawsRefuseUnderTheirPointsAndPastThreeJoins() throws Exception {
        String id = user("ali", 199999);
        MainActivity activity = launchAs(id, "ali", 199999);
        activity.findViewById(R.id.suprisebutton).performClick();
        ((LinearLayout) activity.dialog.findViewById(R.id.dialoglay)).getChildAt(3).performClick();
        assertEquals("Çekilişe katılmak için 200.000 puan olmalıdır.", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            // Three joins for draw 2 are made on the server directly, skipping the points check,
            // so the limit can be tested.
            RetroClient.getApiService().draw_join(2, id).execute();
        }
        activity.findViewById(R.id.suprisebutton).performClick();
        // Reopening the dialog reloads the counts, and awaiting "3/3" makes sure they arrived.
        await(() -> "3/3".equals(activity.txt_pay1.getText().toString()));
        ((LinearLayout) activity.dialog.findViewById(R.id.dialoglay)).getChildAt(3).performClick();
        // The same 199999 points now get the join-limit message, so the three-join check runs
        // before the points check.
        assertEquals("Bir çekilişe 3 katılım hakkınız bulunmaktadır.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadingAnAppCreditsItsPriceAndDropsTheRow() throws Exception {
        // One app with 5 downloads and a price of 2500 points.
        RetroClient.getApiService().insert_app(5, "https://example.com/app", 2500, "Oyun", "").execute();
        String id = user("ali", 1000);
        MainActivity activity = launchAs(id, "ali", 1000);
        activity.findViewById(R.id.app_button).performClick();
        LinearLayout rows = (LinearLayout) activity.dialog.findViewById(R.id.dialoglay);
        await(() -> rows.getChildCount() == 3);
        View row = rows.getChildAt(0);
        assertEquals("Oyun", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        // 2500 points at 25000 per lira shows as "0,10 TL".
        assertEquals("0,10 TL", ((TextView) row.findViewById(R.id.txt_pay)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.txt_appdown_count)).getText().toString());
        row.performClick();
        // The price is credited on screen at once, 1000 + 2500 = 3500; the row is then removed and
        // the app's URL opened.
        assertEquals("3500 Puan", MainActivity.txt_point.getText().toString());
        assertNull(row.getParent());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/app", opened.getDataString());
        // On the server the app drops out of ali's list, and its count falls from 5 to 4 for
        // others.
        await(() -> RetroClient.getApiService().app_down_select(id).execute().body().length == 0);
        assertEquals(4, RetroClient.getApiService().app_down_select("other").execute().body()[0].getDown_count());
    }

    @Test
    public void pausingTheMainScreenSendsThePointsToTheServer() throws Exception {
        String id = user("ali", 1000);
        loggedIn(id, "ali", 1000);
        // The controller is kept so the activity can be paused, resumed and finished step by step.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> MainActivity.gain_point == 1000);
        controller.get().findViewById(R.id.button_camera).performClick();
        controller.get().dialog.findViewById(R.id.button_app_star).performClick();
        // Pausing sends 1100, which is 1000 plus one video.
        controller.pause();
        await(() -> RetroClient.getApiService().user_select_point(id).execute().body().getPoint() == 1100);
        controller.resume();
        controller.get().dialog.findViewById(R.id.button_app_star).performClick();
        // Finishing pauses again, which sends 1200 after the second video.
        controller.pause().stop().destroy();
        await(() -> RetroClient.getApiService().user_select_point(id).execute().body().getPoint() == 1200);
    }
}
