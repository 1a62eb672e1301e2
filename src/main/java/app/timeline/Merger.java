/*
 * Generic two-item merge that returns empty when it produces no merged result.
 */
package app.timeline;

import com.brightcove.player.data.Optional;

interface Merger<T> {
    Optional<T> merge(T item1, T item2);
}
