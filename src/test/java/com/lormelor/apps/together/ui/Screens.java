package com.lormelor.apps.together.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lormelor.apps.together.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens as a user would, from the menu on. */
public final class Screens {

    private Screens() {
    }

    /** Starts the menu, taps one of its buttons and starts the screen that it asked for. */
    static <T extends Activity> ActivityController<T> fromMenu(int button, Class<T> screen) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(button).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Starts Play from the menu and waits until Room's query has shown the first question. */
    static ActivityController<PlayActivity> play() {
        ActivityController<PlayActivity> play = fromMenu(R.id.play, PlayActivity.class);
        waitFor(() -> text(play.get(), R.id.bg_text).length() > 0);
        return play;
    }

    /** Room runs its query on a thread of its own and posts the result to the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Moves the main looper's clock, running what falls due. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The number picker dialog that the activity shows under the tag "time picker". */
    static AlertDialog picker(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("time picker");
        return (AlertDialog) fragment.getDialog();
    }

    static NumberPicker numberPicker(AlertDialog dialog) {
        return find(dialog.getWindow().getDecorView(), NumberPicker.class);
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
