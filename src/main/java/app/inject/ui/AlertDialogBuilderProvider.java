/*
 * Dagger factory that builds an AlertDialog.Builder from the injected Context: get reads the
 * Context provider on each call and hands the Context to the static method.
 */
package app.inject.ui;

import android.app.AlertDialog;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertDialogBuilderProvider implements Factory<AlertDialog.Builder> {
  private final javax.inject.Provider<Context> contextProvider;

  public AlertDialogBuilderProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertDialog.Builder get() {
    return provideAlertDialogBuilder(contextProvider.get());
  }

  /**
   * Passes the builder made by UiModule.newAlertDialogBuilder(context) through Preconditions.d and
   * returns the result.
   */
  public static AlertDialog.Builder provideAlertDialogBuilder(Context context) {
    // checkNotNullFromProvides throws if the builder is null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(ViewFactory.newAlertDialogBuilder(context));
  }
}
