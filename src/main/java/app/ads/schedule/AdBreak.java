/*
 * Holds one ad break: a title, a start and end time, and its ads in insertion order. create fills
 * the whole span with a single slate ad, and of copies a given collection of ads. resolve hands
 * raw break data to a factory such as AdBreakFactory.
 */
package app.ads.schedule;

import com.brightcove.player.util.functional.Function2;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;

public class AdBreak {
    private String title;
    private long startTime;
    private long endTime;
    private Deque<Ad> ads;

    private AdBreak(String title, long startTime, long endTime, Deque<Ad> ads) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.ads = ads;
    }

    public static AdBreak create(long start, long end) {
        SlateAd slate = new SlateAd(start, end);
        Deque<Ad> ads = new ArrayDeque<Ad>();
        ads.add(slate);
        return new AdBreak("", start, end, ads);
    }

    /**
     * Scans every ad and keeps the last one whose inclusive window holds time, so when one ad ends
     * at 10 and the next starts at 10, the later one wins; returns null if none matches.
     */
    public Ad<?> getAdAt(long time) {
        Ad result = null;
        for (Ad ad : ads) {
            if ((time >= ad.getStartTime() && time <= ad.getEndTime())) {
                result = ad;
            }
        }
        return result;
    }

    public boolean hasSlate() {
        for (Ad ad : getAds()) {
            if (ad.getType() == Ad.AdType.SLATE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any exception from the factory propagates to the caller.
     */
    public static <T> AdBreak resolve(Long tProviderOffset, T result, Function2<T, Long, AdBreak> factory) throws Exception {
        return factory.apply(result, tProviderOffset);
    }

    public static AdBreak of(String title, long start, long end, Collection<Ad> ads) {
        return new AdBreak(title, start, end, new ArrayDeque<Ad>(ads));
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public Collection<Ad> getAds() {
        return Collections.unmodifiableCollection(ads);
    }

    public long getDuration() {
        return (this.endTime - this.startTime);
    }
}
