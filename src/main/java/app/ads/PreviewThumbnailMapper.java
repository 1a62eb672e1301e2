/*
 * Reads the thumbnail URL entries from the VMAP extensions and turns each one into a
 * PreviewThumbnailFormat through ThumbnailFormatter. It stores the resulting list on the video's
 * properties under previewThumbnailSources. Entries with an empty URL come back as the EMPTY
 * marker and are dropped. A missing extension block or thumbnail list gives an empty list, which
 * is still stored and replaces any earlier value.
 */
package app.ads;

import android.net.Uri;
import android.text.TextUtils;

import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.functional.Function;

import ads.vast.VMap;
import app.ads.xml.ThumbnailUrl;
import app.vast.xml.VastExtensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Converts thumbnail URLs in a VMAP response into PreviewThumbnailFormat properties and adds
 * them to the video.
 */
class PreviewThumbnailMapper {
    private final static String PROPERTY_NAME = "previewThumbnailSources";
    private ThumbnailFormatter thumbnailFormatter = new ThumbnailFormatter();

    /**
     * Both arguments must be non-null, or a NullPointerException with the given message is thrown.
     * The formatter field holds no state between calls.
     */
    public void addPreviewThumbnails(final Video video, final VMap vmap) {
        Objects.requireNonNull(video, "Video cannot be null");
        Objects.requireNonNull(vmap, "VMAP cannot be null");

        final VastExtensions vastExtensions = vmap.getExtensions();

        final List<ThumbnailUrl> thumbnailUrls = (vastExtensions != null) && (vastExtensions.getThumbnailUrls() != null)
                ? vastExtensions.getThumbnailUrls()
                : Collections.emptyList();

        final List<PreviewThumbnailFormat> formats = new ArrayList<>();
        for (ThumbnailUrl thumbnailUrl : thumbnailUrls) {
            final PreviewThumbnailFormat previewThumbnailFormat = thumbnailFormatter.apply(thumbnailUrl);
            // A reference comparison works here because the formatter returns that same EMPTY
            // constant for every skipped entry.
            if (previewThumbnailFormat != PreviewThumbnailFormat.EMPTY) {
                formats.add(previewThumbnailFormat);
            }
        }

        video.getProperties().put(PROPERTY_NAME, formats);
    }

    private static class ThumbnailFormatter implements Function<ThumbnailUrl, PreviewThumbnailFormat> {
        @Override
        public PreviewThumbnailFormat apply(ThumbnailUrl thumbnailUrl) {
            Objects.requireNonNull(thumbnailUrl, "ThumbnailURL cannot be null");
            final String url = thumbnailUrl.getUrl();

            if (TextUtils.isEmpty(url)) {
                // Skip thumbnails without a URL
                return PreviewThumbnailFormat.EMPTY;
            }

            // Uri.parse is lenient, so any non-empty string becomes a format. Width, height and
            // bandwidth are passed through unchanged.
            return new PreviewThumbnailFormat(Uri.parse(url),
                    thumbnailUrl.getWidth(),
                    thumbnailUrl.getHeight(),
                    thumbnailUrl.getBandwidth());
        }
    }
}
