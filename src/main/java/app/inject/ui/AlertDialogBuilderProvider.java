package app.inject.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Provides an AlertDialog.Builder, built from the supplied context.
 */
public final class AlertDialogBuilderProvider implements zg.b_2<AlertDialog.Builder> {
  /**
   * Passes the builder made by UiModule.newAlertDialogBuilder(context) through zg.c_2.d and
   * returns the result.
   */
  public static AlertDialog.Builder provideAlertDialogBuilder(Context context) {
    return zg.c_2.d(UiModule.newAlertDialogBuilder(context));
  }
}
