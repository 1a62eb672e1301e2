/*
 * Turns a parsed VAST ad break into an AdBreak placed on the playback timeline. apply derives the
 * title, start and end from the break. It then sorts the VAST ads by sequence and maps each one
 * through InlineAdMapper, laying valid ads back to back from the break position. A missing
 * AdSource, missing VAST data or missing VAST document raises AdException, as does any exception
 * thrown by the mapper.
 */
package app.ads.schedule;

import android.text.TextUtils;

import com.brightcove.player.util.functional.Function2;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import error.AdException;
import app.vast.InLineOrWrapperAd;
import app.vast.Vast;
import ads.vast.AdSource;
import ads.vast.VastAdData;
import ads.vast.VastData;

public class AdBreakFactory implements Function2<ads.vast.AdBreak, Long, AdBreak> {
    private final long defaultDuration;
    private final long maxDuration;

    public AdBreakFactory(long defaultDuration, long maxDuration) {
        this.defaultDuration = defaultDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public AdBreak apply(ads.vast.AdBreak adBreak, Long tProviderOffset) throws Exception {
        String breakId = adBreak.getBreakId() == null ? "" : adBreak.getBreakId();
        final AdSource adSource = adBreak.getAdSource();
        // The break id is used as the title, with the AdSource id as a fallback when the break id
        // is empty.
        String title = breakId;
        if (TextUtils.isEmpty(title) && adSource != null && adSource.getId() != null) {
            title = adSource.getId();
        }
        // Total size and start time are divided by 1000, so a start of 30000 becomes 30; a start
        // of Long.MAX_VALUE falls back to defaultDuration instead.
        long duration = adBreak.getTotalSize() / 1000L;
        long startTime = adBreak.getStartTime() == Long.MAX_VALUE ? defaultDuration : adBreak.getStartTime() / 1000L;
        // Position-based breaks start at the provider offset; others are shifted by their start time.
        long position = !(adBreak.getOffsetType().equals(ads.vast.AdBreak.OffsetType.POSITION)) ? startTime + tProviderOffset : tProviderOffset;
        // The end is capped at maxDuration: position 90 plus duration 20 with a maxDuration of 100
        // gives 100.
        long end = position + duration;
        if (end > maxDuration) {
            end = maxDuration;
        }

        Deque<Ad> ads = new ArrayDeque<Ad>();
        InlineAdMapper adFactory = new InlineAdMapper(maxDuration);

        if (adSource == null) {
            throw new AdException("AdBreak does not contain AdSource");
        }
        VastData vastData = adSource.getVastData();
        VastAdData vastAdData = adSource.getVastAdData();
        if (vastData == null && vastAdData == null) {
            throw new AdException("AdSource does not contain VASTData nor VASTAdData");
        }

        // VastData wins over VastAdData when both are present.
        Vast vast = vastData != null ? vastData.getVast() : vastAdData.getVast();
        if (vast == null) {
            throw new AdException("VASTData does not contain VAST");
        }

        List<InLineOrWrapperAd> ad = vast.getAds();
        // Collections.sort reorders the list returned by getAds in place.
        Collections.sort(ad, new SequenceComparator());
        long adPosition = position;
        // Each valid ad is mapped with the running offset, and the offset then grows by that ad's
        // duration: from position 30, ads of 15 and 10 get offsets 30 and 45. NONE results are
        // skipped and do not advance the offset. A non-InLine ad makes the mapper throw, which
        // aborts the whole break.
        for (InLineOrWrapperAd i : ad) {
            Ad newAd = adFactory.apply(i, adPosition);
            if (AdFactory.isValid(newAd)) {
                ads.add(newAd);
                adPosition += newAd.getDuration();
            }
        }

        return AdBreak.of(title, position, end, ads);
    }

    /**
     * Orders ads by ascending sequence; Collections.sort is stable, so ads with equal sequences
     * keep their relative order.
     */
    private class SequenceComparator implements Comparator<InLineOrWrapperAd> {
        @Override
        public int compare(InLineOrWrapperAd inLineOrWrapperAd, InLineOrWrapperAd otherAd) {
            return inLineOrWrapperAd.getSequence() < otherAd.getSequence() ? -1 :
                    inLineOrWrapperAd.getSequence() > otherAd.getSequence() ? 1 : 0;
        }
    }

}
