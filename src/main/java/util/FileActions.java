package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/** Opens or shares a media file of the phone in another app, through the app's file provider. */
public final class FileActions {
    private FileActions() {
    }

    /** Opens the file in an app that shows its kind, by its extension. */
    public static void openFile(Context context, String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        view(context, path, type != null ? type : "*/*");
    }

    public static void perform(Context context, String path) {
        openFile(context, path);
    }

    public static void launchImage(Context context, String path) {
        view(context, path, "image/*");
    }

    public static void launchVideo(Context context, String path) {
        view(context, path, "video/*");
    }

    public static void launchAudio(Context context, String path) {
        view(context, path, "audio/*");
    }

    /** Plays the song in a player app (VLC, where the phone has it). */
    public static void openVLCActivity(Context context, String path) {
        launchAudio(context, path);
    }

    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void view(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(context, path), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Uri uriOf(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
