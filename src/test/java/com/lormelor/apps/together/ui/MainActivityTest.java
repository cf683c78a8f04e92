/*
 * Tests the main menu under Robolectric. Each button must start its screen, launching must
 * register one account and one daily periodic sync, and back must ask before closing. Started
 * screens are checked through the shadow's record of started activities rather than by running
 * them.
 */
package com.lormelor.apps.together.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.PeriodicSync;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lormelor.apps.together.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensEachScreenAndRegistersTheDailySync() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu must hide its action bar, and the test polls the looper until the embroidery
        // image has its drawable rather than reading it at once.
        assertFalse(menu.getSupportActionBar().isShowing());
        ImageView embroidery = menu.findViewById(R.id.embroidery);
        Screens.waitFor(() -> embroidery.getDrawable() != null);

        // buttons and screens are parallel arrays: the button at index i must start the activity
        // at index i, so a new entry needs both.
        int[] buttons = {R.id.play, R.id.about, R.id.rules, R.id.settings};
        Class<?>[] screens = {PlayActivity.class, AboutActivity.class, RulesActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes each recorded start, so every click is matched with
            // its own intent.
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        // A second launch finds the account and keeps a single periodic sync.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The account and its sync settings are read after two launches; one account named
        // TOGETHER must exist.
        Account[] accounts = AccountManager.get(menu).getAccountsByType("lormelor.com");
        assertEquals(1, accounts.length);
        assertEquals("TOGETHER", accounts[0].name);
        String authority = "com.lormelor.apps.together.sync";
        // The account must be syncable (1) for this authority and set to sync automatically.
        assertEquals(1, ContentResolver.getIsSyncable(accounts[0], authority));
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], authority));
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(accounts[0], authority);
        assertEquals(1, syncs.size());
        // The period is in seconds, so 86400 is 24 × 60 × 60, one day, and only one such entry may
        // exist.
        assertEquals(86400, syncs.get(0).period);
    }

    @Test
    public void backAsksAndOnlyYesCloses() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first round answers No: after the looper runs the posted work, the menu must still
        // be open.
        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(menu.getString(R.string.exit_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isFinishing());

        // The second round answers Yes, which must finish the activity once the looper has run.
        menu.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }
}
