package callbacks;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer of one request: onStart when subscribed, then onSuccess for each result or onError.
 */
public abstract class ResponseCallback<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T result);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }
}
