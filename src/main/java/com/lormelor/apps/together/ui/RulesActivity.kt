/*
 * Shows the rules screen from the activity_rules layout, with no state or input; newIntent builds
 * the explicit intent that the menu's rules button starts.
 */
package com.lormelor.apps.together.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lormelor.apps.together.R

class RulesActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, RulesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rules)
    }
}
