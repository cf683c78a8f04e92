/*
 * Lets the user set the time allowed per question, kept in the SETTINGS preferences in
 * milliseconds under DEFAULT_MAX_TIME. onCreate shows the stored value and wires the change
 * button, which opens a number picker dialog bounded to 5–300 seconds. The activity is the
 * dialog's value listener, so a picked value is written back and the label refreshed. prefs is
 * lateinit and is set in onCreate before showTime or the picker can use it.
 */
package com.lormelor.apps.together.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lormelor.apps.together.R

class SettingsActivity : AppCompatActivity(), NumberPicker.OnValueChangeListener {

    companion object {
        /**
         * The picker's bounds in seconds; onValueChange stores whatever value it is handed.
         */
        private const val MIN_TIME_SECONDS = 5

        private const val MAX_TIME_SECONDS = 300

        fun newIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // The same file and key that PlayActivity reads the time per question from.
        prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        showTime()

        findViewById<Button>(R.id.change_time)
            .setOnClickListener { showNumberPicker() }
    }

    /**
     * The stored time in whole seconds, or the 30 s default when nothing is stored.
     */
    private fun timeInSeconds(): Int = (prefs.getLong("DEFAULT_MAX_TIME", DEFAULT_MAX_TIME) / 1000).toInt()

    private fun showTime() {
        findViewById<TextView>(R.id.time_value).text = getString(R.string.seconds, timeInSeconds())
    }

    private fun showNumberPicker() {
        val newFragment = NumberPickerDialog()

        newFragment.arguments = Bundle().apply {
            putInt("minValue", MIN_TIME_SECONDS)
            putInt("maxValue", MAX_TIME_SECONDS)
            // The picker opens on the stored time in seconds, so a stored 12000 ms starts it at
            // 12.
            putInt("curValue", timeInSeconds())
            putString("title", getString(R.string.time_per_question))
        }
        newFragment.setValueChangeListener(this)
        // Screens.picker finds the dialog in tests by this tag.
        newFragment.show(supportFragmentManager, "time picker")
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Stored in milliseconds, as a Long.
        prefs.edit().putLong("DEFAULT_MAX_TIME", newVal * 1000L).apply()
        // Redraws from prefs rather than from newVal, so the label shows what was saved: picking
        // 12 stores 12000 and reads back 12000 / 1000 = 12.
        showTime()
    }
}
