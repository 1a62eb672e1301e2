package app.timeline;

import com.brightcove.player.data.Optional;

import java.util.Collection;
import java.util.Iterator;

import app.ads.schedule.AdBreak;
import app.ads.schedule.AdSchedule;

/**
 * Breaks are paired by position, and the merged pod keeps the first pod's start time. A break with
 * a slate in the first pod is swapped for the second pod's break only when that one has none.
 * Pairing stops at the shorter list, dropping extra breaks. Empty means nothing was swapped.
 */
final class PodMerger implements Merger<AdSchedule> {
    // merge 2 ad pods
    @Override
    public Optional<AdSchedule> merge(AdSchedule adPod1, AdSchedule adPod2) {
        AdSchedule adSchedule = AdSchedule.of(adPod1.getStartTime());

        Collection<AdBreak> adBreaks1 = adPod1.getBreaks();
        Collection<AdBreak> adBreaks2 = adPod2.getBreaks();

        Iterator<AdBreak> it1 = adBreaks1.iterator();
        Iterator<AdBreak> it2 = adBreaks2.iterator();

        boolean adsReplaced = false;
        while (it1.hasNext() && it2.hasNext()) {
            AdBreak pod1Break = it1.next();
            AdBreak pod2Break = it2.next();
            // replace original slate with the other break only if:
            // adPod2 doesn't have slates
            // adPod1 has slates
            if (pod1Break.hasSlate() && !pod2Break.hasSlate()) {
                adSchedule.addBreak(pod2Break);
                adsReplaced = true;
            } else {
                adSchedule.addBreak(pod1Break);
            }
        }

        // only return a merged pod if something changed
        return adsReplaced ? new Optional<>(adSchedule) : Optional.empty();
    }
}
