/*
 * Stand-in for androidx.room:room-rxjava3 (not served by the registry): not the real library; only the two
 * factories the app's hand-written DAO implementations call, built on RxJava 3 and Room's InvalidationTracker.
 */
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;

public final class RxRoom {
    private RxRoom() {
    }

    /** The DAO's query, run on subscription (the DAOs' callables throw for a missing row themselves). */
    public static <T> Single<T> createSingle(Callable<? extends T> query) {
        return Single.fromCallable(query);
    }

    /**
     * The DAO's row on subscription and again after each change to its tables; no row, no item. The DAOs
     * pass inTransaction false, so the query runs as it is.
     */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction,
                                                 String[] tableNames, Callable<T> query) {
        return Flowable.create(rows -> {
            FlowableEmitter<T> emitter = rows.serialize();
            InvalidationTracker.Observer onChange = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitRow(emitter, query);
                }
            };
            database.getInvalidationTracker().addObserver(onChange);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(onChange));
            emitRow(emitter, query);
        }, BackpressureStrategy.BUFFER);
    }

    private static <T> void emitRow(FlowableEmitter<T> emitter, Callable<T> query) {
        try {
            T row = query.call();
            if (row != null) emitter.onNext(row);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
