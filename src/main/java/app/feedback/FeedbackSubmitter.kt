/*
 * Collects feedback answers into a TvCastDataModel and posts them through a lazily built feedback
 * API. populate must run before submit; otherwise submit reports a failure without making any
 * network call. Results arrive asynchronously through the callbacks passed to submit.
 */
package app.feedback

import com.norvanex.feedback.googleform.TvCastDataModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the filled-in feedback values and submits them.
 */
class FeedbackSubmitter {

    /**
     * Public Lazy built from retrofitBuilder; the first read of its value builds the client that
     * feedbackApi uses.
     */
    @JvmField val retrofit = lazy(retrofitBuilder)
    private val feedbackApi by lazy { buildFeedbackApi(retrofit.value) }
    private var castData: TvCastDataModel? = null

    fun populate(
        brand: String,
        screen: String,
        locale: String,
        timeZone: String,
        notWorking: String,
        brandNotFound: String,
        others: String,
        feedback: String,
        connectivityIssue: String,
        crashes: String,
        tooSlow: String,
    ) {
        // Each call replaces the whole model, and the app version is a fixed literal rather than a
        // value read from the build.
        castData = TvCastDataModel().setAllValues(
            "1.0.59",
            brand,
            screen,
            locale,
            timeZone,
            notWorking,
            brandNotFound,
            others,
            feedback,
            connectivityIssue,
            crashes,
            tooSlow,
        )
    }

    fun submit(onSuccess: () -> Unit, onFailure: (String?) -> Any?) {
        val data = castData
        if (data == null) {
            onFailure("Please Filled Required Field")
            return
        }

        // Null model fields are sent as their label, so a null brand is submitted as "Brand".
        val call = feedbackApi.submitResponse(
            data.appVersion ?: "App Version",
            data.brand ?: "Brand",
            data.screen ?: "Screen",
            data.locale ?: "Locale",
            data.timeZone ?: "Time Zone",
            data.notWorking ?: "Not Working",
            data.brandNotFound ?: "Brand Not Found",
            data.others ?: "Others",
            data.feedback ?: "Feedback",
            data.connectivityIssue ?: "Connectivity Issue",
            data.crashes ?: "Crashes",
            data.tooSlow ?: "Too Slow"
        )

        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // A non-2xx reply counts as a failure and passes on the HTTP status message.
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    onFailure.invoke(response.message())
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Transport errors land here, and the message may be null.
                onFailure.invoke(t.message)
            }
        })
    }

}
