/*
 * Static setters that Dagger-generated code calls to write the presenter factory, the
 * accessibility-ID factory and the pre-login account data straight into a SettingsFragment's
 * fields. Each setter assigns one field without checks, so those fields must stay visible to this
 * class.
 */
package settings;

import app.utils.DownloadPresenterFactory;

import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountInfoResponse;
import dagger.MembersInjector;

public abstract class FragmentMembersInjector implements MembersInjector<SettingsFragment> {

  public static void injectPresenterFactory(SettingsFragment instance, DownloadPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectAccessibilityIDsFactory(SettingsFragment instance, SettingsAccessibilityIDs.Factory accessibilityIDsFactory) {
    instance.settingsAccessibilityIDsFactory = accessibilityIDsFactory;
  }

  public static void injectUserInfoBeforeLogin(SettingsFragment instance, AccountInfoResponse.AccountData userInfoBeforeLogin) {
    instance.userInfoBeforeLogin = userInfoBeforeLogin;
  }
}
