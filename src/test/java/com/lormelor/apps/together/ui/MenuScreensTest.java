/*
 * Drives the settings, rules and about screens the way a user reaches them, each started from the
 * menu's button through Screens.fromMenu. The settings test also carries the chosen time into a
 * new game, which shows the game reads the same preference that SettingsActivity writes.
 */
package com.lormelor.apps.together.ui;

import static com.lormelor.apps.together.ui.Screens.fromMenu;
import static com.lormelor.apps.together.ui.Screens.numberPicker;
import static com.lormelor.apps.together.ui.Screens.picker;
import static com.lormelor.apps.together.ui.Screens.play;
import static com.lormelor.apps.together.ui.Screens.find;
import static com.lormelor.apps.together.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lormelor.apps.together.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void settingsStoresTheChosenTimeAndTheNextGameCountsFromIt() {
        SettingsActivity settings = fromMenu(R.id.settings, SettingsActivity.class).get();
        // 30 s is the label while nothing is stored yet.
        assertEquals("30 s", text(settings, R.id.time_value));

        settings.findViewById(R.id.change_time).performClick();
        AlertDialog dialog = picker(settings);
        // setValue alone raises no change listener; only after the positive button and an idle
        // looper are 12 in the label and 12 × 1000 = 12000 ms in the preferences expected.
        numberPicker(dialog).setValue(12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12 s", text(settings, R.id.time_value));
        assertEquals(12000L, settings.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getLong("DEFAULT_MAX_TIME", 0));

        // A game started afterwards must show the stored 12 seconds as its first countdown value
        // instead of 30.
        assertEquals("12", text(play().get(), R.id.countdown_timer));
    }

    @Test
    public void rulesShowsTheRules() {
        Activity rules = fromMenu(R.id.rules, RulesActivity.class).get();
        assertEquals(rules.getString(R.string.rules_text), shown(rules));
    }

    @Test
    public void aboutShowsWhatTheAppIs() {
        Activity about = fromMenu(R.id.about, AboutActivity.class).get();
        assertEquals(about.getString(R.string.about_text), shown(about));
    }

    /**
     * Returns the first TextView met depth-first under the content view, so these screens must
     * show their text in the first TextView of their layout.
     */
    private static String shown(Activity activity) {
        return find(activity.findViewById(android.R.id.content), TextView.class).getText().toString();
    }
}
