/*
 * Static helpers that load images through Picasso into an ImageView or a Target, using a square
 * placeholder drawable looked up by name. Before loading, a size suffix is added to the URL's file
 * name. The class also holds an HH:mm time formatter.
 */
package app.media;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.joda.time.format.DateTimeFormatter;

import app.epg.EpgManager;

public class ImageLoader {
    /**
     * No zone is set on the formatter, so print renders the time in the default time zone.
     */
    private static final DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");

    // Inserts a size suffix such as "-w300_h300" before the file extension.
    public static String insertSizeIntoName(String url, int width, int height) {
        // A null or empty URL, or one where neither size is positive, comes back unchanged.
        // Example: "a/b.jpg" with 300 and 0 gives "a/b-w300.jpg", and with 0 and 200 gives
        // "a/b-h200.jpg". The suffix goes before the last dot anywhere in the string. A URL with
        // no dot makes substring throw.
        if (url != null && !url.isEmpty() && (width > 0 || height > 0)) {
            String newName = url.substring(0, url.lastIndexOf(".")) + "-";
            newName += (width > 0 ? "w" + width : "") + (width > 0 && height > 0 ? "_" : "") + (height > 0 ? "h" + height : "");
            newName += url.substring(url.lastIndexOf("."), url.length());
            url = newName;
        }

        return url;
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        // Thumbnails always request the 300 by 300 variant.
        url = insertSizeIntoName(url, 300, 300);
        // A null or empty URL is swapped for a fixed non-empty string before it reaches Picasso's
        // load.
        if (TextUtils.isEmpty(url)) {
            url = "not empty";
        }
        // The placeholder id is resolved by name from the application held in EpgManager on every
        // call. getIdentifier returns 0 when no drawable of that name exists.
        Picasso.get()
                .load(url)
                .placeholder(EpgManager.application.getResources().getIdentifier("placeholder_square", "drawable", EpgManager.application.getPackageName()))
                .into(imageView);
    }

    public static void loadSizedImage(Context context, String url, int width, int height, ImageView imageView) {
        url = insertSizeIntoName(url, width, height);
        if (TextUtils.isEmpty(url)) {
            url = "not empty";
        }

        Picasso.get()
                .load(url)
                .placeholder(EpgManager.application.getResources().getIdentifier("placeholder_square", "drawable", EpgManager.application.getPackageName()))
                .into(imageView);
    }

    public static void loadImageWithCallback(Context context, String url, int width, int height, Target target) {
        url = insertSizeIntoName(url, width, height);
        if (TextUtils.isEmpty(url)) {
            url = "not empty";
        }

        // Goes into a Target rather than a view, so the caller's Target receives the loaded bitmap
        // or failure.
        Picasso.get()
                .load(url)
                .placeholder(EpgManager.application.getResources().getIdentifier("placeholder_square", "drawable", EpgManager.application.getPackageName()))
                .into(target);
    }

    public static String formatTime(long timeInMillis) {
        return timeFormatter.print(timeInMillis);
    }
}
