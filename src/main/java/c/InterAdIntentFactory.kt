/*
 * Builds the Intent that opens ShowInterAdActivity with the given ad index attached as an extra.
 */
package c

import ac.universal.tv.remote.activity.ads.ShowInterAdActivity
import android.content.Context
import android.content.Intent

object InterAdIntentFactory {
    @JvmStatic
    fun createInterAdIntent(
        ctx: Context,
        adIndex: Int?,
    ): Intent {
        val intent = Intent(ctx, ShowInterAdActivity::class.java)
        // A null adIndex is still put, as a null Integer extra under INTER_AD_KEY.
        intent.putExtra(ShowInterAdActivity.INTER_AD_KEY, adIndex)
        // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
