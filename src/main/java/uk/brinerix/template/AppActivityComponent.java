/*
 * Wires dependencies into one Android activity at a time. The constructor stores the application
 * component, the retained component and the activity, takes the shared AppProvisions from the
 * application component, and gives player-host activities their cast and download handler
 * builders. Each inject overload then fills the given activity's members by calling static
 * MembersInjector setters with values from those provisions. Provisions that need an activity
 * receive this component's own activity field. The builder methods hand out view-model, fragment
 * and view component builders, and only the fragment builder receives this component.
 */
package uk.brinerix.template;

import app.player2.RalbeVanActivity;
import android.app.Activity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity.BrightcoveExpandedControllerActivity;
import uk.brinerix.template.mvp.biometricAuthentication.BiometricAuthenticationActivity;
import uk.brinerix.template.mvp.biometricAuthentication.BiometricAuthenticationActivity_MembersInjector;
import uk.brinerix.template.mvp.details.DetailsActivity;
import uk.brinerix.template.mvp.details.DetailsActivity_MembersInjector;
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesActivity;
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesActivity_MembersInjector;
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsActivity;
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsActivity_MembersInjector;
import uk.brinerix.template.mvp.externalWebPage.ExternalWebPageActivity;
import uk.brinerix.template.mvp.externalWebPage.ExternalWebPageActivityInjector;
import uk.brinerix.template.mvp.landingscreen.LandingScreenActivity;
import uk.brinerix.template.mvp.landingscreen.LandingScreenActivityInjector;
import uk.brinerix.template.mvp.landingscreen.layouts.DynamicLandingScreenActivity;
import uk.brinerix.template.mvp.landingscreen.layouts.DynamicLandingScreenActivityInjector;
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity;
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivityInjector;
import uk.brinerix.template.mvp.liveEvents.player.LiveEventPlayerActivity;
import uk.brinerix.template.mvp.liveEvents.player.LiveEventPlayerActivityInjector;
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity;
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivityMembersInjector;
import uk.brinerix.template.mvp.livetv.LiveTvActivity;
import uk.brinerix.template.mvp.livetv.LiveTvFullScreenActivity;
import uk.brinerix.template.mvp.login.LoginActivity;
import uk.brinerix.template.mvp.login.LoginActivityMembersInjector;
import uk.brinerix.template.mvp.login.OAuthEmptyActivity;
import uk.brinerix.template.mvp.login.OAuthEmptyActivityMembersInjector;
import uk.brinerix.template.mvp.mystuff.MyStuffActivity;
import uk.brinerix.template.mvp.mystuff.MyStuffActivityMembersInjector;
import uk.brinerix.template.mvp.navigation.NavigationActivity;
import uk.brinerix.template.mvp.navigation.NavigationActivityMembersInjector;
import uk.brinerix.template.mvp.offline.OfflineScreenActivity;
import uk.brinerix.template.mvp.offline.OfflineScreenActivityMembersInjector;
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsActivity;
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsActivityMembersInjector;
import uk.brinerix.template.mvp.player.PlayerActivity;
import uk.brinerix.template.mvp.player.PlayerActivityMembersInjector;
import uk.brinerix.template.mvp.player.offline.OfflinePlayerActivity;
import uk.brinerix.template.mvp.player.offline.OfflinePlayerActivityMembersInjector;
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileActivity;
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileActivityMembersInjector;
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfileActivity;
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfileActivityMembersInjector;
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileActivity;
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileActivityMembersInjector;
import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfileActivity;
import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfileActivityMembersInjector;
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity;
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivityMembersInjector;
import uk.brinerix.template.mvp.register.RegisterActivity;
import uk.brinerix.template.mvp.register.RegisterActivityMembersInjector;
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity;
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivityMembersInjector;
import uk.brinerix.template.mvp.search.SearchActivity;
import uk.brinerix.template.mvp.search.SearchActivityMembersInjector;
import uk.brinerix.template.mvp.settings.about.AboutActivity;
import uk.brinerix.template.mvp.settings.about.AboutActivityMembersInjector;
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoActivity;
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoActivityMembersInjector;
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordActivityMembersInjector;
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordOrPinOrPinActivity;
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivity;
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivityMembersInjector;
import uk.brinerix.template.mvp.settings.downloads.DownloadsSettingsActivity;
import uk.brinerix.template.mvp.settings.downloads.DownloadsSettingsActivityMembersInjector;
import uk.brinerix.template.mvp.settings.language.LanguageListActivity;
import uk.brinerix.template.mvp.settings.language.LanguageListActivityMembersInjector;
import uk.brinerix.template.mvp.settings.myaccount.MyAccountActivity;
import uk.brinerix.template.mvp.settings.myaccount.MyAccountActivityMembersInjector;
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsActivity;
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsActivityMembersInjector;
import uk.brinerix.template.mvp.settings.staticpages.StaticActivity;
import uk.brinerix.template.mvp.settings.staticpages.StaticActivityMembersInjector;
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity;
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivityMembersInjector;
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity;
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivityMembersInjector;
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationActivity;
import uk.brinerix.template.mvp.update.UpdateActivity;
import uk.brinerix.template.mvp.update.UpdateActivityMembersInjector;
import uk.brinerix.template.mvp.viewall.ViewAllActivity;
import uk.brinerix.template.mvp.viewall.ViewAllActivity_MembersInjector;
import uk.brinerix.template.ralbeVan.downloads.DownloadsActivity;
import uk.brinerix.template.ralbeVan.downloads.DownloadsActivity_MembersInjector;

/**
 * The activity component: one per activity, built by ActivityComponentManager through the
 * retained component. Each inject method writes the members that the activity's MembersInjector
 * names; the activity itself is the activity-scoped Context.
 */
final class AppActivityComponent extends AppContractBase implements ViewComponentManager.ViewComponentBuilderEntryPoint {
  /**
   * Application-level component; its provisions object is copied into p during construction and is
   * then reached through p.
   */
  final DaggerAppComponent singletonC;

  final DaggerAppComponent.ActivityRetainedC retainedC;

  /**
   * The activity this component serves. Provisions that take an activity, such as loadingDialog
   * and connectivityWatcher, always receive this field, never the instance argument of an inject
   * method. Injecting some other activity object through this component would therefore hand it
   * objects built for this one.
   */
  final Activity activity;

  /**
   * Provision source read by every inject method. It holds the same reference as
   * singletonC.provisions, so all activity components built from one application component draw
   * from one AppProvisions object.
   */
  final AppProvisions p;

  AppActivityComponent(DaggerAppComponent singletonC, DaggerAppComponent.ActivityRetainedC retainedC,
      Activity activity) {
    this.singletonC = singletonC;
    this.retainedC = retainedC;
    this.activity = activity;
    // p must be assigned before the player-host check below, because that branch calls p's handler
    // factories. Moving this assignment after the check would dereference a null field.
    this.p = singletonC.provisions;
    // Only activities of the player host type receive the builders; for any other activity,
    // construction ends after the four fields are stored.
    if (activity instanceof RalbeVanActivity) {
      // The player host's cast and download handler builders, as the player library's module binds them.
      RalbeVanActivity host = (RalbeVanActivity) activity;
      // Both builders are set while the component is being constructed, so they are already in
      // place before any inject method can run on this component.
      host.setCastHandlerBuilder(p.castHandlerFactory(activity));
      host.setDownloadHandlerBuilder(p.downloadHandlerFactory(activity));
    }
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new factory from the static view-model key set and a fresh
    // ViewModelCBuilder. Nothing is cached on this component, so repeated calls do not share a
    // builder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        DaggerAppComponent.viewModelKeys(), new DaggerAppComponent.ViewModelCBuilder());
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // The fragment builder is handed this component, giving the fragment components it builds a
    // way to reach this activity-level component. A new builder is made on every call.
    return new DaggerAppComponent.FragmentCBuilder(this);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Unlike the fragment builder, the view builder is created without any reference to this
    // component.
    return new DaggerAppComponent.ViewCBuilder();
  }

  /**
   * No members are written into this activity; the override exists only because a supertype
   * declares it.
   */
  @Override
  public void inject(BrightcoveExpandedControllerActivity brightcoveExpandedControllerActivity) {
  }

  @Override
  public void inject(LaunchScreenActivity instance) {
    // Sets a single field. The same appIdentifiersBuilder provision also feeds the live-event
    // player, the VOD player and the offline player below.
    LaunchScreenActivityMembersInjector.injectField(instance, p.appIdentifiersBuilder());
  }

  @Override
  public void inject(MainActivity instance) {
    MainActivityMembersInjector.injectCustomConfig(instance, p.actionBarMenuOptions());
    MainActivityMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
    MainActivityMembersInjector.injectMainListener(instance, p.notificationResponseBuilder());
    MainActivityMembersInjector.injectPlayerListener(instance, p.playerContentBuilder());
    MainActivityMembersInjector.injectNavigator(instance, p.thirdPartyPresenterFactory());
    // This member is the only one here built with new instead of taken from p. Each injected
    // MainActivity therefore gets its own toolbar title state object.
    MainActivityMembersInjector.injectBinder(instance, new MainActivity.ToolbarTitleState());
  }

  @Override
  public void inject(BiometricAuthenticationActivity instance) {
    BiometricAuthenticationActivity_MembersInjector.injectFactory(instance, p.biometricAuthenticationPresenterFactory());
    // The dialog comes from loadingDialog(activity), the provision shared by the login, profile,
    // register, change-info, change-password and parental-control screens. Each is built for this
    // component's activity.
    BiometricAuthenticationActivity_MembersInjector.injectProgressDialog(instance, p.loadingDialog(activity));
  }

  @Override
  public void inject(DetailsActivity instance) {
    // Sets fifteen members. Several provisions, such as detailsFactorySelector and
    // playbackPinAccessibilityIDs, take the component's activity. The component used must be the
    // one built for this DetailsActivity.
    DetailsActivity_MembersInjector.injectDetailsAssetParamsBuilder(instance, p.detailsAssetParamsBuilder());
    DetailsActivity_MembersInjector.injectDetailsPresenterFactory(instance, p.detailsPresenterFactory());
    DetailsActivity_MembersInjector.injectPaymentMethodsPresenterFactory(instance, p.paymentMethodsPresenterFactory());
    DetailsActivity_MembersInjector.injectPopupWindow(instance, p.popupWindow());
    DetailsActivity_MembersInjector.injectConnectivityWatcher(instance, p.connectivityWatcher(activity));
    DetailsActivity_MembersInjector.injectFirebaseAnalytics(instance, p.firebaseAnalytics());
    DetailsActivity_MembersInjector.injectDetailsAccessibilityIds(instance, p.detailsAccessibilityIDsFactory(activity));
    // From here on, several member names differ from the names of the provisions that fill them.
    // When changing a binding, follow the MembersInjector setter being called, not the provision
    // name.
    DetailsActivity_MembersInjector.injectEntitlementsPresenterFactory(instance, p.contentPresenterContract());
    DetailsActivity_MembersInjector.injectParentalControlPresenterFactory(instance, p.parentalControlPresenterFactory());
    DetailsActivity_MembersInjector.injectAccessibilityIds(instance, p.parentalControlPopupBuilder());
    DetailsActivity_MembersInjector.injectPlaybackPinAccessibilityIds(instance, p.playbackPinAccessibilityIDs(activity));
    DetailsActivity_MembersInjector.injectPlayerContentBuilder(instance, p.playerContentBuilder());
    DetailsActivity_MembersInjector.injectEntitlementsHandler(instance, p.entitlementCallback());
    DetailsActivity_MembersInjector.injectLiveEventsFactory(instance, p.detailsFactorySelector(activity));
    DetailsActivity_MembersInjector.injectParentalControlHandler(instance, p.pinValidator());
  }

  @Override
  public void inject(ViewAllEpisodesActivity instance) {
    ViewAllEpisodesActivity_MembersInjector.injectPresenterFactory(instance, p.episodesListContract());
  }

  @Override
  public void inject(ViewAllSeasonsActivity instance) {
    ViewAllSeasonsActivity_MembersInjector.injectPresenter(instance, p.basePresenter());
  }

  @Override
  public void inject(ExternalWebPageActivity instance) {
    // basePresenter() fills this header field and also nine other members across the remaining
    // activities, so a change to that provision reaches all ten.
    ExternalWebPageActivityInjector.injectHeaderField(instance, p.basePresenter());
  }

  /** The Facebook and Twitter providers are made by the activity from a sign-in result, not injected. */
  @Override
  public void inject(LandingScreenActivity instance) {
    LandingScreenActivityInjector.injectPresenter(instance, p.landingScreenNotificationsHandler());
    LandingScreenActivityInjector.injectNavigator(instance, p.loginPresenterFactory());
  }

  @Override
  public void inject(DynamicLandingScreenActivity instance) {
    // Receives exactly the same two provisions as LandingScreenActivity, through setters with
    // layout-prefixed names.
    DynamicLandingScreenActivityInjector.injectLayoutPresenter(instance, p.landingScreenNotificationsHandler());
    DynamicLandingScreenActivityInjector.injectLayoutNavigator(instance, p.loginPresenterFactory());
  }

  @Override
  public void inject(LiveEventDetailsActivity instance) {
    // Sets twelve members. Eleven use provisions that DetailsActivity also uses, mostly under
    // different member names. Unlike DetailsActivity, it gets no detailsPresenterFactory,
    // payment-methods factory, connectivity watcher or analytics, and it adds liveEventsPresenter
    // as its navigation handler.
    LiveEventDetailsActivityInjector.injectAccessibilityLabels(instance, p.parentalControlPopupBuilder());
    LiveEventDetailsActivityInjector.injectDetailsAccessibilityLabels(instance, p.detailsAccessibilityIDsFactory(activity));
    LiveEventDetailsActivityInjector.injectDetailsPresenterFactory(instance, p.detailsAssetParamsBuilder());
    LiveEventDetailsActivityInjector.injectDetailsListener(instance, p.entitlementCallback());
    LiveEventDetailsActivityInjector.injectPlayerController(instance, p.contentPresenterContract());
    LiveEventDetailsActivityInjector.injectViewCallbacks(instance, p.detailsFactorySelector(activity));
    LiveEventDetailsActivityInjector.injectDownloader(instance, p.pinValidator());
    LiveEventDetailsActivityInjector.injectBroadcaster(instance, p.parentalControlPresenterFactory());
    LiveEventDetailsActivityInjector.injectAccessibilityIds(instance, p.playbackPinAccessibilityIDs(activity));
    LiveEventDetailsActivityInjector.injectPlayerContentBuilder(instance, p.playerContentBuilder());
    LiveEventDetailsActivityInjector.injectPopupWindow(instance, p.popupWindow());
    LiveEventDetailsActivityInjector.injectNavigationHandler(instance, p.liveEventsPresenter());
  }

  @Override
  public void inject(LiveEventPlayerActivity instance) {
    LiveEventPlayerActivityInjector.injectPlayerEvents(instance, p.appIdentifiersBuilder());
    LiveEventPlayerActivityInjector.injectPlayerCallbacks(instance, p.detailsFactorySelector(activity));
    LiveEventPlayerActivityInjector.injectMediaController(instance, p.liveEventsPlayerPresenter());
    // The update tracker builder is given this component's activity, as are the player callbacks
    // set just above.
    LiveEventPlayerActivityInjector.injectUpdateTracker(instance, p.liveEventsUpdateTrackerBuilder(activity));
  }

  /**
   * Several overrides share the name injectActivity and differ only in parameter type. Java
   * chooses the overload from the argument's static type, so callers must pass the concrete
   * activity type to reach the right method.
   */
  @Override
  public void injectActivity(LivePlayerActivity instance) {
    LivePlayerActivityMembersInjector.injectPresenter(instance, p.orientationHandler(activity));
  }

  /**
   * Leaves this activity untouched, as does the full-screen variant that follows.
   */
  @Override
  public void injectActivity(LiveTvActivity liveTvSecondaryActivity) {
  }

  @Override
  public void injectActivity(LiveTvFullScreenActivity liveTvPlayerActivity) {
  }

  @Override
  public void injectLoginActivity(LoginActivity instance) {
    LoginActivityMembersInjector.injectLoginPresenterFactory(instance, p.loginPresenterFactory());
    LoginActivityMembersInjector.injectFirebaseAnalytics(instance, p.firebaseAnalytics());
    LoginActivityMembersInjector.injectPopupWindow(instance, p.popupWindow());
    LoginActivityMembersInjector.injectLoadingDialog(instance, p.loadingDialog(activity));
  }

  @Override
  public void injectOAuthEmptyActivity(OAuthEmptyActivity instance) {
    // Takes three of the login screen's four provisions; it has no loading dialog.
    OAuthEmptyActivityMembersInjector.injectLoginPresenterFactory(instance, p.loginPresenterFactory());
    OAuthEmptyActivityMembersInjector.injectFirebaseAnalytics(instance, p.firebaseAnalytics());
    OAuthEmptyActivityMembersInjector.injectPopupWindow(instance, p.popupWindow());
  }

  @Override
  public void injectMyStuffActivity(MyStuffActivity instance) {
    // The accessibility ids are built for this component's activity; the presenter is the shared
    // basePresenter().
    MyStuffActivityMembersInjector.injectAccessibilityIDsFactory(instance, p.myStuffAccessibilityIDsFactory(activity));
    MyStuffActivityMembersInjector.injectPresenter(instance, p.basePresenter());
  }

  @Override
  public void inject(NavigationActivity instance) {
    NavigationActivityMembersInjector.injectSettings(instance, p.actionBarMenuOptions());
    // Shares actionBarMenuOptions() with MainActivity, where that provision fills the custom
    // config member.
    NavigationActivityMembersInjector.injectNavigator(instance, p.navigationPresenterFactory());
  }

  @Override
  public void inject(OfflineScreenActivity instance) {
    // Sets only the connectivity watcher, built for this component's activity in the same way as
    // for DetailsActivity and PlayerActivity.
    OfflineScreenActivityMembersInjector.injectConnectivityWatcher(instance, p.connectivityWatcher(activity));
  }

  @Override
  public void inject(PaymentMethodsActivity instance) {
    // The router is filled from the payment-methods presenter factory, the same provision
    // DetailsActivity receives.
    PaymentMethodsActivityMembersInjector.injectRouter(instance, p.paymentMethodsPresenterFactory());
    PaymentMethodsActivityMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
  }

  /** PlayerHelper.Factory (injectPlayerHelperFactory) has no class in the tree yet. */
  @Override
  public void inject(PlayerActivity instance) {
    // Sets twenty members, more than any other activity in this component. Four of the provisions
    // (accessibility ids, connectivity watcher, seek controller and decoration builder) take this
    // component's activity.
    PlayerActivityMembersInjector.injectAccessibilityIds(instance, p.playerVodAccessibilityIDsFactory(activity));
    PlayerActivityMembersInjector.injectContentProvider(instance, p.playerContentBuilder());
    PlayerActivityMembersInjector.injectBookmarksObserver(instance, p.bookmarksObserverBuilder());
    PlayerActivityMembersInjector.injectConnectivityWatcher(instance, p.connectivityWatcher(activity));
    PlayerActivityMembersInjector.injectAdsManager(instance, p.contentPresenterContract());
    PlayerActivityMembersInjector.injectCastController(instance, p.playerSettingsBuilder());
    PlayerActivityMembersInjector.injectCaptionsHandler(instance, p.playerController());
    PlayerActivityMembersInjector.injectDownloader(instance, p.seekController(activity));
    PlayerActivityMembersInjector.injectDownloadManager(instance, p.playerViewBuilder());
    PlayerActivityMembersInjector.injectNetworkMonitor(instance, p.playerPresenterContract());
    PlayerActivityMembersInjector.injectSeekHandler(instance, p.pinValidator());
    PlayerActivityMembersInjector.injectProgressTracker(instance, p.parentalControlPresenterFactory());
    PlayerActivityMembersInjector.injectPlayerEvents(instance, p.entitlementCallback());
    PlayerActivityMembersInjector.injectPlaybackListener(instance, p.decorationBuilder(activity));
    // popupWindow() is called separately for each of the four popup members. Whether the options,
    // speed, quality and settings popups share one object depends on what that provision returns
    // per call.
    PlayerActivityMembersInjector.injectOptionsPopup(instance, p.popupWindow());
    PlayerActivityMembersInjector.injectSpeedPopup(instance, p.popupWindow());
    PlayerActivityMembersInjector.injectQualityPopup(instance, p.popupWindow());
    PlayerActivityMembersInjector.injectSettingsPopup(instance, p.popupWindow());
    PlayerActivityMembersInjector.injectStreamController(instance, p.skipButtonController());
    PlayerActivityMembersInjector.injectSubscriptionHandler(instance, p.appIdentifiersBuilder());
  }

  @Override
  public void inject(OfflinePlayerActivity instance) {
    OfflinePlayerActivityMembersInjector.injectPlaybackTracker(instance, p.basePresenter());
    // The main and background handlers each come from their own call to the same handler()
    // provision. Nothing here tells them apart, so any difference between them comes from what
    // that provision returns.
    OfflinePlayerActivityMembersInjector.injectMainHandler(instance, p.handler());
    OfflinePlayerActivityMembersInjector.injectBackgroundHandler(instance, p.handler());
    OfflinePlayerActivityMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
    OfflinePlayerActivityMembersInjector.injectSessionTracker(instance, p.appIdentifiersBuilder());
  }

  /**
   * The profile screens share one pattern: a screen-specific presenter factory, plus a loading
   * dialog for this component's activity. This screen is the exception and receives only the
   * factory.
   */
  @Override
  public void inject(ChangeProfileActivity instance) {
    ChangeProfileActivityMembersInjector.injectPresenter(instance, p.changeProfileImagePresenterFactory());
  }

  @Override
  public void inject(CreateProfileActivity instance) {
    CreateProfileActivityMembersInjector.injectPresenter(instance, p.createProfilePresenterFactory());
    CreateProfileActivityMembersInjector.injectNavigator(instance, p.loadingDialog(activity));
  }

  @Override
  public void inject(EditProfileActivity instance) {
    EditProfileActivityMembersInjector.injectPresenter(instance, p.editProfilePresenterFactory());
    EditProfileActivityMembersInjector.injectNavigator(instance, p.loadingDialog(activity));
  }

  @Override
  public void inject(RenameProfileActivity instance) {
    RenameProfileActivityMembersInjector.injectPresenter(instance, p.renameProfilePresenterFactory());
    RenameProfileActivityMembersInjector.injectNavigator(instance, p.loadingDialog(activity));
  }

  @Override
  public void inject(SelectProfileActivity instance) {
    SelectProfileActivityMembersInjector.injectPresenter(instance, p.selectProfilePresenterFactory());
    SelectProfileActivityMembersInjector.injectNavigator(instance, p.loadingDialog(activity));
  }

  @Override
  public void inject(RegisterActivity instance) {
    // formFieldsBuilder(activity) also fills ChangeInfoActivity's accessibility entry, so both
    // screens receive form-field objects built from one provision.
    RegisterActivityMembersInjector.injectSubscriptionHelper(instance, p.formFieldsBuilder(activity));
    RegisterActivityMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
    RegisterActivityMembersInjector.injectPresenter(instance, p.registerPresenterFactory());
    RegisterActivityMembersInjector.injectNavigator(instance, p.loadingDialog(activity));
  }

  @Override
  public void inject(SelectSubscriptionPlansActivity instance) {
    // SubscriptionPlansActivity also uses this provision, as its plan source rather than its
    // presenter.
    SelectSubscriptionPlansActivityMembersInjector.injectPresenter(instance, p.subscriptionPlansPresenterContract());
  }

  @Override
  public void injectSearchActivity(SearchActivity instance) {
    // Search accessibility ids are built for this component's activity; the navigator is the
    // shared basePresenter().
    SearchActivityMembersInjector.injectAccessibilityIDs(instance, p.searchAccessibilityIDs(activity));
    SearchActivityMembersInjector.injectNavigator(instance, p.basePresenter());
  }

  @Override
  public void injectAboutActivity(AboutActivity instance) {
    AboutActivityMembersInjector.injectDependency(instance, p.basePresenter());
  }

  @Override
  public void injectChangeInfoActivity(ChangeInfoActivity instance) {
    // Of the four members, the first two are built for this component's activity. The loading
    // dialog fills the member the setter calls presenter.
    ChangeInfoActivityMembersInjector.injectAccessibilityIDsEntry(instance, p.formFieldsBuilder(activity));
    ChangeInfoActivityMembersInjector.injectChangeInfoAccessibilityIDs(instance, p.changeInfoAccessibilityIDs(activity));
    ChangeInfoActivityMembersInjector.injectRepository(instance, p.changeInfoPresenterFactory());
    ChangeInfoActivityMembersInjector.injectPresenter(instance, p.loadingDialog(activity));
  }

  @Override
  public void injectActivity(ChangePasswordOrPinOrPinActivity instance) {
    // The accessibility ids come from changePasswordOrPinFactory, built for this component's
    // activity; a loading dialog is set alongside the presenter factory.
    ChangePasswordActivityMembersInjector.injectAccessibilityIds(instance, p.changePasswordOrPinFactory(activity));
    ChangePasswordActivityMembersInjector.injectPresenterFactory(instance, p.changePasswordPresenterFactory());
    ChangePasswordActivityMembersInjector.injectProgressDialog(instance, p.loadingDialog(activity));
  }

  @Override
  public void injectActivity(DeviceListActivity instance) {
    // Sets only the device-management presenter factory.
    DeviceListActivityMembersInjector.injectPresenterFactory(instance, p.deviceManagementPresenterFactory());
  }

  @Override
  public void injectActivity(DownloadsSettingsActivity instance) {
    DownloadsSettingsActivityMembersInjector.injectPresenter(instance, p.basePresenter());
  }

  @Override
  public void injectActivity(LanguageListActivity instance) {
    // Sets only the presenter factory, filled from the language settings contract.
    LanguageListActivityMembersInjector.injectPresenterFactory(instance, p.languageSettingsContract());
  }

  @Override
  public void injectActivity(MyAccountActivity instance) {
    // Sets the account presenter factory plus the shared firebaseAnalytics() provision used by six
    // activities here.
    MyAccountActivityMembersInjector.injectPresenterFactory(instance, p.myAccountPresenterFactory());
    MyAccountActivityMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
  }

  @Override
  public void injectActivity(ParentalControlsActivity instance) {
    // Sets five members. The popup builder here is the one DetailsActivity and
    // LiveEventDetailsActivity also receive, and the create-PIN accessibility ids are built for
    // this component's activity.
    ParentalControlsActivityMembersInjector.injectAccessibilityHelper(instance, p.parentalControlPopupBuilder());
    ParentalControlsActivityMembersInjector.injectCreatePinAccessibilityIDs(instance, p.createPinAccessibilityIDs(activity));
    ParentalControlsActivityMembersInjector.injectPopupWindow(instance, p.popupWindow());
    ParentalControlsActivityMembersInjector.injectPresenterFactory(instance, p.parentalControlsPresenterFactory());
    ParentalControlsActivityMembersInjector.injectProgressDialog(instance, p.loadingDialog(activity));
  }

  @Override
  public void injectActivity(StaticActivity instance) {
    // The accessibility ids are built for this component's activity; the DTO source comes from
    // pageContentFactory().
    StaticActivityMembersInjector.injectAccessibilityIds(instance, p.staticActivityAccessibilityIDsFactory(activity));
    StaticActivityMembersInjector.injectDtoSource(instance, p.pageContentFactory());
  }

  @Override
  public void injectActivity(SplashScreenActivity instance) {
    // Sets only the data source, filled from the splash presenter factory.
    SplashScreenActivityMembersInjector.injectDataSource(instance, p.splashPresenterFactory());
  }

  @Override
  public void injectActivity(SubscriptionPlansActivity instance) {
    SubscriptionPlansActivityMembersInjector.injectPlanSource(instance, p.subscriptionPlansPresenterContract());
  }

  /**
   * No members are written into the confirmation activity.
   */
  @Override
  public void injectActivity(SubscriptionConfirmationActivity subscriptionConfirmationActivity) {
  }

  @Override
  public void injectActivity(UpdateActivity instance) {
    // The update info member takes the shared basePresenter(), as the last two activities below
    // also do.
    UpdateActivityMembersInjector.injectUpdateInfo(instance, p.basePresenter());
  }

  @Override
  public void injectViewAllActivity(ViewAllActivity instance) {
    // Sets only the navigator, filled from basePresenter().
    ViewAllActivity_MembersInjector.injectNavigator(instance, p.basePresenter());
  }

  @Override
  public void injectDownloadsActivity(DownloadsActivity instance) {
    // Sets only the navigator, filled from basePresenter(), the same provision used by the
    // view-all screen above.
    DownloadsActivity_MembersInjector.injectNavigator(instance, p.basePresenter());
  }
}
