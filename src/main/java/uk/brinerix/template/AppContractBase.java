/*
 * Declares the activity-scope component type as one abstract class that joins Hilt's
 * ActivityComponent with every activity injector interface listed. An object of this type can be
 * cast to any of them. ExpandedControllerActivityBase, LaunchScreenActivityBase and
 * MainActivityBase cast generatedComponent() to BrightcoveExpandedControllerInjector,
 * LaunchScreenActivityInjector or MainActivityInjector and call inject on it.
 * DefaultViewModelFactories.ActivityEntryPoint backs the getDefaultViewModelProviderFactory
 * override in those bases. The fragment-builder entry point lets fragments hosted in these
 * activities obtain their own component. The class has no body; its members are the inherited
 * abstract inject and entry-point methods.
 */
package uk.brinerix.template;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity.BrightcoveExpandedControllerInjector;
import uk.brinerix.template.mvp.biometricAuthentication.BiometricAuthenticationComponent;
import uk.brinerix.template.mvp.details.DetailsActivityComponent;
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesActivityComponent;
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsActivityComponent;
import uk.brinerix.template.mvp.externalWebPage.ExternalWebPageComponent;
import uk.brinerix.template.mvp.landingscreen.LandingScreenComponent;
import uk.brinerix.template.mvp.landingscreen.layouts.DynamicLandingScreenComponent;
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsComponent;
import uk.brinerix.template.mvp.liveEvents.player.LiveEventPlayerComponent;
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivityInjector;
import uk.brinerix.template.mvp.livetv.LiveTvActivityInjector;
import uk.brinerix.template.mvp.livetv.LiveTvFullScreenActivityInjector;
import uk.brinerix.template.mvp.login.LoginActivity_GeneratedInjector;
import uk.brinerix.template.mvp.login.OAuthEmptyActivity_GeneratedInjector;
import uk.brinerix.template.mvp.mystuff.MyStuffActivity_GeneratedInjector;
import uk.brinerix.template.mvp.navigation.NavigationActivityComponent;
import uk.brinerix.template.mvp.offline.OfflineScreenActivityComponent;
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsActivityComponent;
import uk.brinerix.template.mvp.player.PlayerActivityComponent;
import uk.brinerix.template.mvp.player.offline.OfflinePlayerActivityComponent;
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileActivityInjector;
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfileActivityInjector;
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileActivityInjector;
import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfileActivityInjector;
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivityInjector;
import uk.brinerix.template.mvp.register.RegisterActivityInjector;
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivityInjector;
import uk.brinerix.template.mvp.search.SearchActivityInjector;
import uk.brinerix.template.mvp.settings.about.AboutActivityInjector;
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoActivityInjector;
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordActivityInjector;
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivityInjector;
import uk.brinerix.template.mvp.settings.downloads.DownloadsSettingsActivityInjector;
import uk.brinerix.template.mvp.settings.language.LanguageListActivityInjector;
import uk.brinerix.template.mvp.settings.myaccount.MyAccountActivityInjector;
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsActivityInjector;
import uk.brinerix.template.mvp.settings.staticpages.StaticActivityComponent;
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivityComponent;
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivityComponent;
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationActivityComponent;
import uk.brinerix.template.mvp.update.UpdateActivityComponent;
import uk.brinerix.template.mvp.viewall.ViewAllActivityComponent;
import uk.brinerix.template.ralbeVan.downloads.DownloadsActivityComponent;

/**
 * Adding an injected activity means adding its injector interface to this list. A base class that
 * casts the component to an interface missing here fails with ClassCastException when injection
 * runs. Because the class is abstract and declares nothing, every inherited method stays abstract
 * and must be implemented by a concrete subclass. Interfaces from other packages, such as the
 * profile, settings and subscription screens, each need their import above, while
 * LaunchScreenActivityInjector and MainActivityInjector come from this package.
 */
public abstract class AppContractBase implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, BrightcoveExpandedControllerInjector, LaunchScreenActivityInjector, MainActivityInjector, BiometricAuthenticationComponent, DetailsActivityComponent, ViewAllEpisodesActivityComponent, ViewAllSeasonsActivityComponent, ExternalWebPageComponent, LandingScreenComponent, DynamicLandingScreenComponent, LiveEventDetailsComponent, LiveEventPlayerComponent, LivePlayerActivityInjector, LiveTvActivityInjector, LiveTvFullScreenActivityInjector, LoginActivity_GeneratedInjector, OAuthEmptyActivity_GeneratedInjector, MyStuffActivity_GeneratedInjector, NavigationActivityComponent, OfflineScreenActivityComponent, PaymentMethodsActivityComponent, PlayerActivityComponent, OfflinePlayerActivityComponent, ChangeProfileActivityInjector, CreateProfileActivityInjector, EditProfileActivityInjector, RenameProfileActivityInjector, SelectProfileActivityInjector, RegisterActivityInjector, SelectSubscriptionPlansActivityInjector, SearchActivityInjector, AboutActivityInjector, ChangeInfoActivityInjector, ChangePasswordActivityInjector, DeviceListActivityInjector, DownloadsSettingsActivityInjector, LanguageListActivityInjector, MyAccountActivityInjector, ParentalControlsActivityInjector, StaticActivityComponent, SplashScreenActivityComponent, SubscriptionPlansActivityComponent, SubscriptionConfirmationActivityComponent, UpdateActivityComponent, ViewAllActivityComponent, DownloadsActivityComponent {

}
