package com.lormelor.apps.together.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.squareup.picasso.Picasso
import com.lormelor.apps.together.R

class MainActivity : AppCompatActivity() {

    private lateinit var mAccount: Account
    private lateinit var mResolver: ContentResolver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The account is built from fixed constants and returned whether or not it was newly
        // added, so each launch re-applies the sync settings to the same account before the layout
        // is inflated.
        mAccount = createSyncAccount()
        mResolver = contentResolver
        ContentResolver.setIsSyncable(mAccount, AUTHORITY, 1)
        addPeriodicSync(mAccount)

        setContentView(R.layout.activity_main)
        supportActionBar?.hide()

        Picasso.with(this)
            .load(R.drawable.ic_embrodery)
            .into(findViewById<ImageView>(R.id.embroidery))

        findViewById<AppCompatButton>(R.id.play)
            .setOnClickListener {
                startActivity(PlayActivity.newIntent(this))
            }

        findViewById<AppCompatButton>(R.id.about)
            .setOnClickListener {
                startActivity(AboutActivity.newIntent(this))
            }

        findViewById<AppCompatButton>(R.id.rules)
            .setOnClickListener {
                startActivity(RulesActivity.newIntent(this))
            }

        findViewById<AppCompatButton>(R.id.settings)
            .setOnClickListener {
                startActivity(SettingsActivity.newIntent(this))
            }

    }

    /**
     * Create a new dummy account for the sync adapter
     */
    private fun createSyncAccount(): Account {
        // AccountManager.addAccountExplicitly returns false when the account already exists, so
        // only a first run schedules the sync inside this method.
        val accountManager: AccountManager = getSystemService(ACCOUNT_SERVICE) as AccountManager

        // Two Account objects with the same name and type refer to the same account, so this
        // object stays usable even when adding it fails.
        val newAccount = Account(ACCOUNT, ACCOUNT_TYPE)

        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            addPeriodicSync(newAccount)
        }

        return newAccount
    }

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.exit))
        builder.setMessage(getString(R.string.exit_text))

        // Calling the superclass skips this override's dialog, so confirming runs the default back
        // handling once instead of asking again.
        builder.setPositiveButton(getString(R.string.yes)) { dialogInterface, i ->
            super.onBackPressed()
            finish()
        }

        builder.setNegativeButton(getString(R.string.no)) { dialogInterface, i ->
            // User did not confirm exiting; keep the activity open.
        }

        val dialog = builder.create()
        dialog.show()

    }

    /**
     * Turn on the automatic sync feature, repeating once a day
     */
    private fun addPeriodicSync(newAccount: Account) {
        // Sync must be both automatic and syncable for the periodic request below to run by
        // itself.
        ContentResolver.setSyncAutomatically(newAccount, AUTHORITY, true)
        ContentResolver.setIsSyncable(newAccount, AUTHORITY, 1)
        // A repeated call with the same account, authority and empty extras updates the existing
        // period rather than adding a second schedule.
        ContentResolver.addPeriodicSync(newAccount, AUTHORITY, Bundle.EMPTY, SYNC_INTERVAL)
    }


    override fun onResume() {
        super.onResume()
    }
}

const val SECONDS_PER_MINUTE = 60L
const val SYNC_INTERVAL_IN_MINUTES = 1440L //1 day
/**
 * The interval is in seconds: 1440 minutes × 60 = 86400 seconds, one day.
 */
const val SYNC_INTERVAL = SYNC_INTERVAL_IN_MINUTES * SECONDS_PER_MINUTE
/**
 * The account's sync settings are keyed by this authority string.
 */
const val AUTHORITY = "com.lormelor.apps.together.sync"
const val ACCOUNT = "TOGETHER"
const val ACCOUNT_TYPE = "lormelor.com"
