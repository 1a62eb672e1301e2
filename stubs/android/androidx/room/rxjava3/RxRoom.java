/*
 * Stand-in for androidx.room:room-rxjava3 (not served by the registry): not the real library; only the two
 * factories the app's hand-written DAO implementations call, built on RxJava 3 and Room's InvalidationTracker.
 */
package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.EmptyResultSetException;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxRoom {
    /** Marks "no row" in a Flowable, where null can't travel; a Room query that found nothing. */
    public static final Object NOTHING = new Object();

    private RxRoom() {
    }

    /** Runs the query on subscription; a null result is an EmptyResultSetException, as Room's Single does. */
    @NonNull
    public static <T> Single<T> createSingle(@NonNull Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                T value = callable.call();
                if (value == null) {
                    emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(value);
                }
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** Emits the query's result now and again each time one of the tables changes; null results are skipped. */
    @NonNull
    public static <T> Flowable<T> createFlowable(@NonNull RoomDatabase database, boolean inTransaction,
                                                 @NonNull String[] tableNames, @NonNull Callable<T> callable) {
        Flowable<Object> changes = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    if (!emitter.isCancelled()) emitter.onNext(NOTHING);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(NOTHING);
        }, BackpressureStrategy.LATEST);
        return changes.concatMapMaybe(tick -> io.reactivex.rxjava3.core.Maybe.fromCallable(() -> {
            if (!inTransaction) return callable.call();
            database.beginTransaction();
            try {
                T value = callable.call();
                database.setTransactionSuccessful();
                return value;
            } finally {
                database.endTransaction();
            }
        }));
    }
}
