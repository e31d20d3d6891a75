package app.feedback

import app.remote.dispatch.AppPrefs
import retrofit2.Retrofit

/**
 * The form service's Retrofit, on the base URL the "feedback_base_url" setting gives (the Google
 * Forms host when it is not set).
 */
val retrofitBuilder: () -> Retrofit = {
    Retrofit.Builder()
        .baseUrl(AppPrefs.prefs.getString("feedback_base_url", null) ?: "https://docs.google.com/")
        .build()
}

fun buildFeedbackApi(retrofit: Retrofit): GoogleFormService = retrofit.create(GoogleFormService::class.java)
