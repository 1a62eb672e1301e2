package app.callback;

/** The outcome of an asynchronous call: a result or an error. */
public interface ResultCallback<T> {
  void onSuccess(T result);

  void onError(Throwable error);
}
