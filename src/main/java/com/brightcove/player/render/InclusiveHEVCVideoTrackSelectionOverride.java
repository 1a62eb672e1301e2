package com.brightcove.player.render;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.common.collect.s_2;

import i7.q_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import l8.l_2;
import l8.x_2;

import p6.u1_2;

import p8.i_2;

import t7.d1_2;
import t7.f1_2;

/**
 * Creates a track selection override that keeps the supported HEVC video formats together with
 * those supported non-HEVC formats that match neither the resolution of an HEVC format nor the
 * bitrate of a non-HEVC format already kept.
 */
public final class InclusiveHEVCVideoTrackSelectionOverride implements TrackSelectionOverrideCreator {

    private static final String TAG = InclusiveHEVCVideoTrackSelectionOverride.class.getSimpleName();
    /**
     * Matched as a substring of the format's G string, so any value containing it counts as HEVC.
     */
    private static final String HEVC_CODEC_NAME = "hvc";

    private final i_2 mediaCodecVideoRenderer;

    InclusiveHEVCVideoTrackSelectionOverride(i_2 mediaCodecVideoRenderer) {
        Objects.requireNonNull(mediaCodecVideoRenderer);
        this.mediaCodecVideoRenderer = mediaCodecVideoRenderer;
    }

    public static InclusiveHEVCVideoTrackSelectionOverride create(Context context) {
        Objects.requireNonNull(context);
        i_2 mediaCodecVideoRenderer = new i_2(
                context, q_2.a);
        return new InclusiveHEVCVideoTrackSelectionOverride(
                mediaCodecVideoRenderer);
    }

    private boolean isSupported(u1_2 format, l_2.d_2 constraints) {
        if (format == null) {
            return false;
        }
        boolean isSupported = false;
        try {
            // Keeps the low three bits (0 to 7), so only 4 and above pass. For example, 28 & 7 =
            // 4, which is supported.
            int formatSupport = mediaCodecVideoRenderer.a(format) & 7;
            // Support levels 0 to 3 mean the format is unsupported or exceeds the renderer's capabilities
            isSupported = formatSupport != 3 &&
                    formatSupport != 2 &&
                    formatSupport != 1 &&
                    formatSupport != 0;
        } catch (p6.q_2 e) {
            // The format stays unsupported, and the constraint check below cannot make it true.
            Log.w(TAG, "Unexpected error occurred when checking Format support", e);
        }
        // With null constraints, only renderer support decides.
        if (constraints != null) {
            isSupported = isSupported && isSupportedByParametersConstraints(format, constraints);
        }
        return isSupported;
    }

    private boolean isSupportedByParametersConstraints(u1_2 format,
                                                       l_2.d_2 constraints) {
        int maxVideoWidth = constraints.y;
        int maxVideoHeight = constraints.z;
        int maxVideoFPS = constraints.A;
        int maxVideoBitrate = constraints.B;
        // A value of -1 means unknown and always passes; for example, width -1 against a max of
        // 1280 passes. Frame rate is a float compared with an int maximum.
        return (format.O == -1 || format.O <= maxVideoWidth)
                && (format.P == -1 || format.P <= maxVideoHeight)
                && (format.Q == -1.0F || format.Q <= maxVideoFPS)
                && (format.F == -1 || format.F <= maxVideoBitrate);
    }

    private Pair<FormatHolderList, FormatHolderList> splitTrackGroupByHevcCodecs(d1_2 trackGroup,
                                                                                 l_2.d_2 constraints) {
        FormatHolderList hevcFormats = new FormatHolderList();
        FormatHolderList nonHEVCFormats = new FormatHolderList();
        // Each holder keeps its position in the group so the override can name the track.
        for (int trackIndex = 0; trackIndex < trackGroup.y; ++trackIndex) {
            u1_2 format = trackGroup.d(trackIndex);
            if (!isSupported(format, constraints)) {
                continue;
            }
            FormatHolder formatHolder = new FormatHolder(trackIndex, format);
            // A null G string puts the format in the non-HEVC list.
            if (format.G != null && format.G.contains(HEVC_CODEC_NAME)) {
                hevcFormats.add(formatHolder);
            } else {
                nonHEVCFormats.add(formatHolder);
            }
        }
        return new Pair<>(hevcFormats, nonHEVCFormats);
    }

    @Override
    public x_2.c_2 create(f1_2 trackGroups,
                          int rendererIndex,
                          l_2.d_2 constraints) {
        d1_2 trackGroup = trackGroups.c(rendererIndex);
        // A missing or empty group yields the empty override.
        if (trackGroup == null || trackGroup.y <= 0) {
            return TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;
        }
        Pair<FormatHolderList, FormatHolderList> formatFormatHolders =
                splitTrackGroupByHevcCodecs(trackGroup, constraints);
        FormatHolderList hevcFormatHolders = formatFormatHolders.first;
        // Merges non-HEVC formats into the HEVC list in track order. With HEVC 1920x1080, non-HEVC
        // 1920x1080 is dropped, 1280x720@3000 is kept, and 640x360@3000 is dropped for its
        // repeated bitrate.
        FormatHolderList.mergeNonHevc(hevcFormatHolders, formatFormatHolders.second);

        // The list also holds merged non-HEVC entries, so a group with only non-HEVC formats still
        // yields an override.
        if (hevcFormatHolders.size() > 0) {
            s_2<Integer> formatIndices = FormatHolderList.indicesOf(hevcFormatHolders);
            return new x_2.c_2(trackGroup, formatIndices);
        }
        return TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;
    }

    private static final class FormatHolder implements Comparable<FormatHolder> {
        private final int index;
        private final u1_2 format;
        private final boolean isHEVC;

        private FormatHolder(int index, u1_2 format) {
            this.index = index;
            this.format = format;
            this.isHEVC = (format.G != null && format.G.contains(HEVC_CODEC_NAME));
        }

        @Override
        public int compareTo(FormatHolder other) {
            // Indices are non-negative track positions, so the difference cannot overflow; the
            // order is ascending by index.
            return this.index - other.index;
        }

        private int getIndex() {
            return index;
        }

        private boolean isHEVC() {
            return isHEVC;
        }

        private boolean isSameBitrate(FormatHolder formatHolder) {
            // Two formats with bitrate -1 count as equal, so only the first unknown-bitrate format
            // is kept.
            return formatHolder.format.F == this.format.F;
        }

        private boolean isSameResolution(FormatHolder formatHolder) {
            // Unknown dimensions (-1) match each other the same way.
            return formatHolder.format.O == this.format.O &&
                    formatHolder.format.P == this.format.P;
        }
    }

    private static final class FormatHolderList extends ArrayList<FormatHolder> {

        private void addAllNonHEVCFormatHolder(FormatHolderList nonHevcFormatHolderList) {
            for (FormatHolder nonHevcFormat : nonHevcFormatHolderList) {
                addNonHEVCFormatHolder(nonHevcFormat);
            }
        }

        private void addNonHEVCFormatHolder(FormatHolder nonHEVCFormat) {
            // An HEVC holder passed here is never added.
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

        private s_2<Integer> getFormatIndices() {
            // Sorts in place, restoring track order after HEVC-first merging.
            Collections.sort(this);
            List<Integer> formatIndices = new ArrayList<>(size());
            for (int i = 0; i < size(); i++) {
                formatIndices.add(get(i).getIndex());
            }
            return s_2.y(formatIndices);
        }

        private static void mergeNonHevc(FormatHolderList HevcFormatHolderList,
                                         FormatHolderList nonHEVCFormatHolderList) {
            HevcFormatHolderList.addAllNonHEVCFormatHolder(nonHEVCFormatHolderList);
        }

        private static s_2<Integer> indicesOf(FormatHolderList formatHolderList) {
            return formatHolderList.getFormatIndices();
        }
    }
}
