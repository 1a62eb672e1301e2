// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.model;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A video: its properties map, its sources by delivery type, and its cue points. */
public class Video {

    public static final class Fields {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String DURATION = "duration";
        public static final String STILL_IMAGE_URI = "stillImageUri";
        public static final String THUMBNAIL = "thumbnail";
        public static final String OFFLINE_PLAYBACK_ALLOWED = "offlinePlaybackAllowed";
        public static final String CAPTION_SOURCES = "captionSources";
        public static final String PREVIEW_THUMBNAIL_SOURCES = "previewThumbnailSources";

        private Fields() {
        }
    }

    private final Map<String, Object> properties;
    private final Map<DeliveryType, SourceCollection> sourceCollections;
    private final List<CuePoint> cuePoints;
    private boolean offlineCopy;

    public Video(Map<String, Object> properties, Map<DeliveryType, SourceCollection> sourceCollections, List<CuePoint> cuePoints) {
        this.properties = properties;
        this.sourceCollections = sourceCollections;
        this.cuePoints = cuePoints;
    }

    /** A video with the one source at the url. */
    public static Video createVideo(String url, DeliveryType deliveryType) {
        Set<Source> sources = new LinkedHashSet<>();
        sources.add(new Source(url, deliveryType));
        Map<DeliveryType, SourceCollection> collections = new EnumMap<>(DeliveryType.class);
        collections.put(deliveryType, new SourceCollection(sources));
        return new Video(new HashMap<String, Object>(), collections, new ArrayList<CuePoint>());
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }

    public List<CuePoint> getCuePoints() {
        return cuePoints;
    }

    public String getId() {
        Object id = properties.get(Fields.ID);
        return id == null ? null : id.toString();
    }

    public String getName() {
        Object name = properties.get(Fields.NAME);
        return name == null ? null : name.toString();
    }

    /** Duration in milliseconds; 0 when unknown. */
    public int getDuration() {
        Object duration = properties.get(Fields.DURATION);
        return duration instanceof Number ? ((Number) duration).intValue() : 0;
    }

    public URI getStillImageUri() {
        Object uri = properties.get(Fields.STILL_IMAGE_URI);
        try {
            return uri == null ? null : URI.create(uri.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List<PreviewThumbnailFormat> getPreviewThumbnailSources() {
        Object sources = properties.get(Fields.PREVIEW_THUMBNAIL_SOURCES);
        return sources instanceof List ? (List<PreviewThumbnailFormat>) sources : Collections.<PreviewThumbnailFormat>emptyList();
    }

    public boolean isOfflinePlaybackAllowed() {
        return Boolean.TRUE.equals(properties.get(Fields.OFFLINE_PLAYBACK_ALLOWED));
    }

    /** True when no source needs a DRM key system. */
    public boolean isClearContent() {
        for (SourceCollection collection : sourceCollections.values()) {
            for (Source source : collection.getSources()) {
                if (source.getProperties().get("keySystems") != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True for a video read back from the offline catalog's downloads. */
    public boolean isOfflineCopy() {
        return offlineCopy;
    }

    public void setOfflineCopy(boolean offlineCopy) {
        this.offlineCopy = offlineCopy;
    }

    // The stand-in's licence server refuses every request, so no video holds a licence.
    public Date getLicenseExpiryDate() {
        return null;
    }

    public boolean isOwned() {
        return false;
    }

    public boolean isRented() {
        return false;
    }

    @Override
    public String toString() {
        return "Video{id=" + getId() + ", name=" + getName() + "}";
    }
}
