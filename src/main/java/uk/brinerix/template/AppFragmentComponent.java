/*
 * Writes dependencies into each fragment type the app hosts, plus a dialog, two MyStuff category
 * views and LiveTvPages, and takes every value from the AppProvisions object it shares with its
 * parent activity component. The constructor copies the host activity and the provisions from that
 * parent. When the fragment is a RalbeVanFragment, the constructor also gives it cast and download
 * handler builders. Each inject method then fills one member per call, mostly through static
 * injector helpers, and calls a provision method anew for each member. Values that need a Context
 * get the host activity. Two private helpers hold the member lists shared by the MyStuff category
 * views and by the search fragment classes. The component stores nothing but its four fields and
 * caches no values.
 */
package uk.brinerix.template;

import app.player2.RalbeVanFragment;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.detail.FragmentMembersInjector;
import app.detail.ListingFragment;
import app.details.BookmarkFragmentInjector;
import app.details.DetailsFragment;
import app.details.DetailsFragment2;
import app.details.TemplateDetailsAFragment;
import app.details.DetailsFragment4;
import app.details.TemplateDetailsFragment;
import app.details.ViewModelFactoryInjector;
import app.epg.di2.EpgMembersInjector;
import app.liveplayer.BrowseMembersInjector;
import app.liveplayer.DetailMembersInjector;
import app.liveplayer.LivePlayerFragment;
import app.liveplayer.LivePlayerFragment2;
import app.liveplayer.PlayerMembersInjector;
import app.liveplayer.SearchMembersInjector;
import app.player.controller.BasePlayerFragmentInjector;
import app.player.controller.PlayerComponentInjector;
import app.ui.binding.BindingInjector;
import app.ui.binding.BindingInjectorTwo;
import app.ui.binding.DynamicContentFragment;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import seldeBex.SeldeBexFragment;
import settings.SettingsFragment;
import uk.brinerix.multiplayerview.ralbeVanComponents.player.PlayerComponent;
import uk.brinerix.template.mvp.details.DetailsFragment_MembersInjector;
import uk.brinerix.template.mvp.details.SubscriptionPlanDialog;
import uk.brinerix.template.mvp.details.viewAllSeasons.BaseViewAllSeasonsFragment_MembersInjector;
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsFragment;
import uk.brinerix.template.mvp.details.viewAllSeasons.ViewAllSeasonsFragment_MembersInjector;
import uk.brinerix.template.mvp.epg.EpgFragment;
import uk.brinerix.template.mvp.liveplayer.LivePlayerFragmentMembersInjector;
import uk.brinerix.template.mvp.livetv.LiveTvActivityMembersInjector;
import uk.brinerix.template.mvp.livetv.LiveTvFragmentMembersInjector;
import uk.brinerix.template.mvp.livetv.LiveTvFullScreenFragment;
import uk.brinerix.template.mvp.livetv.LiveTvPages;
import uk.brinerix.template.mvp.mystuff.DataBindingFragmentMembersInjector;
import uk.brinerix.template.mvp.mystuff.MyStuffBaseFragment;
import uk.brinerix.template.mvp.mystuff.MyStuffCategoryAView;
import uk.brinerix.template.mvp.mystuff.MyStuffCategoryBView;
import uk.brinerix.template.mvp.mystuff.MyStuffFragment;
import uk.brinerix.template.mvp.mystuff.MyStuffFragmentMembersInjector;
import uk.brinerix.template.mvp.search.BaseSearchFragment;
import uk.brinerix.template.mvp.search.SearchFragment;
import uk.brinerix.template.mvp.search.SearchFragment2;
import uk.brinerix.template.mvp.search.SearchFragmentMembersInjector;
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationFragment;
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationFragmentMembersInjector;
import uk.brinerix.template.mvp.viewall.ViewAllFragment;
import uk.brinerix.template.mvp.viewall.ViewAllFragment_MembersInjector;
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragment;
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragment_MembersInjector;

/**
 * The fragment component: one per fragment, built by FragmentComponentManager from its
 * activity's component. Each inject method writes the members of the fragment's class and of its
 * injected superclasses (superclass first, as Dagger orders them). Activity-scoped bindings get
 * the host activity.
 */
final class AppFragmentComponent extends FeatureContractBase
    implements dagger.hilt.android.components.FragmentComponent,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, app.player3.AutoPlayFragmentInjector {
  /**
   * Parent component this one was built from. The constructor reads the host activity and the
   * provisions from it, and Hilt's view-model factory lookup is forwarded to it.
   */
  final AppActivityComponent activityC;

  /**
   * The fragment this component was created for, kept for the component's lifetime.
   */
  final Fragment fragment;

  /**
   * Host activity copied from the parent. Every Context-taking provision called below is given
   * this value, so the factories AppProvisions returns for this fragment capture the activity
   * rather than the application context.
   */
  private final Activity activity;

  /**
   * Provisions shared with the parent component. Every value written into an instance below comes
   * from one of its methods, called once per member, so two members of the same type come from two
   * separate calls.
   */
  private final AppProvisions p;

  /**
   * The field order matters: activity and p are assigned before the type check because the
   * RalbeVanFragment branch passes both into the handler factories. Moving the check above those
   * assignments would call through a null p.
   */
  AppFragmentComponent(AppActivityComponent activityC, Fragment fragment) {
    this.activityC = activityC;
    this.fragment = fragment;
    this.activity = activityC.activity;
    this.p = activityC.p;
    if (fragment instanceof RalbeVanFragment) {
      // The player fragment's cast and download handler builders, as for a player activity.
      RalbeVanFragment host = (RalbeVanFragment) fragment;
      // Both builders capture the host activity as their Context and are built fresh for this
      // fragment. A handler the cast builder creates has its discovery manager set before it is
      // returned.
      host.setCastHandlerBuilder(p.castHandlerFactory(activity));
      host.setDownloadHandlerBuilder(p.downloadHandlerFactory(activity));
    }
  }

  /**
   * The fragment uses the activity component's factory source, so a view model requested here
   * resolves through the same bindings as one requested in the host activity.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityC.getHiltInternalFactoryFactory();
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // Each call returns a new builder for a view hosted inside this fragment. Nothing is kept on
    // this component.
    return new DaggerAppComponent.ViewWithFragmentCBuilder();
  }

  /** presenter.PresenterFactory (injectPresenterFactory) has no class in the tree yet. */
  @Override
  public void injectPlayer(PlayerComponent instance) {
    // The playback listener, the audio-only controller and the DVR controller are constructed
    // directly here, not taken from p, so each PlayerComponent gets its own instances. The other
    // members are builders from p whose factories forward their arguments to constructors.
    BasePlayerFragmentInjector.injectPlaybackListener(instance, new app.player.controller.CallbackLabelUpdater());
    BasePlayerFragmentInjector.injectAnalyticsListener(instance, p.mediaPlayerSettingsBuilder());
    PlayerComponentInjector.injectTrackBuilder(instance, p.trackBuilder());
    PlayerComponentInjector.injectAudioTracksSettingsBuilder(instance, p.audioTracksSettingsBuilder());
    PlayerComponentInjector.injectCaptionsEntrySettingsBuilder(instance, p.captionsEntrySettingsBuilder());
    PlayerComponentInjector.injectCaptionsSettingsBuilder(instance, p.captionsSettingsBuilder());
    PlayerComponentInjector.injectAudioOnlyPlayerController(instance, new app.audioonly.AudioOnlyPlayerController());
    PlayerComponentInjector.injectDvrPlaybackController(instance, new app.player.dvr.DvrPlaybackController());
    PlayerComponentInjector.injectPlaybackSpeedSettingBuilder(instance, p.playbackSpeedSettingBuilder());
    PlayerComponentInjector.injectPlaybackSpeedSettingsBuilder(instance, p.playbackSpeedSettingsBuilder());
    PlayerComponentInjector.injectSsaiAdDataBuilder(instance, p.ssaiAdDataBuilder());
    PlayerComponentInjector.injectVideoAdsEventBuilder(instance, p.videoAdsEventBuilder());
    PlayerComponentInjector.injectPlaybackFailureEventBuilder(instance, p.playbackFailureEventBuilder());
  }

  @Override
  public void inject(SubscriptionPlanDialog instance) {
    // The dialog's single member is written through the details fragment injector class. The value
    // is the subscription-plans presenter factory, whose presenters use the account client.
    DetailsFragment_MembersInjector.injectPresenterFactory(instance, p.subscriptionPlansPresenterContract());
  }

  @Override
  public void injectDetailsFragment(DetailsFragment instance) {
    // The selector captures the host activity. Each of its two live-event handler factories builds
    // a new update-tracker builder from that activity for every handler it creates.
    ViewModelFactoryInjector.injectViewModelFactory(instance, p.detailsFactorySelector(activity));
  }

  @Override
  public void injectDetailsFragment2(DetailsFragment2 instance) {
    ViewModelFactoryInjector.injectViewModelFactory(instance, p.detailsFactorySelector(activity));
    // Five more members, all through BookmarkFragmentInjector. Which provision fills which slot is
    // fixed by the injector's parameter types, not by the slot names.
    BookmarkFragmentInjector.injectBookmarkObserver(instance, p.bookmarkObserverFactory());
    BookmarkFragmentInjector.injectOptionsListener(instance, p.detailsViewDataBuilder());
    BookmarkFragmentInjector.injectPlayerListener(instance, p.detailsViewModelBuilder());
    BookmarkFragmentInjector.injectDialogListener(instance, p.translucentImageLoaderBuilder());
    BookmarkFragmentInjector.injectPopupWindow(instance, p.popupWindow());
  }

  @Override
  public void injectDetailsFragment3(TemplateDetailsAFragment instance) {
    // Same single member as DetailsFragment. Each detail fragment variant gets its own selector,
    // because detailsFactorySelector builds a new one on every call.
    ViewModelFactoryInjector.injectViewModelFactory(instance, p.detailsFactorySelector(activity));
  }

  @Override
  public void injectDetailsFragment4(DetailsFragment4 instance) {
    ViewModelFactoryInjector.injectViewModelFactory(instance, p.detailsFactorySelector(activity));
  }

  @Override
  public void injectTemplateDetailsFragment(TemplateDetailsFragment instance) {
    ViewModelFactoryInjector.injectViewModelFactory(instance, p.detailsFactorySelector(activity));
  }

  @Override
  public void inject(ViewAllSeasonsFragment instance) {
    // The ten members declared on the base seasons fragment come first, and the one member the
    // subclass adds comes last.
    BaseViewAllSeasonsFragment_MembersInjector.injectPresenterFactory(instance, p.detailsPresenterFactory());
    BaseViewAllSeasonsFragment_MembersInjector.injectPopupWindow(instance, p.popupWindow());
    BaseViewAllSeasonsFragment_MembersInjector.injectBookmarkObserverFactory(instance, p.bookmarkObserverFactory());
    BaseViewAllSeasonsFragment_MembersInjector.injectLiveEventsFactoryProvider(instance, p.detailsFactorySelector(activity));
    // The details accessibility-ID factory captures the activity and builds an ID set from one
    // asset response at a time.
    BaseViewAllSeasonsFragment_MembersInjector.injectAccessibilityIDsFactory(instance, p.detailsAccessibilityIDsFactory(activity));
    BaseViewAllSeasonsFragment_MembersInjector.injectParentalControlHandler(instance, p.pinValidator());
    BaseViewAllSeasonsFragment_MembersInjector.injectEntitlementsHandler(instance, p.entitlementCallback());
    BaseViewAllSeasonsFragment_MembersInjector.injectEntitlementsPresenterFactory(instance, p.contentPresenterContract());
    BaseViewAllSeasonsFragment_MembersInjector.injectPlayerContentBuilder(instance, p.playerContentBuilder());
    BaseViewAllSeasonsFragment_MembersInjector.injectParentalControlPresenterFactory(instance, p.parentalControlPresenterFactory());
    ViewAllSeasonsFragment_MembersInjector.injectDetailsViewDataBuilder(instance, p.detailsViewModelBuilder());
  }

  @Override
  public void inject(EpgFragment instance) {
    // Members are written through EpgMembersInjector's setters. popupWindow() is called twice,
    // once for the entitlement popup and once for the general popup, so whether the two share a
    // window is up to PopupWindowProvider.
    EpgMembersInjector.setAppIdentifiersBuilder(instance, p.appIdentifiersBuilder());
    EpgMembersInjector.setEntitlementPopupWindow(instance, p.popupWindow());
    EpgMembersInjector.setEntitlementsHandler(instance, p.entitlementCallback());
    EpgMembersInjector.setEntitlementsPresenterFactory(instance, p.contentPresenterContract());
    EpgMembersInjector.setFirebaseAnalyticsDataBuilder(instance, p.playerController());
    EpgMembersInjector.setAnalytics(instance, p.firebaseAnalytics());
    EpgMembersInjector.setObserverBuilder(instance, p.bookmarksObserverBuilder());
    EpgMembersInjector.setParentalControlHandler(instance, p.pinValidator());
    EpgMembersInjector.setParentalControlPresenterFactory(instance, p.parentalControlPresenterFactory());
    EpgMembersInjector.setPlayerContentBuilder(instance, p.playerContentBuilder());
    EpgMembersInjector.setPopupWindow(instance, p.popupWindow());
    // The connectivity watcher is the only member of this fragment built with the host activity.
    EpgMembersInjector.setConnectivityWatcher(instance, p.connectivityWatcher(activity));
  }

  @Override
  public void inject(app.player3.AutoPlayFragment<?> instance) {
    // AutoPlayFragment exposes setters, so this method calls them on the instance instead of going
    // through a static injector. The wildcard parameter accepts the fragment with any type
    // argument.
    instance.setObserverBuilder(p.bookmarksObserverBuilder());
    instance.setAccessibilityIDsFactory(p.autoPlayAccessibilityIDsFactory(activity));
    // The vertical block handler builder is created here with no arguments, not taken from p.
    instance.setVerticalSingleBlockHandlerBuilder(new app.player3.VerticalSingleBlockHandler.Builder());
    instance.setAutoPlaySettingsBuilder(p.autoPlaySettingsBuilder());
    instance.setGradientTransformerImageViewLoaderBuilder(p.translucentImageLoaderBuilder());
    instance.setImageViewLoaderBuilder(p.imageLoaderBuilder());
    instance.setPopupWindow(p.popupWindow());
    // Two presenter factories are given: live TV here, and the guide factory further down, which
    // builds app.player3 presenters with both API clients.
    instance.setLiveTvPresenterFactory(p.liveTvPresenter());
    instance.setEntitlementsPresenterFactory(p.contentPresenterContract());
    instance.setEntitlementsHandler(p.entitlementCallback());
    instance.setAutoPlayPresenterFactory(p.guidePresenter());
    instance.setFirebaseAnalyticsDataFactory(p.playerController());
    instance.setParentalControlPresenterFactory(p.parentalControlPresenterFactory());
    instance.setParentalControlHandler(p.pinValidator());
    instance.setAppIdentifiersBuilder(p.appIdentifiersBuilder());
    instance.setPlayerSettingsBuilder(p.playerSettingsBuilder());
  }

  @Override
  public void inject(ListingFragment instance) {
    // The listing accessibility factory captures the activity. The presenter factory is the VOD
    // one, which builds content presenters from the view and both API clients.
    FragmentMembersInjector.injectAccessibilityIds(instance, p.listingAccessibilityIDsFactory(activity));
    FragmentMembersInjector.injectAppIdentifiersBuilder(instance, p.appIdentifiersBuilder());
    FragmentMembersInjector.injectEntitlementsHandler(instance, p.entitlementCallback());
    FragmentMembersInjector.injectEntitlementsPresenterFactory(instance, p.contentPresenterContract());
    FragmentMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
    FragmentMembersInjector.injectParentalControlHandler(instance, p.pinValidator());
    FragmentMembersInjector.injectParentalControlPresenterFactory(instance, p.parentalControlPresenterFactory());
    FragmentMembersInjector.injectPlayerSettingsBuilder(instance, p.playerSettingsBuilder());
    FragmentMembersInjector.injectPresenterFactory(instance, p.vodPresenter());
  }

  @Override
  public void injectFragment(uk.brinerix.template.mvp.liveplayer.PlayerFragment instance) {
    // The presenter is whatever BasePresenter.getInstance returns, so this fragment gets the same
    // call's result as every other slot filled from basePresenter().
    LivePlayerFragmentMembersInjector.injectPresenter(instance, p.basePresenter());
  }

  @Override
  public void inject(LivePlayerFragment2 instance) {
    // Nineteen members go through BrowseMembersInjector. handler() is called separately for the
    // animation, main and popup handlers, and snapHelper() is called once each for the item
    // decoration and layout manager slots.
    BrowseMembersInjector.injectAccessibilityIds(instance, p.parentalControlPopupBuilder());
    BrowseMembersInjector.injectAccessibilityLabels(instance, p.playbackPinAccessibilityIDs(activity));
    BrowseMembersInjector.injectAdapter(instance, p.livePlayerPresenter());
    BrowseMembersInjector.injectAnimationHandler(instance, p.handler());
    BrowseMembersInjector.injectBookmarksObserver(instance, p.bookmarksObserverBuilder());
    BrowseMembersInjector.injectController(instance, p.contentPresenterContract());
    BrowseMembersInjector.injectEventListener(instance, p.appIdentifiersBuilder());
    BrowseMembersInjector.injectEventProcessor(instance, p.parentalControlPresenterFactory());
    BrowseMembersInjector.injectEventSource(instance, p.entitlementCallback());
    BrowseMembersInjector.injectFeatureModule(instance, p.relatedDialogProvider());
    BrowseMembersInjector.injectItemDecoration(instance, p.snapHelper());
    BrowseMembersInjector.injectLayoutManager(instance, p.snapHelper());
    // The listener slot is filled with a live-event details selector bound to the activity.
    BrowseMembersInjector.injectListener(instance, p.detailsFactorySelector(activity));
    BrowseMembersInjector.injectMainHandler(instance, p.handler());
    BrowseMembersInjector.injectMenuWindow(instance, p.popupWindow());
    BrowseMembersInjector.injectPopupHandler(instance, p.handler());
    BrowseMembersInjector.injectStateHolder(instance, p.pinValidator());
    BrowseMembersInjector.injectTracker(instance, p.playerController());
    BrowseMembersInjector.injectAccessibilityActions(instance, p.playerLiveAccessibilityIDsFactory(activity));
  }

  @Override
  public void inject(app.liveplayer.PlayerFragment instance) {
    // Every member but the last uses DetailMembersInjector. bookmarksObserverBuilder() is called
    // twice, once for the bookmarks observer slot and once for the overlay observer slot.
    DetailMembersInjector.injectAccessibilityIds(instance, p.parentalControlPopupBuilder());
    DetailMembersInjector.injectAccessibilityLabels(instance, p.playbackPinAccessibilityIDs(activity));
    DetailMembersInjector.injectAdapter(instance, p.liveTvPresenter());
    DetailMembersInjector.injectBookmarksObserver(instance, p.bookmarksObserverBuilder());
    DetailMembersInjector.injectController(instance, p.contentPresenterContract());
    DetailMembersInjector.injectEventListener(instance, p.appIdentifiersBuilder());
    DetailMembersInjector.injectEventProcessor(instance, p.parentalControlPresenterFactory());
    DetailMembersInjector.injectEventSource(instance, p.entitlementCallback());
    DetailMembersInjector.injectMainHandler(instance, p.handler());
    DetailMembersInjector.injectMenuWindow(instance, p.popupWindow());
    DetailMembersInjector.injectOverlayObserver(instance, p.bookmarksObserverBuilder());
    DetailMembersInjector.injectStateHolder(instance, p.pinValidator());
    // The tracker is written by SearchMembersInjector. Its value is the player controller, which
    // pairs a VOD tracker factory with a live one.
    SearchMembersInjector.injectTracker(instance, p.playerController());
  }

  @Override
  public void inject(LivePlayerFragment instance) {
    // Twenty-five members. popupWindow() is called five times (brightness, controls, seek,
    // subtitle, volume) and handler() four times (render, timer, UI, work), each as a separate
    // call.
    PlayerMembersInjector.injectAccessibilityActions(instance, p.playerLiveAccessibilityIDsFactory(activity));
    PlayerMembersInjector.injectAdapter(instance, p.livePlayerPresenter());
    PlayerMembersInjector.injectBookmarksObserver(instance, p.bookmarksObserverBuilder());
    PlayerMembersInjector.injectBrightnessWindow(instance, p.popupWindow());
    PlayerMembersInjector.injectController(instance, p.contentPresenterContract());
    PlayerMembersInjector.injectControlsWindow(instance, p.popupWindow());
    PlayerMembersInjector.injectEventSource(instance, p.entitlementCallback());
    PlayerMembersInjector.injectSeekWindow(instance, p.popupWindow());
    PlayerMembersInjector.injectEventProcessor(instance, p.parentalControlPresenterFactory());
    // Five members are built with the host activity: the accessibility actions, the gesture
    // listener, the overlay, the playback monitor and the state listener.
    PlayerMembersInjector.injectGestureListener(instance, p.decorationBuilder(activity));
    PlayerMembersInjector.injectOverlay(instance, p.actionBarController(activity));
    PlayerMembersInjector.injectOverlayListener(instance, p.appIdentifiersBuilder());
    PlayerMembersInjector.injectPlaybackMonitor(instance, p.seekController(activity));
    PlayerMembersInjector.injectPlayerController(instance, p.playerSettingsFragmentCreator());
    PlayerMembersInjector.injectQualityOptions(instance, p.liveViewBuilder());
    PlayerMembersInjector.injectRenderHandler(instance, p.handler());
    PlayerMembersInjector.injectStateHolder(instance, p.pinValidator());
    PlayerMembersInjector.injectStateListener(instance, p.detailsFactorySelector(activity));
    PlayerMembersInjector.injectSubtitleLoader(instance, p.playerSettingsBuilder());
    PlayerMembersInjector.injectSubtitleWindow(instance, p.popupWindow());
    PlayerMembersInjector.injectTimerHandler(instance, p.handler());
    PlayerMembersInjector.injectTracker(instance, p.playerController());
    PlayerMembersInjector.injectUiHandler(instance, p.handler());
    PlayerMembersInjector.injectVolumeWindow(instance, p.popupWindow());
    PlayerMembersInjector.injectWorkHandler(instance, p.handler());
  }

  @Override
  public void injectActivity(LiveTvPages instance) {
    LiveTvActivityMembersInjector.injectAppIdentifiersBuilder(instance, p.appIdentifiersBuilder());
    LiveTvActivityMembersInjector.injectPlayerListener(instance, p.playerSettingsFragmentCreator());
    LiveTvActivityMembersInjector.injectAccessibilityIds(instance, p.parentalControlPopupBuilder());
    LiveTvActivityMembersInjector.injectHandler(instance, p.handler());
    LiveTvActivityMembersInjector.injectPinValidator(instance, p.pinValidator());
    LiveTvActivityMembersInjector.injectAppiumIds(instance, p.playbackPinAccessibilityIDs(activity));
    LiveTvActivityMembersInjector.injectEntitlementCallback(instance, p.entitlementCallback());
    LiveTvActivityMembersInjector.injectTracker(instance, p.contentPresenterContract());
    // The player factory slot takes the provider that can build horizontal, vertical, mobile or
    // empty live TV component sets.
    LiveTvActivityMembersInjector.injectPlayerFactory(instance, p.liveTvComponentsFactoryProvider());
    LiveTvActivityMembersInjector.injectPopupWindow(instance, p.popupWindow());
    LiveTvActivityMembersInjector.injectVodPlayerFactory(instance, p.vodPlayerFactory());
    LiveTvActivityMembersInjector.injectBookmarksObserver(instance, p.bookmarksObserverBuilder());
    LiveTvActivityMembersInjector.injectOrientationHandler(instance, p.orientationHandler(activity));
    LiveTvActivityMembersInjector.injectNavigator(instance, p.parentalControlPresenterFactory());
    LiveTvActivityMembersInjector.injectEventHandler(instance, p.liveTvPresenter());
  }

  @Override
  public void injectFragment(LiveTvFullScreenFragment instance) {
    // Twelve members. The pin accessibility IDs are the only one built with the activity, and the
    // presenter slot gets the parental-control presenter factory.
    LiveTvFragmentMembersInjector.injectAccessibilityIds(instance, p.parentalControlPopupBuilder());
    LiveTvFragmentMembersInjector.injectAppIdentifiersBuilder(instance, p.appIdentifiersBuilder());
    LiveTvFragmentMembersInjector.injectHandler(instance, p.handler());
    LiveTvFragmentMembersInjector.injectEntitlementCallback(instance, p.entitlementCallback());
    LiveTvFragmentMembersInjector.injectTracker(instance, p.contentPresenterContract());
    LiveTvFragmentMembersInjector.injectPlayerController(instance, p.playerController());
    LiveTvFragmentMembersInjector.injectBookmarksObserver(instance, p.bookmarksObserverBuilder());
    LiveTvFragmentMembersInjector.injectPinValidator(instance, p.pinValidator());
    LiveTvFragmentMembersInjector.injectSubtitlesPopupWindow(instance, p.popupWindow());
    LiveTvFragmentMembersInjector.injectPresenter(instance, p.parentalControlPresenterFactory());
    LiveTvFragmentMembersInjector.injectAppiumIds(instance, p.playbackPinAccessibilityIDs(activity));
    LiveTvFragmentMembersInjector.injectEventHandler(instance, p.liveTvPresenter());
  }

  /**
   * Shared by both MyStuff category views, which add no members of their own. The wildcard lets
   * either subclass be passed in.
   */
  private void injectMyStuffBaseFragment(MyStuffBaseFragment<?> instance) {
    DataBindingFragmentMembersInjector.injectAccessibilityIDsFactory(instance, p.myStuffAccessibilityIDsFactory(activity));
    // A new IndexHolder is built on each injection, so every category view has its own data
    // manager.
    DataBindingFragmentMembersInjector.injectDataManager(instance, new app.bookmark.IndexHolder());
    DataBindingFragmentMembersInjector.injectEntitlementsHandler(instance, p.entitlementCallback());
    DataBindingFragmentMembersInjector.injectEntitlementsPresenterFactory(instance, p.contentPresenterContract());
    DataBindingFragmentMembersInjector.injectParentalControlHandler(instance, p.pinValidator());
    DataBindingFragmentMembersInjector.injectParentalControlPresenterFactory(instance, p.parentalControlPresenterFactory());
    DataBindingFragmentMembersInjector.injectPopupWindow(instance, p.popupWindow());
    DataBindingFragmentMembersInjector.injectPresenterFactory(instance, p.myStuffPresenterFactory());
  }

  @Override
  public void injectMyStuffCategoryAView(MyStuffCategoryAView instance) {
    // Category A and category B views take exactly the same eight members.
    injectMyStuffBaseFragment(instance);
  }

  @Override
  public void injectMyStuffCategoryBView(MyStuffCategoryBView instance) {
    injectMyStuffBaseFragment(instance);
  }

  @Override
  public void injectMyStuffFragment(MyStuffFragment instance) {
    // MyStuffFragment does not use the shared helper. It gets only an accessibility factory and
    // the BasePresenter instance.
    MyStuffFragmentMembersInjector.injectAccessibilityIDsFactory(instance, p.myStuffAccessibilityIDsFactory(activity));
    MyStuffFragmentMembersInjector.injectPresenter(instance, p.basePresenter());
  }

  /**
   * Shared by both search fragment classes. Of its eight members, only the accessibility IDs are
   * built with the activity.
   */
  private void injectBaseSearchFragment(BaseSearchFragment<?> instance) {
    SearchFragmentMembersInjector.injectNavigator(instance, p.entitlementCallback());
    SearchFragmentMembersInjector.injectViewModelFactory(instance, p.contentPresenterContract());
    SearchFragmentMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
    SearchFragmentMembersInjector.injectRepository(instance, p.pinValidator());
    SearchFragmentMembersInjector.injectSearchHandler(instance, p.parentalControlPresenterFactory());
    SearchFragmentMembersInjector.injectDispatcher(instance, p.searchPresenterFactory());
    SearchFragmentMembersInjector.injectAccessibilityIDs(instance, p.searchAccessibilityIDs(activity));
    SearchFragmentMembersInjector.injectPopupWindow(instance, p.popupWindow());
  }

  @Override
  public void injectSearchFragment(SearchFragment instance) {
    injectBaseSearchFragment(instance);
  }

  @Override
  public void injectSearchBindingFragment(SearchFragment2 instance) {
    injectBaseSearchFragment(instance);
  }

  /** userInfoBeforeLogin is set by the fragment in onCreateView, not injected. */
  @Override
  public void inject(SettingsFragment instance) {
    // The factory named for downloads creates a SettingsPresenter from a settings view and the
    // account client.
    settings.FragmentMembersInjector.injectPresenterFactory(instance, p.downloadPresenterFactory());
    settings.FragmentMembersInjector.injectAccessibilityIDsFactory(instance, p.settingsAccessibilityIDsFactory(activity));
  }

  @Override
  public void inject(DynamicContentFragment instance) {
    // The two members are written by two injector classes, and both values match those given to
    // SettingsFragment.
    BindingInjector.injectAccessibilityIDsFactory(instance, p.settingsAccessibilityIDsFactory(activity));
    BindingInjectorTwo.injectPresenterFactory(instance, p.downloadPresenterFactory());
  }

  @Override
  public void injectFragment(SubscriptionConfirmationFragment instance) {
    // The purchase source is the payment-methods presenter factory, whose presenters use the
    // account client.
    SubscriptionConfirmationFragmentMembersInjector.injectPurchaseSource(instance, p.paymentMethodsPresenterFactory());
    SubscriptionConfirmationFragmentMembersInjector.injectAnalytics(instance, p.firebaseAnalytics());
  }

  @Override
  public void injectViewAllFragment(ViewAllFragment instance) {
    // Seven members. The accessibility factory captures the activity and builds an ID set from a
    // call type and a block list.
    ViewAllFragment_MembersInjector.injectPresenterFactory(instance, p.viewAllPresenter());
    ViewAllFragment_MembersInjector.injectAccessibilityIDsFactory(instance, p.viewAllAccessibilityIDsFactory(activity));
    ViewAllFragment_MembersInjector.injectEntitlementsHandler(instance, p.entitlementCallback());
    ViewAllFragment_MembersInjector.injectEntitlementsPresenterFactory(instance, p.contentPresenterContract());
    ViewAllFragment_MembersInjector.injectParentalControlHandler(instance, p.pinValidator());
    ViewAllFragment_MembersInjector.injectParentalControlPresenterFactory(instance, p.parentalControlPresenterFactory());
    ViewAllFragment_MembersInjector.injectPopupWindow(instance, p.popupWindow());
  }

  @Override
  public void injectDownloadsFragment(DownloadsFragment instance) {
    // The binding slot receives the BasePresenter instance.
    DownloadsFragment_MembersInjector.injectBinding(instance, p.basePresenter());
  }

  /**
   * Writes nothing, so a SeldeBexFragment keeps whatever values its members already hold.
   */
  @Override
  public void injectFragment(SeldeBexFragment fragment) {
  }
}
