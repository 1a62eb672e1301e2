/*
 * Small helpers for ad pods: parse hands already parsed data and a position to a mapper such as
 * VastAdParser, and createResponse wraps one creative with its companions in an AdPodImpl.
 */
package app.ads.schedule;

import com.brightcove.player.util.functional.Function2;

import java.util.List;

class AdResponses {

    static <T> AdPod parse(final long position,
                           final List<T> parsedData,
                           final Function2<List<T>, Long, AdPod> mapper)
            throws Exception {
        return mapper.apply(parsedData, position);
    }

    static AdPod<?> createResponse(final AdContent<?> content,
                                   final List<AdContent<?>> companionAds) {
        return new AdPodImpl<>(content, companionAds);
    }
}
