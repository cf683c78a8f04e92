/*
 * Shows one question at a time over a rotating background, with a countdown timer, a times-up
 * sound, a banner ad and an occasional interstitial ad. When the view model delivers the question
 * list, a random question is shown; showQuestion restarts the timer, and startTimer then hides the
 * controls. Tapping the screen toggles between hidden controls with a running timer and visible
 * controls with a paused timer. mGameInProgress, mVisible and mFinished are shared by the timer
 * callbacks, the lifecycle methods and the back-press dialog, so together they decide whether a
 * countdown may resume. onCreate must finish before any other method runs, since the timer,
 * backgrounds and ads are created there.
 */
@file:JvmName("PlayActivityKt")

package com.lormelor.apps.together.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ankushgrover.hourglass.Hourglass
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.lormelor.apps.together.R
import com.lormelor.apps.together.db.entity.QuestionEntity
import com.lormelor.apps.together.viewmodel.QuestionsViewModel
import kotlinx.android.synthetic.main.activity_play.*
import java.util.Random

/**
 * Implements NumberPicker.OnValueChangeListener so the question picker dialog can report the
 * chosen number back through onValueChange.
 */
class PlayActivity : AppCompatActivity(), NumberPicker.OnValueChangeListener {

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Gap in milliseconds between the first and second phase of hide() and show().
         */
        private const val UI_ANIMATION_DELAY = 300

        fun newIntent(context: Context): Intent {
            return Intent(context, PlayActivity::class.java)
        }
    }

    /**
     * Countdown length in milliseconds. onCreate replaces it with the stored setting, and
     * restartTimer applies it to every new question.
     */
    private var mTime = DEFAULT_MAX_TIME

    private var mPlayer: MediaPlayer? = null
    private lateinit var viewModelFactory: QuestionsViewModel.Factory
    private lateinit var viewModel: QuestionsViewModel
    private lateinit var mAdView: AdView
    private var mQuestions: List<QuestionEntity>? = null
    private var mTimer: Hourglass? = null
    private var backgrounds: IntArray? = null
    private val random = Random()
    /**
     * Counts questions shown. Once the timer finishes with 20 or more counted and an interstitial
     * loaded, the ad is shown and 20 is subtracted, so any surplus carries over (23 becomes 3).
     */
    private var questionsPlayed: Int = 0

    /**
     * Index into backgrounds. -1 means none has been chosen yet.
     */
    private var currentBackground = -1

    private var mGameInProgress = false
    private var mFinished = false
    private var mVisible: Boolean = false
    private val mHideHandler = Handler()

    private lateinit var mInterstitialAd: InterstitialAd

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawables are looked up by name at runtime. The order matters, because showQuestion
        // moves one step forward per question and wraps after the twelfth entry.
        backgrounds = intArrayOf(
                resources.getIdentifier("play_background_1", "drawable", packageName),
                resources.getIdentifier("play_background_3", "drawable", packageName),
                resources.getIdentifier("play_background_5", "drawable", packageName),
                resources.getIdentifier("play_background_7", "drawable", packageName),
                resources.getIdentifier("play_background_9", "drawable", packageName),
                resources.getIdentifier("play_background_11", "drawable", packageName),
                resources.getIdentifier("play_background_2", "drawable", packageName),
                resources.getIdentifier("play_background_4", "drawable", packageName),
                resources.getIdentifier("play_background_6", "drawable", packageName),
                resources.getIdentifier("play_background_8", "drawable", packageName),
                resources.getIdentifier("play_background_10", "drawable", packageName),
                resources.getIdentifier("play_background_12", "drawable", packageName)
        )
        setContentView(R.layout.activity_play)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000")
        mInterstitialAd = InterstitialAd(this).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
            adListener = object : AdListener() {
                override fun onAdClosed() {
                    // Loads the next interstitial as soon as one closes, so another is ready for a
                    // later finish.
                    mInterstitialAd.loadAd(AdRequest.Builder().build())
                }
            }
        }

        // currentBackground is always -1 on a fresh instance, so the first background is picked at
        // random.
        if (currentBackground < 0) { currentBackground = random.nextInt(backgrounds!!.size) }
        fullscreen_content.setBackgroundResource(backgrounds!![currentBackground])
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val view = layoutInflater.inflate(R.layout.actionbar, null)
        view.findViewById<TextView>(R.id.tv_title).setText(getString(R.string.app_name))
        supportActionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setCustomView(view)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.white_overlay)))

        fullscreen_content.setOnClickListener { toggle() }
        next_random.setOnClickListener { showRandomQuestion() }
        next_select.setOnClickListener { showNumberPicker() }
        back.setOnClickListener { onBackPressed() }

        // The times-up sound is created once, rewound before each play and released in onDestroy.
        mPlayer = MediaPlayer.create(this, R.raw.timesup)

        val prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        // Uses the saved duration if there is one, otherwise 30000 ms.
        mTime = prefs.getLong("DEFAULT_MAX_TIME",DEFAULT_MAX_TIME)

        mTimer = object : Hourglass(mTime,COUNT_DOWN_INTERVAL) {
            override fun onTimerTick(timeRemaining: Long) {
                // Shows whole seconds, with integer division rounding down: 29500 ms left displays
                // "29".
                countdown_timer?.text = (timeRemaining / 1000).toString()
            }

            override fun onTimerFinish() {
                // Only a countdown still marked in progress plays the sound and shows the times-up
                // state.
                if (mGameInProgress) {
                    countdown_timer?.text = getString(R.string.timesup)
                    mPlayer?.seekTo(0)
                    mPlayer?.start()
                    // Setting mFinished makes hide() return early, so the controls stay on screen
                    // until the next question clears the flag.
                    mFinished = true
                    ic_timesup.visibility = View.VISIBLE
                    ic_pause.visibility = View.GONE
                    show()
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // Both conditions must hold. Otherwise the counter keeps growing and the check
                    // repeats at the next finish.
                    if (mInterstitialAd.isLoaded && (questionsPlayed >= 20)) {
                        mInterstitialAd.show()
                        questionsPlayed -= 20
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.")
                    }
                }
                mGameInProgress = false
                }
        }

        viewModelFactory = QuestionsViewModel.Factory(application)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(QuestionsViewModel::class.java)
        // Observing the list triggers the first random question once data arrives.
        subscribeToModel(viewModel)

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        mInterstitialAd.loadAd(AdRequest.Builder().build())

    }

    public override fun onResume() {
        super.onResume()
        volumeControlStream = AudioManager.STREAM_MUSIC
        // Continues a countdown paused in onPause, unless the controls are shown. A running timer is
        // left alone.
        if (!mVisible) resumeTimer()
        // hide() also restores immersive mode. It does nothing while the times-up state is shown.
        if (!mVisible) hide()
    }

    public override fun onPause() {
        super.onPause()
        // Pausing keeps the remaining time, so onResume can continue from the same point.
        pauseTimer()
        if (mVisible) show()
    }

    public override fun onDestroy() {
        super.onDestroy()
        mPlayer?.release()
        mPlayer = null
    }

    private fun subscribeToModel(model: QuestionsViewModel) {
        model.questions.observe(this,  object : Observer<List<QuestionEntity>> {
            override fun onChanged(t: List<QuestionEntity>?) {
                mQuestions = t
                // Every new or changed list jumps to a fresh random question and restarts the
                // countdown.
                mQuestions?.let { showRandomQuestion() }
            }
        })
    }

    /**
     * Question numbers are 1-based: with 5 questions, nextInt(5) + 1 gives 1 to 5. The list must
     * be loaded and non-empty.
     */
    private fun showRandomQuestion() { showQuestion(random.nextInt(mQuestions!!.size) + 1) }

    private fun showQuestion(questionId : Int) {
        // Question number n maps to list index n - 1, so number 1 is the first entry.
        val q = mQuestions?.get(questionId - 1)
        mFinished = false
        bg_text.text = q?.bgText
        en_text.text = q?.enText
        question_number.text = "$questionId"
        // Advances the background cyclically: with 12 entries, index 11 wraps to 0.
        currentBackground = (currentBackground + 1) % backgrounds!!.size
        fullscreen_content.setBackgroundResource(backgrounds!![currentBackground])
        restartTimer()
        // Counts toward the interstitial threshold checked when the timer finishes.
        questionsPlayed++
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // The screen stays on while a question is timed; the flag is cleared again when time runs
        // out.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ic_pause.visibility = View.VISIBLE
        ic_timesup.visibility = View.GONE
    }

    override fun onBackPressed() {
        // A confirmation dialog appears only while a countdown is in progress; otherwise back
        // behaves normally.
        if(mGameInProgress) {
            pauseTimer()
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(getString(R.string.warning))
            alertDialog.setMessage(getString(R.string.exit_game_warning))
            // Confirming stops the timer before leaving, so onTimerFinish cannot fire for this
            // game.
            alertDialog.setPositiveButton(getString(R.string.yes)) { dialogInterface, i ->
                mGameInProgress = false
                stopTimer()
                super.onBackPressed()
                finish()
            }
            // A countdown is resumed only if the controls are hidden, because visible controls
            // mean the timer stays paused.
            alertDialog.setNegativeButton(getString(R.string.no)) { dialogInterface, i ->
                if (!mVisible) {
                    resumeTimer()
                }
            }
            alertDialog.setOnCancelListener {
                if (!mVisible) {
                    resumeTimer()
                }
            }
            val alert = alertDialog.create()
            alert.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Overload taking a View, so the method can be wired as a click handler.
     */
    fun onBackPressed(view: View) {
        onBackPressed()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Hides the controls shortly after creation.
        delayedHide(100)
    }

    /**
     * Stops, resets to mTime and starts again, so each question gets the full duration rather than
     * what was left over.
     */
    private fun restartTimer() {
        mGameInProgress = false
        mTimer?.stopTimer()
        mTimer?.setTime(mTime)
        startTimer()
    }

    /**
     * startTimer marks the game in progress and hides the controls.
     */
    private fun startTimer() {
        mTimer?.startTimer()
        mGameInProgress = true
        hide()
    }

    private fun stopTimer() {
        mTimer?.stopTimer()
        mGameInProgress = false
        // show() pauses the timer, so a stopped game also ends with visible controls.
        show()
    }

    private fun pauseTimer() {
        // Only a running timer is paused, and the timer must already exist when this is called.
        if (mTimer?.isRunning!!) {
            mTimer?.pauseTimer()
        }
    }

    private fun resumeTimer() {
        if (mTimer?.isPaused!!) {
            mTimer?.resumeTimer()
        }
    }

    private fun toggle() {
        if (mVisible) {
            hide()
        } else {
            show()
        }
    }

    /**
     * Second phase of hiding, run after UI_ANIMATION_DELAY, which puts the screen into sticky
     * immersive mode.
     */
    private val mHidePart2Runnable = Runnable {
        // Delayed removal of status and navigation bar
        fullscreen_content.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    }

    private fun hide() {
        // Keeps the times-up screen visible: hiding is refused until showQuestion resets
        // mFinished.
        if (mFinished) return
        // Hiding resumes a paused countdown, which keeps the rule that hidden controls go with a
        // running timer.
        resumeTimer()
// Hide UI first
        supportActionBar?.hide()
        fullscreen_content_controls.visibility = View.GONE
        pause.visibility = View.GONE
        mVisible = false
// Schedule a runnable to remove the status and navigation bar after a delay
        mHideHandler.removeCallbacks(mShowPart2Runnable)
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * Second phase of showing: the action bar and controls appear after the delay.
     */
    private val mShowPart2Runnable = Runnable {
// Delayed display of UI elements
        supportActionBar?.show()
        fullscreen_content_controls.visibility = View.VISIBLE
        pause.visibility = View.VISIBLE
    }

    private fun show() {
        // Visible controls always go with a paused countdown.
        pauseTimer()
// Show the system bar
        pause.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        fullscreen_content.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        mVisible = true
// Schedule a runnable to display UI elements after a delay
        mHideHandler.removeCallbacks(mHidePart2Runnable)
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    private fun showNumberPicker() {
        val newFragment = NumberPickerDialog()

        // The picker offers 1 to the number of questions and starts at a random one.
        val bundle = Bundle().apply {
            putInt("minValue",1)
            mQuestions?.let {putInt("maxValue", it.size) }
            putInt("curValue", random.nextInt(mQuestions!!.size) + 1)
            putString("title", getString(R.string.choose_question))
        }

        newFragment.arguments = bundle
        newFragment.setValueChangeListener(this)
        newFragment.show(supportFragmentManager,"time picker")
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // newVal is a 1-based question number, which showQuestion turns into a list index.
        showQuestion(newVal)
    }

    private val mHideRunnable = Runnable { hide() }
    /**
     * Only the most recent request counts: any earlier pending hide is cancelled first.
     */
    private fun delayedHide(delayMillis: Int) {
        mHideHandler.removeCallbacks(mHideRunnable)
        mHideHandler.postDelayed(mHideRunnable, delayMillis.toLong())
    }
}

/**
 * Default countdown length in milliseconds, used when no duration is saved.
 */
const val DEFAULT_MAX_TIME: Long  = 30000

/**
 * Tick interval of the countdown in milliseconds, which sets how often the seconds display is
 * updated.
 */
const val COUNT_DOWN_INTERVAL: Long  = 1000
