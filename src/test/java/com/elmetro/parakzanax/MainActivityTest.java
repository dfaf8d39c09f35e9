/*
 * Covers the main screen's own features: the first-launch language dialog and the restart in the
 * chosen language, the profile and reward dialogs whose lira amounts come from points, the video
 * reward, the how-to dialog, the spin wheel and the reminder notification. Tests that need a user
 * register one on the test backend and launch as that user, so the points shown match the server
 * before each check.
 */
package com.elmetro.parakzanax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void firstLaunchShowsLanguageDialogAndMainButtons() {
        // With no language stored, launch opens the language dialog; btn_game stays hidden because
        // no one is logged in.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.button_turkish));
        int[] buttons = {R.id.giftbutton, R.id.ranking_button, R.id.app_button, R.id.button_camera,
                R.id.button_ques, R.id.suprisebutton, R.id.btn_login, R.id.btn_drawjoin};
        for (int id : buttons) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.btn_game).getVisibility());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    @Config(qualifiers = "tr")
    public void languageButtonsStoreTheChoiceAndRestartInIt() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ödüller", text(first.findViewById(R.id.giftbutton)));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_english).performClick();
        // "2" stores English and "1" Turkish; choosing finishes the activity and starts a new one,
        // whose intent is built here to see the texts in the new language.
        assertEquals("2", first.preferences.getString("controllanguage", ""));
        assertTrue(first.isFinishing());
        Intent restart = shadowOf(first).getNextStartedActivity();
        MainActivity english = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Rewards", text(english.findViewById(R.id.giftbutton)));
        assertEquals("Log In", text(english.findViewById(R.id.btn_login)));

        // maindialog is called directly to show the language dialog again on the English screen.
        english.maindialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_turkish).performClick();
        assertEquals("1", english.preferences.getString("controllanguage", ""));
        restart = shadowOf(english).getNextStartedActivity();
        MainActivity turkish = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Ödüller", text(turkish.findViewById(R.id.giftbutton)));
    }

    @Test
    public void profileShowsNamePointsAsLiraAndReferral() throws Exception {
        String id = user("ali", 30000);
        MainActivity activity = launchAs(id, "ali", 30000);
        activity.findViewById(R.id.txt_name).performClick();
        LinearLayout profile = (LinearLayout) activity.dialog.findViewById(R.id.dialoglinear);
        assertEquals("ali", text(profile.getChildAt(0)));
        // The amount is points divided by 25000, in Turkish format: 30000 gives "1,20 TL".
        assertEquals("1,20 TL", text(profile.findViewById(R.id.txt_tl_tutar)));
        assertEquals("Referans No: " + id, text(profile.getChildAt(2)));
        profile.findViewById(R.id.button_app_star).performClick();
        // The button opens the app's store page in Turkish.
        assertEquals("https://play.google.com/store/apps/details?id=com.elmetro.parakzanax&hl=tr",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardPaymentsOpenFromTheirPoints() throws Exception {
        String id = user("ali", 124999);
        MainActivity activity = launchAs(id, "ali", 124999);
        activity.findViewById(R.id.giftbutton).performClick();
        LinearLayout rewards = (LinearLayout) activity.dialog.findViewById(R.id.dialoglinear);
        // 124999 / 25000 = 4.99996, which is cut rather than rounded to "4,99 TL", just below the
        // 5 TL the Instagram payout needs.
        assertEquals("4,99 TL", text(rewards.findViewById(R.id.txt_tl_tutar)));
        // Child 3 holds the mobile payout button and the last child holds the Instagram one.
        View mobile = rewards.getChildAt(3).findViewById(R.id.reward_button1);
        View instagram = rewards.getChildAt(rewards.getChildCount() - 1).findViewById(R.id.reward_button2);
        instagram.performClick();
        assertEquals("En az 5 TL niz OLMALIDIR.", ShadowToast.getTextOfLatestToast());
        // Setting the static total directly moves it across a limit without the server; 125000
        // points is exactly 5 TL.
        MainActivity.gain_point = 125000;
        instagram.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        mobile.performClick();
        assertEquals("En az 50 TL niz OLMALIDIR.", ShadowToast.getTextOfLatestToast());
        // The refused click starts nothing, and the earlier Instagram intent was already taken off
        // the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 1250000 points is 50 TL, the mobile limit.
        MainActivity.gain_point = 1250000;
        mobile.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void watchingTheVideoAddsItsReward() throws Exception {
        String id = user("ali", 500);
        MainActivity activity = launchAs(id, "ali", 500);
        activity.findViewById(R.id.button_camera).performClick();
        // Tapping the dialog's button credits the 100-point video reward, taking 500 to 600 on
        // screen and in preferences at once.
        activity.dialog.findViewById(R.id.button_app_star).performClick();
        assertEquals("600 Puan", text(MainActivity.txt_point));
        assertEquals("600", activity.preferences.getString("gain_point", ""));
    }

    @Test
    public void howToDialogShowsItsText() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.button_ques).performClick();
        assertTrue(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.how_tos), text(activity.dialog.findViewById(R.id.dialogtv)));
        LinearLayout body = (LinearLayout) activity.dialog.findViewById(R.id.dialoglinear);
        assertEquals(activity.getString(R.string.how_to_text), text(body.getChildAt(0)));
    }

    @Test
    public void aSpinAddsItsPrizeToStoredAndShownPoints() throws Exception {
        String id = user("ali", 1000);
        MainActivity activity = launchAs(id, "ali", 1000);
        // btn_game is visible because launchAs logged the user in.
        activity.findViewById(R.id.btn_game).performClick();
        Intent spin = shadowOf(activity).getNextStartedActivity();
        SpinActivity wheel = Robolectric.buildActivity(SpinActivity.class, spin).setup().get();
        Button button = wheel.findViewById(R.id.btn_spin);
        button.performClick();
        // The prize is the rise of the static total over the starting 1000; for example, a total
        // of 1250 gives a prize of 250, which must be one of the wheel's values.
        int prize = MainActivity.gain_point - 1000;
        assertTrue(Arrays.stream(SpinActivity.prizes).anyMatch(p -> p == prize));
        assertEquals(prize + " Puan", text(wheel.findViewById(R.id.txt_prize)));
        assertEquals(MainActivity.gain_point + " Puan", text(MainActivity.txt_point));
        assertEquals("" + MainActivity.gain_point, activity.preferences.getString("gain_point", ""));
        // The wheel allows one spin per screen.
        assertFalse(button.isEnabled());
    }

    @Test
    public void reminderPostsANotificationThatOpensTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Sending the broadcast straight to AlarmReceiver runs it as the alarm would, and idling
        // the main looper delivers it.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts under id 0, and its content intent must reopen MainActivity.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Hey hadii çark seni bekliyor.", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
