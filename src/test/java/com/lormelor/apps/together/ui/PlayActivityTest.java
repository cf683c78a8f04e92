/*
 * Exercises the game screen end to end under Robolectric: the question shown, the background
 * cycle, the countdown with pause and time's up, the question picker, leaving, and the
 * questions-played counter. Each test starts Play from the menu through Screens.play, which waits
 * until Room has delivered the questions. idleFor then moves the main looper's clock so the
 * one-second ticks run without real waiting. Helpers read state back from views, the shared
 * QuestionsViewModel, the background drawable's resource name and, by reflection, the private
 * questionsPlayed field.
 */
package com.lormelor.apps.together.ui;

import static com.lormelor.apps.together.ui.Screens.idleFor;
import static com.lormelor.apps.together.ui.Screens.numberPicker;
import static com.lormelor.apps.together.ui.Screens.picker;
import static com.lormelor.apps.together.ui.Screens.play;
import static com.lormelor.apps.together.ui.Screens.text;
import static com.lormelor.apps.together.ui.Screens.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.lormelor.apps.together.R;
import com.lormelor.apps.together.db.entity.QuestionEntity;
import com.lormelor.apps.together.viewmodel.QuestionsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * The order that next must step through: odd-numbered backgrounds first, then even ones,
     * wrapping from the last back to the first. The first background may be any entry, so tests
     * index from wherever it starts.
     */
    private static final List<String> CYCLE = Arrays.asList("play_background_1",
            "play_background_3", "play_background_5", "play_background_7", "play_background_9",
            "play_background_11", "play_background_2", "play_background_4", "play_background_6",
            "play_background_8", "play_background_10", "play_background_12");

    /**
     * Each MediaPlayer created during a test, in creation order; players.get(0) is taken as the
     * time's up sound.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void registerTheTimesUpSound() {
        // Robolectric's MediaPlayer gives a player only for a sound that it knows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        // One provider for every source lets any sound load; the create listener records each new
        // player's shadow in players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void showsARandomQuestionWithItsNumberBackgroundAndCountdown() {
        PlayActivity play = play().get();

        // question_number is 1-based, so number - 1 indexes the view model's list: a shown 5 reads
        // entry 4.
        int number = Integer.parseInt(text(play, R.id.question_number));
        List<QuestionEntity> questions = questions(play);
        assertTrue(number >= 1 && number <= questions.size());
        assertEquals(questions.get(number - 1).getBgText(), text(play, R.id.bg_text));
        assertEquals(questions.get(number - 1).getEnText(), text(play, R.id.en_text));
        assertTrue(CYCLE.contains(background(play)));
        // With no time stored the count starts at 30, and each 1000 ms of looper time takes one
        // off.
        assertEquals("30", text(play, R.id.countdown_timer));
        idleFor(1000);
        assertEquals("29", text(play, R.id.countdown_timer));
        idleFor(1000);
        assertEquals("28", text(play, R.id.countdown_timer));
    }

    @Test
    public void nextStepsTheBackgroundRoundTheCycleAndRestartsTheCountdown() {
        PlayActivity play = play().get();
        String first = background(play);
        for (int i = 1; i <= CYCLE.size(); i++) {
            // Five seconds in, a tap on the content shows the controls; next_random is then
            // expected to step the background and restart the count.
            idleFor(5000);
            play.findViewById(R.id.fullscreen_content).performClick();
            play.findViewById(R.id.next_random).performClick();
            idleFor(400);
            // After i steps the expected entry is i places past the first, wrapped: starting at
            // index 10 of 12, step 3 expects (10 + 3) % 12 = 1.
            assertEquals(CYCLE.get((CYCLE.indexOf(first) + i) % CYCLE.size()), background(play));
            // The reset raised no time's up: the controls hide and the count starts again.
            assertEquals(View.GONE, visibility(play, R.id.fullscreen_content_controls));
            assertEquals("30", text(play, R.id.countdown_timer));
        }
        // Twelve steps, one per entry, bring the cycle back to its start, and the sound player
        // must exist yet not be playing.
        assertEquals(first, background(play));
        assertFalse(players.get(0).isReallyPlaying());
    }

    @Test
    public void pickerShowsTheChosenNumberAndCancelKeepsTheQuestion() {
        PlayActivity play = play().get();
        int size = questions(play).size();

        play.findViewById(R.id.next_select).performClick();
        AlertDialog dialog = picker(play);
        assertEquals(play.getString(R.string.choose_question),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The picker is bounded from 1 to the number of questions, so choosing 5 must show number
        // 5 and the text of list entry 4.
        NumberPicker numbers = numberPicker(dialog);
        assertEquals(1, numbers.getMinValue());
        assertEquals(size, numbers.getMaxValue());
        numbers.setValue(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", text(play, R.id.question_number));
        assertEquals(questions(play).get(4).getEnText(), text(play, R.id.en_text));

        play.findViewById(R.id.next_select).performClick();
        dialog = picker(play);
        numberPicker(dialog).setValue(7);
        // The negative button closes the dialog without applying the 7, so the shown number stays
        // 5.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", text(play, R.id.question_number));
    }

    @Test
    public void timesUpPlaysTheSoundShowsTheControlsAndKeepsThem() {
        PlayActivity play = play().get();
        // Thirty seconds of ticks bring the count to zero; the further 400 ms runs what falls due
        // after the end before the views are checked.
        idleFor(30000);
        idleFor(400);

        // At time's up the label shows the timesup string, the sound plays, the controls and
        // time's up icon are visible with the pause icon gone, and the keep-screen-on bit must be
        // clear.
        assertEquals(play.getString(R.string.timesup), text(play, R.id.countdown_timer));
        assertTrue(players.get(0).isReallyPlaying());
        assertEquals(View.VISIBLE, visibility(play, R.id.fullscreen_content_controls));
        assertEquals(View.VISIBLE, visibility(play, R.id.ic_timesup));
        assertEquals(View.GONE, visibility(play, R.id.ic_pause));
        assertEquals(0, play.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Unlike during a countdown, a tap after time's up leaves the controls shown.
        play.findViewById(R.id.fullscreen_content).performClick();
        idleFor(400);
        assertEquals(View.VISIBLE, visibility(play, R.id.fullscreen_content_controls));
    }

    @Test
    public void theInterstitialComesAfterTwentyQuestionsAndKeepsTheSurplus() throws Exception {
        PlayActivity play = play().get();
        idleFor(30000);
        // Letting the first countdown run out counts it as played, so the counter is 1 before any
        // tap.
        assertEquals(1, questionsPlayed(play));

        for (int i = 0; i < 22; i++) {
            // performClick runs the listener even while the controls are hidden, so no tap on the
            // content is needed first; each click must count one more question.
            play.findViewById(R.id.next_random).performClick();
        }
        // A further 30 s runs the last countdown out before the counter is read.
        idleFor(30000);
        // 23 played: the interstitial takes 20 off and leaves 3 toward the next one.
        assertEquals(3, questionsPlayed(play));
    }

    @Test
    public void tapPausesAndTapAgainGoesOnAsDoesLeavingAndComingBack() {
        ActivityController<PlayActivity> controller = play();
        PlayActivity play = controller.get();
        idleFor(2000);

        // A tap pauses: five more seconds of looper time must leave the shown seconds unchanged
        // with the controls visible.
        play.findViewById(R.id.fullscreen_content).performClick();
        int paused = seconds(play);
        idleFor(5000);
        assertEquals(View.VISIBLE, visibility(play, R.id.fullscreen_content_controls));
        assertEquals(paused, seconds(play));
        play.findViewById(R.id.fullscreen_content).performClick();
        idleFor(1000);
        assertEquals(View.GONE, visibility(play, R.id.fullscreen_content_controls));
        int resumed = seconds(play);
        // After the second tap and one second, the count may drop by one or two, for example from
        // 28 to 27 or 26.
        assertTrue(resumed < paused && resumed >= paused - 2);

        // An activity pause and resume with the controls hidden must let the countdown go on,
        // checked by the same one-to-two second window.
        controller.pause();
        idleFor(5000);
        controller.resume();
        idleFor(1000);
        assertTrue(seconds(play) < resumed && seconds(play) >= resumed - 2);

        // Leaving and coming back with the controls shown keeps the countdown paused.
        play.findViewById(R.id.fullscreen_content).performClick();
        paused = seconds(play);
        controller.pause().resume();
        idleFor(3000);
        assertEquals(View.VISIBLE, visibility(play, R.id.fullscreen_content_controls));
        assertEquals(paused, seconds(play));
    }

    @Test
    public void leavingDuringACountdownAsksFirst() {
        PlayActivity play = play().get();
        idleFor(1000);

        // While the exit question shows, the count must hold at 29: one second ticked before it
        // opened and the three that follow change nothing.
        play.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(play.getString(R.string.exit_game_warning),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        idleFor(3000);
        assertEquals(29, seconds(play));
        // No must resume the count and keep the activity open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(1000);
        assertTrue(seconds(play) < 29);
        assertFalse(play.isFinishing());

        // The layout's back button and the action bar's home item must each raise a new question;
        // the first is only dismissed so the second can be answered Yes.
        play.findViewById(R.id.back).performClick();
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        play.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isFinishing());
        // Stopping raised no time's up.
        assertNotEquals(play.getString(R.string.timesup), text(play, R.id.countdown_timer));
        assertFalse(players.get(0).isReallyPlaying());
    }

    @Test
    public void backAfterTimesUpClosesAtOnce() {
        PlayActivity play = play().get();
        idleFor(30000);
        // reset clears the dialogs recorded so far, so a null latest dialog shows that back after
        // time's up closes without asking.
        ShadowDialog.reset();

        play.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(play.isFinishing());
    }

    /**
     * Reads the countdown label as an int, which works only while it shows a number and not the
     * timesup text.
     */
    private static int seconds(PlayActivity play) {
        return Integer.parseInt(text(play, R.id.countdown_timer));
    }

    /**
     * ViewModelProviders.of(play) returns the activity's existing view model, so this reads the
     * same list the screen shows, already loaded once Screens.play has returned.
     */
    private static List<QuestionEntity> questions(PlayActivity play) {
        QuestionsViewModel model = ViewModelProviders.of(play).get(QuestionsViewModel.class);
        return model.getQuestions().getValue();
    }

    /**
     * Maps the content view's background back to the drawable resource it was created from and
     * returns its entry name, such as play_background_3, for comparison with CYCLE.
     */
    private static String background(PlayActivity play) {
        int id = shadowOf(play.findViewById(R.id.fullscreen_content).getBackground())
                .getCreatedFromResId();
        return play.getResources().getResourceEntryName(id);
    }

    /**
     * getDeclaredField sees only fields declared on PlayActivity itself, so the counter must stay
     * there under this exact name.
     */
    private static int questionsPlayed(PlayActivity play) throws ReflectiveOperationException {
        java.lang.reflect.Field field = PlayActivity.class.getDeclaredField("questionsPlayed");
        field.setAccessible(true);
        return field.getInt(play);
    }
}
