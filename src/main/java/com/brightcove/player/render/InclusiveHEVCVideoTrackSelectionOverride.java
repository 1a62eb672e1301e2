/*
 * Builds an ExoPlayer track selection override from one track group. Each format is checked
 * against a video renderer's capabilities and the selector's limits, and formats that pass are
 * split into HEVC and non-HEVC lists while keeping their track indices. Non-HEVC entries are then
 * merged into the HEVC list under resolution and bitrate rules. The resulting indices are sorted
 * into an override. An empty group or an empty merge result gives the shared empty override.
 */
package com.brightcove.player.render;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Creates a track selection override that keeps the supported HEVC video formats together with
 * those supported non-HEVC formats that match neither the resolution of an HEVC format nor the
 * bitrate of a non-HEVC format already kept.
 */
public final class InclusiveHEVCVideoTrackSelectionOverride implements TrackSelectionOverrideCreator {

    private static final String TAG = InclusiveHEVCVideoTrackSelectionOverride.class.getSimpleName();
    /**
     * Matched as a substring of Format.codecs, so any codec string that contains "hvc" counts as
     * HEVC.
     */
    private static final String HEVC_CODEC_NAME = "hvc";

    /**
     * Used only to ask whether a format can be decoded; it is never used for rendering here.
     */
    private final MediaCodecVideoRenderer mediaCodecVideoRenderer;

    /**
     * Package-private so a renderer can be supplied directly; create(Context) builds one with the
     * default codec selector.
     */
    InclusiveHEVCVideoTrackSelectionOverride(MediaCodecVideoRenderer mediaCodecVideoRenderer) {
        Objects.requireNonNull(mediaCodecVideoRenderer);
        this.mediaCodecVideoRenderer = mediaCodecVideoRenderer;
    }

    public static InclusiveHEVCVideoTrackSelectionOverride create(Context context) {
        Objects.requireNonNull(context);
        MediaCodecVideoRenderer mediaCodecVideoRenderer = new MediaCodecVideoRenderer(
                context, MediaCodecSelector.DEFAULT);
        return new InclusiveHEVCVideoTrackSelectionOverride(
                mediaCodecVideoRenderer);
    }

    private boolean isSupported(Format format, DefaultTrackSelector.Parameters constraints) {
        if (format == null) {
            return false;
        }
        boolean isSupported = false;
        try {
            // The low three bits of the result hold the renderer's format-support level, so only
            // masked values 4 to 7 count as supported.
            int formatSupport = mediaCodecVideoRenderer.supportsFormat(format) & 7;
            // Support levels 0 to 3 mean the format is unsupported or exceeds the renderer's capabilities
            isSupported = formatSupport != 3 &&
                    formatSupport != 2 &&
                    formatSupport != 1 &&
                    formatSupport != 0;
        } catch (com.google.android.exoplayer2.ExoPlaybackException e) {
            // On this exception the format is treated as unsupported and the parameter check below
            // cannot change that.
            Log.w(TAG, "Unexpected error occurred when checking Format support", e);
        }
        // With null constraints only the renderer's answer counts.
        if (constraints != null) {
            isSupported = isSupported && isSupportedByParametersConstraints(format, constraints);
        }
        return isSupported;
    }

    private boolean isSupportedByParametersConstraints(Format format,
                                                       DefaultTrackSelector.Parameters constraints) {
        int maxVideoWidth = constraints.maxVideoWidth;
        int maxVideoHeight = constraints.maxVideoHeight;
        int maxVideoFPS = constraints.maxVideoFrameRate;
        int maxVideoBitrate = constraints.maxVideoBitrate;
        // A value of -1 means the format does not state that property, so it passes the limit; for
        // example, width -1 with maxVideoWidth 1280 is accepted.
        return (format.width == -1 || format.width <= maxVideoWidth)
                && (format.height == -1 || format.height <= maxVideoHeight)
                && (format.frameRate == -1.0F || format.frameRate <= maxVideoFPS)
                && (format.bitrate == -1 || format.bitrate <= maxVideoBitrate);
    }

    /**
     * Returns the HEVC formats as first and the non-HEVC formats as second, each in track order,
     * with unsupported formats dropped.
     */
    private Pair<FormatHolderList, FormatHolderList> splitTrackGroupByHevcCodecs(TrackGroup trackGroup,
                                                                                 DefaultTrackSelector.Parameters constraints) {
        FormatHolderList hevcFormats = new FormatHolderList();
        FormatHolderList nonHEVCFormats = new FormatHolderList();
        for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
            Format format = trackGroup.getFormat(trackIndex);
            if (!isSupported(format, constraints)) {
                continue;
            }
            // The original track index is kept because the override must refer to positions in the
            // unfiltered group.
            FormatHolder formatHolder = new FormatHolder(trackIndex, format);
            if (format.codecs != null && format.codecs.contains(HEVC_CODEC_NAME)) {
                hevcFormats.add(formatHolder);
            } else {
                nonHEVCFormats.add(formatHolder);
            }
        }
        return new Pair<>(hevcFormats, nonHEVCFormats);
    }

    @Override
    public TrackSelectionOverride create(TrackGroupArray trackGroups,
                          int rendererIndex,
                          DefaultTrackSelector.Parameters constraints) {
        // The group is looked up by rendererIndex, and a null or empty group short-circuits to the
        // empty override.
        TrackGroup trackGroup = trackGroups.get(rendererIndex);
        if (trackGroup == null || trackGroup.length <= 0) {
            return TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;
        }
        Pair<FormatHolderList, FormatHolderList> formatFormatHolders =
                splitTrackGroupByHevcCodecs(trackGroup, constraints);
        FormatHolderList hevcFormatHolders = formatFormatHolders.first;
        // This mutates the HEVC list in place, so from here on it holds every kept format, both
        // HEVC and non-HEVC.
        FormatHolderList.mergeNonHevc(hevcFormatHolders, formatFormatHolders.second);

        // Non-HEVC formats can be kept even when the group has no HEVC formats, so the override is
        // empty only when nothing survives filtering.
        if (hevcFormatHolders.size() > 0) {
            ImmutableList<Integer> formatIndices = FormatHolderList.indicesOf(hevcFormatHolders);
            return new TrackSelectionOverride(trackGroup, formatIndices);
        }
        return TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;
    }

    /**
     * Pairs a format with its position in the track group and caches whether it counts as HEVC.
     */
    private static final class FormatHolder implements Comparable<FormatHolder> {
        private final int index;
        private final Format format;
        private final boolean isHEVC;

        private FormatHolder(int index, Format format) {
            this.index = index;
            this.format = format;
            this.isHEVC = (format.codecs != null && format.codecs.contains(HEVC_CODEC_NAME));
        }

        @Override
        public int compareTo(FormatHolder other) {
            // Orders by track index; indices are non-negative group positions, so the subtraction
            // cannot overflow.
            return this.index - other.index;
        }

        private int getIndex() {
            return index;
        }

        private boolean isHEVC() {
            return isHEVC;
        }

        /**
         * Compares bitrates exactly, so two formats that both have bitrate -1 count as having the
         * same bitrate.
         */
        private boolean isSameBitrate(FormatHolder formatHolder) {
            return formatHolder.format.bitrate == this.format.bitrate;
        }

        /**
         * Both width and height must match exactly, so 1920x1080 and 1920x1088 are treated as
         * different resolutions.
         */
        private boolean isSameResolution(FormatHolder formatHolder) {
            return formatHolder.format.width == this.format.width &&
                    formatHolder.format.height == this.format.height;
        }
    }

    private static final class FormatHolderList extends ArrayList<FormatHolder> {

        /**
         * Adds the entries in the given order, so when two non-HEVC formats share a bitrate the
         * one with the lower track index is kept.
         */
        private void addAllNonHEVCFormatHolder(FormatHolderList nonHevcFormatHolderList) {
            for (FormatHolder nonHevcFormat : nonHevcFormatHolderList) {
                addNonHEVCFormatHolder(nonHevcFormat);
            }
        }

        /**
         * Scans the kept entries and rejects the candidate on the first HEVC entry with the same
         * resolution or the first non-HEVC entry with the same bitrate. With HEVC 1920x1080 kept,
         * a non-HEVC 1920x1080 is rejected; a non-HEVC 1280x720 at 3 Mbps is added, and a later
         * non-HEVC 640x360 at 3 Mbps is rejected.
         */
        private void addNonHEVCFormatHolder(FormatHolder nonHEVCFormat) {
            // A candidate that is itself HEVC is never added by this method.
            boolean tryToAddFormat = !nonHEVCFormat.isHEVC();
            for (FormatHolder format : this) {
                if (format.isHEVC() && format.isSameResolution(nonHEVCFormat)) {
                    tryToAddFormat = false;
                    break;
                }
                if (!format.isHEVC() && format.isSameBitrate(nonHEVCFormat)) {
                    tryToAddFormat = false;
                    break;
                }
            }
            if (tryToAddFormat) {
                add(nonHEVCFormat);
            }
        }

        private ImmutableList<Integer> getFormatIndices() {
            // Sorts the list in place by track index, so calling this changes the order of the
            // list itself.
            Collections.sort(this);
            List<Integer> formatIndices = new ArrayList<>(size());
            for (int i = 0; i < size(); i++) {
                formatIndices.add(get(i).getIndex());
            }
            return ImmutableList.copyOf(formatIndices);
        }

        private static void mergeNonHevc(FormatHolderList HevcFormatHolderList,
                                         FormatHolderList nonHEVCFormatHolderList) {
            HevcFormatHolderList.addAllNonHEVCFormatHolder(nonHEVCFormatHolderList);
        }

        private static ImmutableList<Integer> indicesOf(FormatHolderList formatHolderList) {
            return formatHolderList.getFormatIndices();
        }
    }
}
