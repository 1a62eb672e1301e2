/*
 * Returns a fixed fully qualified class name for PushNotificationsTopicViewModel.
 */
package app.viewmodel;

public final class PushNotificationsTopicViewModelName {
  public static String name() {
    return "uk.brinerix.template.viewModels.PushNotificationsTopicViewModel";
  }
}
