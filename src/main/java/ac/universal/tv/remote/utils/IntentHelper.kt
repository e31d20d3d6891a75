/*
 * Helpers that start external activities (URL viewer, email, share chooser) and load images into
 * views through Glide with cropping and placeholder options.
 */
package ac.universal.tv.remote.utils

import ac.universal.tv.remote.R
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

fun openUrl(context: Context, url: String) {
    try {
        val openUrlIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        context.startActivity(openUrlIntent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun sendEmail(context: FragmentActivity, emailId: String, message: String): Boolean {
    var emailDispatched: Boolean
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        // Pinning the intent to one mail package means resolveActivity returns null when that app
        // is absent, which gives the toast and a false return.
        setPackage("com.google.android.gm")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
        putExtra(Intent.EXTRA_SUBJECT, "TV Remote")
        // An empty message leaves out EXTRA_TEXT entirely, so the mail opens with no body.
        if (message.isNotEmpty()) {
            putExtra(Intent.EXTRA_TEXT, message)
        }
    }

    if (emailIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(emailIntent)
        emailDispatched = true
    } else {
        emailDispatched = false
        Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show()
    }

    return emailDispatched
}

fun loadImage(resourceValue: String, view: ImageView, context: Context, i: Int?) {
    // The same resource serves as placeholder and error image; thumbnail(0.3f) first shows a load
    // at 30% of full size, then the full image.
    Glide.with(context).load(resourceValue).transform(CenterCrop(), RoundedCorners(40)).placeholder(i!!).error(i as Any?).thumbnail(0.3f).into(view)
}

fun loadImageWithOptions(resourceValue: String, imageView: ImageView, context: Context, isPlaceholder: Boolean, int: Int?) {
    // When placeholders are requested but int is null, the let block is skipped and nothing is
    // loaded into the view.
    if (isPlaceholder) {
        int?.let {
            Glide.with(context).load(resourceValue)
                .placeholder(it)
                .error(int)
                .apply(RequestOptions().centerCrop())
                .into(imageView)
        }
    } else {
        Glide.with(context).load(resourceValue)
            .apply(RequestOptions().centerCrop())
            .error(R.drawable.default_movie_app_icon)
            .into(imageView)
    }
}

fun Context.shareApp() {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_name))
    val invitation = getString(R.string.invitation)
    // The invitation text and the URL are joined with no separator, so any spacing must be inside
    // the string resources.
    shareIntent.putExtra(Intent.EXTRA_TEXT, invitation + getString(R.string.share_app_url))
    try {
        val title = getString(R.string.choose_application)
        startActivity(Intent.createChooser(shareIntent, title))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "No app to share App link", Toast.LENGTH_SHORT).show()
    }
}
