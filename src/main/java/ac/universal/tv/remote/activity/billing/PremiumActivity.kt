/*
 * Shows the premium offer screen and fills its text from billing product details. Each value of
 * the billing manager's product-details flow passes through ProductDetailsCollector, which turns
 * it into a triple of trial period, duration with price and trial availability. The collector here
 * turns that triple into offer text, and the word order depends on layout direction. Clicks go
 * through PremiumClickListener: type 0 on the image closes the screen, and type 1 on the card
 * starts a purchase. A second coroutine finishes the activity when the view model's loading flow
 * emits true.
 */
package ac.universal.tv.remote.activity.billing

import app.binding.ViewBindingFactory
import ac.universal.tv.remote.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.ImageTextCardBinding
import app.remote.dispatch.AppPrefs
import app.runnables.CallbackRunnable
import android.text.TextUtils
import com.norvanex.billing.BillingViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.AppLogger
import base.HostActivity
import ac.universal.tv.remote.utils.LocaleContextWrapper
import android.content.Context

class PremiumActivity : HostActivity() {

    /**
     * The binding is built on first access, which is the setContentView call below, and it is cast
     * to ImageTextCardBinding.
     */
    private val binding by lazy(ViewBindingFactory(this, 1) as () -> ImageTextCardBinding)
    val viewModel: BillingViewModel by viewModels()

    override fun attachBaseContext(newBaseContext: Context) {
        // Both !! operators require a preference store and a non-null result; a missing key passes
        // "default" as the language code to the locale wrapper.
        val selectedLanguageCode = AppPrefs.preferences!!.getString("selected_language_code", "default")!!
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBaseContext, selectedLanguageCode))
    }

    override fun onBackPressed() {
        // When the activity is opened with the splash flag, back presses do nothing, but the image
        // click (type 0) still closes the screen.
        if (intent?.getBooleanExtra("isFromSplashKey", false) == true) {
            return
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        val colorResId = R.color.nd_pri_dark
        window.statusBarColor = resources.getColor(colorResId, null)

        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(colorResId)

        setContentView(binding.root)

        // From splash, the image starts hidden and a runnable is posted to it after 2000 ms;
        // otherwise the image is marked activated at once.
        if (intent?.getBooleanExtra("isFromSplashKey", false) == true) {
            val imageView = binding.imageView

            imageView.visibility = View.GONE
            imageView.postDelayed(CallbackRunnable(imageView, 0), 2000)
        }
        else{
            binding.imageView.isActivated=true
        }

        binding.imageView.setOnClickListener(PremiumClickListener(this,0))

        lifecycleScope.launch {
            val billingManager = viewModel.getRepository().billingManager
            // Product details are mapped to (trial period, duration with price, trial available)
            flow<Triple<String, String, Boolean>> {
                billingManager.productDetails.collect(ProductDetailsCollector(this, this@PremiumActivity))
            }.collect { metaData ->
                Log.e("PremiumActivity", "yearlyProductDetails: $metaData")

                // Only the trial branch uses the first field. For example, with first A and second
                // B, RTL gives "B A free trial" from the free_text and trial_text strings, while
                // LTR gives free_trials followed by "B enjoy_for A".
                if (metaData.third) {
                    val yearlyFormatted = metaData.second
                    val enjoyForFunc = metaData.first
                    val offerType = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        val free = getString(R.string.free_text)
                        val trial = getString(R.string.trial_text)
                        TextUtils.join(" ", listOf(yearlyFormatted,
                            StringBuilder().append(enjoyForFunc).append(" ").append(free).append(" ").append(trial)))
                    } else {
                        val enjoyFor = getString(R.string.enjoy_for)
                        val freetrial = getString(R.string.free_trials)
                        TextUtils.join(" ", listOf(freetrial,
                            StringBuilder().append(yearlyFormatted).append(" ").append(enjoyFor).append(" ").append(enjoyForFunc)))
                    }

                    binding.textView.text = offerType
                } else {
                    // Without a trial, the title is replaced and remove_ads is formatted with the
                    // price text; the ?. call skips the title if the layout has no titleTextView.
                    findViewById<TextView>(R.id.titleTextView)?.text = getString(R.string.premium_app_features)
                    binding.textView.text = getString(R.string.remove_ads,metaData.second)
                }
            }
        }


        // This runs alongside the offer collector above, and the first true from loading finishes
        // the activity.
        lifecycleScope.launch {
            viewModel.loading.collect { loading ->
                AppLogger.debug("viewModel.buyEvent")
                if (loading) finish()
            }
        }

        binding.cardLayout.setOnClickListener(PremiumClickListener(this,1))


        val cardLayout = binding.cardLayout
        // The animation is started before its listener is attached, and the listener receives the
        // same view and animation instance.
        val animationDrawable = AnimationUtils.loadAnimation(this, R.anim.animation)

        cardLayout.startAnimation(animationDrawable)
        animationDrawable.setAnimationListener(LoopingAnimationListener(cardLayout,animationDrawable))

    }

    companion object {}
}
