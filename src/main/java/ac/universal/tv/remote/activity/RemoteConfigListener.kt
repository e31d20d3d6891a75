/*
 * Logs the result of a Remote Config fetch-and-activate: the Boolean result on success, or the
 * exception's message on failure, which the !! requires to be non-null.
 */
package ac.universal.tv.remote.activity

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteConfigListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.e(
                "SplashActivity RemoteConfig Success",
                "Config param updated: %s splash" + task.result
            )
        } else {
            Log.e(
                "SplashActivity RemoteConfig Failure",
                "addOnCompleteListener: failed splash" + task.exception!!.message
            )
        }
    }
}
