/*
 * Screen shown when there is no internet. It colours the first characters of its message red and
 * offers back, settings and IR-remote actions through NoInternetClickListener codes 0, 1 and 2.
 * The IR option is shown only when the device reports an IR emitter. Going back clears the
 * first-time flag, opens RemoteActivity and finishes the task's activities, so the user lands on a
 * fresh remote screen.
 */
package ac.universal.tv.remote.activity.internetconnection

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import app.ui.remote.BaseRemoteActivity
import app.binding2.NoInternetConnectionBinding
import app.binding.ViewBindingFactory
import internet.NoInternetClickListener

class NoInternetConnectionActivity : BaseRemoteActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Stays null when the system returns no consumer IR service, because the lookup uses a safe
     * cast.
     */
    var consumerIrManager: ConsumerIrManager? = null
    val binding: NoInternetConnectionBinding by lazy(ViewBindingFactory(this, 22) as () -> NoInternetConnectionBinding)

    override fun updateUi() {

    }

    /**
     * The first-time flag is cleared at most once. RemoteActivity is started before finishAffinity
     * so the app keeps a screen when the old ones close.
     */
    override fun onBackPressed() {
        if (isFirstTimeUser()) {
            setFirstTimeUserDone()
        }
        val intent = Intent(this, RemoteActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.homeBackground)
        setContentView(binding.rootView)

        // Initialize the IR manager
        consumerIrManager = getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager

        // Handle back button click
        binding.backButton.setOnClickListener(NoInternetClickListener(this, DEFAULT_STATE))

        // Handle settings button click
        binding.settingsButton.setOnClickListener(NoInternetClickListener(
            this,
            NoInternetConnectionActivity.DEFAULT_STATE + 1
        ))

        // Display IR remote check based on IR emitter presence
        binding.irRemoteCheck.visibility = if (consumerIrManager?.hasIrEmitter() == true) {
            // A null manager compares unequal to true, so a missing IR service hides the option
            // just like a missing emitter.
            View.VISIBLE
        } else {
            View.GONE
        }

        // Setup SpannableString for messageView
        val spannable = SpannableStringBuilder(getString(R.string.no_internet_message))
        // Characters 0 through 4 turn red; setSpan throws if the message string has fewer than
        // five characters.
        val endIndex = 5

        spannable.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.messageView.text = spannable

        // Handle IR check click
        binding.irRemoteCheck.setOnClickListener(
            NoInternetClickListener(
                this,
                DEFAULT_STATE + 2
            )
        )
    }
}
