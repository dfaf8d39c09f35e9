package com.elmetro.parakzanax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsLanguageDialogAndMainButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.button_turkish));
        assertTrue(dialog.isShowing());
        Button gift = activity.findViewById(R.id.giftbutton);
        assertEquals(View.VISIBLE, gift.getVisibility());
        System.out.println("gift text: " + gift.getText() + " login " + ((Button) activity.findViewById(R.id.btn_login)).getText());
    }
}
