/*
 * Returns the fixed fully qualified class-name string used by the view-model key factory.
 */
package app.viewmodel.appcode;

public final class AppCodeFormViewModelName {
  public static String getClassName() {
    return "uk.brinerix.template.mvp.appCodeForm.viewmodels.AppCodeFormViewModel";
  }
}
