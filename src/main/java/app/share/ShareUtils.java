package app.share;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.R;
import app.util.Logger;
import app.util.UrlHelper;

import java.io.File;

/**
 * Helpers for sharing a file with another app through a FileProvider content URI.
 */
public class ShareUtils {

    // Returns the MIME type of the given uri
    public static String getMimeType(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            extension = context.getContentResolver().getType(uri);
        } else {
            //If scheme is a File
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return extension;
    }


    /**
     * Returns silently for an empty path or a missing file. Otherwise it shares the file through
     * the provider at the authority made from the application id plus ".provider", which must be
     * declared for getUriForFile to succeed.
     */
    public static void shareFile(Context context, String path, String packageName) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File outfile = new File(path);

        if (!outfile.exists()) {
            return;
        }

        Uri imagePath = FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider",
                outfile);


        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imagePath);

        // The FileProvider URI has the content scheme, so the type comes from the content
        // resolver.
        String mime = getMimeType(context, imagePath);
        Logger.log("--- type: " + mime);
        sharingIntent.setType(mime);
        // Without this flag, the receiving app could not read the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // Any value other than OTHER's is treated as a package to send to directly.
            if (packageName.equals(ShareTarget.OTHER.packageName)) {
                // Let the user pick any app to share with
                Intent chooser = Intent.createChooser(sharingIntent,
                        context.getString(R.string.share_via)
                                + " " + context
                                .getString(R.string.app_name));
                context.startActivity(chooser);
            } else {
                sharingIntent.setPackage(packageName);
                context.startActivity(sharingIntent);
            }

        } catch (ActivityNotFoundException exc) {
            // Reached when no activity handles the intent; the package name is passed on to
            // UrlHelper.openAppPage.
            UrlHelper.openAppPage(context, packageName);
        }
    }
}
