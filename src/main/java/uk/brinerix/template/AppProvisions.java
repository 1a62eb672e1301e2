/*
 * Builds the values that the app's components write into fragments, activities and views, with one
 * method per binding, on an object that holds only the app component. Each method either
 * constructs its result on each call or forwards to a static provider or singleton, and this class
 * stores nothing. Reuse across callers is therefore decided by those providers alone. Presenter
 * factories and assisted factories are anonymous classes whose create methods forward their
 * arguments to a constructor and read any API client from the app component at that moment. A
 * client is thus fetched when a view asks for its presenter, not when the factory is injected.
 * Methods taking a Context capture it in what they return, and several builders nest other
 * factories from this class.
 */
package uk.brinerix.template;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import uk.brinerix.multiplayerview.ralbeVanComponents.cast.BaseCastHandler;
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.BrightcoveCastHandler;
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.ExoplayerCastHandler;
import uk.brinerix.multiplayerview.ralbeVanComponents.downloads.BaseDownloadHandler;
import uk.brinerix.multiplayerview.ralbeVanComponents.downloads.BrightcoveDownloadHandler;
import uk.brinerix.multiplayerview.ralbeVanComponents.downloads.ExoplayerDownloadHandler;

import app.analytics4.FirebaseAnalyticsProvider;
import app.cast.BaseCastHandlerInjector;
import app.cast.CastDiscoveryManager;
import app.analytics4.LivePlayerFactory;
import app.analytics4.PlayerController;
import app.analytics4.VodPlayerFactory;
import app.analytics5.BasicVideoTracker;
import app.analytics5.ExtendedVideoTracker;
import app.bookmark.BookmarkType;
import app.bookmark.OrientationHandler;
import app.databinding.AdControlsBinding;
import app.databinding.DetailsScreenBinding;
import app.databinding.ListScreenBinding;
import app.databinding.PlayerBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.PlayerDetailBinding;
import app.databinding.PlayerDetailsBinding;
import app.databinding.PlayerScreenBinding3;
import app.databinding.PlayerScreenBinding;
import app.databinding.SeekBarListBinding;
import app.databinding.SingleIncludeBinding;
import app.decoration.SpacingDecoration;
import app.detail.ContentPresenter;
import app.detail.ContentView;
import app.details2.DetailsViewModel2;
import app.details2.EventDetailsViewModel;
import app.details2.MovieDetailsViewModel;
import app.details2.SeriesDetailsViewModel;
import app.identifiers.AppIdentifiers;
import app.inject.ui.HandlerProvider;
import app.inject.ui.PopupWindowProvider;
import app.inject.ui.RecyclerLayoutManagerProvider;
import app.liveplayer.ActionBarController;
import app.media2.AudioTracksSettings;
import app.media2.CaptionsEntrySettings;
import app.media2.CaptionsSettings;
import app.media2.PlaybackSpeedSetting;
import app.media2.PlaybackSpeedSettings;
import app.media2.SsaiAdData;
import app.media2.Track;
import app.norvaren.NorvaRenHandler;
import app.norvaren.PinEntryPresenter;
import app.norvaren.PinValidator;
import app.norvaren.PinView;
import app.options.OptionsPresenter;
import app.options.OptionsView;
import app.player.related.RelatedLivePlayerDialog;
import app.player.screen.ClassicPlayerViewHolder;
import app.player.screen.CompactPlayerScreen;
import app.player.screen.LivePlayerScreen;
import app.player.screen.LivePlayerViewHolder;
import app.player.screen.LiveView;
import app.player.screen.VodPlayerScreen;
import app.player.seek.SeekController;
import app.player.view.AdPlayerViews;
import app.player.view.CompactPlayerView;
import app.player.view.EmbeddedPlayerView;
import app.player.view.FullPlayerView;
import app.player.view.PhonePlayerView;
import app.player.view.PlayerLayout;
import app.player.view.PlayerView2;
import app.player.view.VodPlayerView;
import app.player3.ImageLoader;
import app.player3.TranslucentImageLoader;
import app.skipbutton.SkipButtonController;
import app.skipbutton.SkipButtonView;
import app.track.PlayerSettingsImpl;
import app.utils.BiometricAuthenticationPresenterFactory;
import app.utils.ChangeInfoPresenterFactory;
import app.utils.ChangePasswordPresenterFactory;
import app.utils.ChangeProfileImagePresenterFactory;
import app.utils.ContentPresenterContract;
import app.utils.CreateProfilePresenterFactory;
import app.utils.DetailsPresenterFactory;
import app.utils.DeviceManagementPresenterFactory;
import app.utils.DownloadPresenterFactory;
import app.utils.EditProfilePresenterFactory;
import app.utils.EpisodesListContract;
import app.utils.LanguageSettingsContract;
import app.utils.LiveEventsPlayerPresenter;
import app.utils.LiveEventsPresenter;
import app.utils.LivePlayerPresenter;
import app.utils.LiveTvPresenter;
import app.utils.LoginPresenterFactory;
import app.utils.MyAccountPresenterFactory;
import app.utils.MyStuffPresenterFactory;
import app.utils.NavigationPresenterFactory;
import app.utils.ParentalControlPresenterFactory;
import app.utils.ParentalControlsPresenterFactory;
import app.utils.PaymentMethodsPresenterFactory;
import app.utils.PlayerPresenterContract;
import app.utils.PopupFactory;
import app.utils.RegisterPresenterFactory;
import app.utils.RenameProfilePresenterFactory;
import app.utils.SearchPresenterFactory;
import app.utils.SelectProfilePresenterFactory;
import app.utils.SplashPresenterFactory;
import app.utils.SubscriptionPlansPresenterContract;
import app.utils.ThirdPartyPresenterFactory;
import app.utils.ViewAllPresenter;
import app.utils.VodPresenter;
import details.DetailsViewData;
import entitlements.AssetEntitlementLoader;
import entitlements.AssetEntitlementPresenter;
import entitlements.AssetEntitlementView;
import entitlements.EntitlementCallback;
import liveevents.LiveEventDetailsView;
import liveevents.LiveEventView;
import livetv.view.EmptyLiveTvComponents;
import livetv.view.HorizontalLiveTvComponents;
import livetv.view.LiveTvComponents;
import livetv.view.MobileLiveTvComponents;
import livetv.view.VerticalLiveTvComponents;
import player.BasePresenter;
import settings.SettingsPresenter;
import settings.SettingsView;
import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.managers.LiveEventsUpdateTracker;
import uk.brinerix.template.models.appiumAccessibilityIDs.AutoPlayAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangePasswordOrPinAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.CreatePinParentalControlAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ListingAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.StaticActivityAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ViewAllAccessibilityIDs;
import uk.brinerix.template.models.custom.ActionBarMenuOptions;
import uk.brinerix.template.models.custom.DefaultActionBarMenuOptionsFactory;
import uk.brinerix.template.models.custom.LiveEventData;
import uk.brinerix.template.models.custom.NotificationResponse;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.custom.PushNotificationsTopicData;
import uk.brinerix.template.models.custom.SettingsItem;
import uk.brinerix.template.models.custom.UniversalLinkData;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse;
import uk.brinerix.template.models.dto.AssetEntitlementResponse;
import uk.brinerix.template.models.dto.AssetResponse;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.LiveEventStatusResponse;
import uk.brinerix.template.models.dto.Options;
import uk.brinerix.template.models.dto.PageContent;
import uk.brinerix.template.models.dto.VideoInfo;
import uk.brinerix.template.mvp.biometricAuthentication.AuthenticationPresenter;
import uk.brinerix.template.mvp.biometricAuthentication.BiometricAuthenticationView;
import uk.brinerix.template.mvp.details.DetailsAssetParams;
import uk.brinerix.template.mvp.details.DetailsFullView;
import uk.brinerix.template.mvp.details.DetailsPresenter;
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver;
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesPresenter;
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesView;
import uk.brinerix.template.mvp.landingscreen.BaseLandingScreenNotificationsHandler;
import uk.brinerix.template.mvp.landingscreen.LandingScreenNotificationsHandler;
import uk.brinerix.template.mvp.liveEvents.LiveEventsView;
import uk.brinerix.template.mvp.liveEvents.liveEventsHandler.DetailsALiveEventsHandler;
import uk.brinerix.template.mvp.liveEvents.liveEventsHandler.DetailsILiveEventsHandler;
import uk.brinerix.template.mvp.liveEvents.player.LiveEventsPlayerView;
import uk.brinerix.template.mvp.livetv.LiveTvView;
import uk.brinerix.template.mvp.login.LoginPresenter;
import uk.brinerix.template.mvp.login.LoginView;
import uk.brinerix.template.mvp.mystuff.MyStuffPresenter;
import uk.brinerix.template.mvp.mystuff.MyStuffView;
import uk.brinerix.template.mvp.navigation.NavigationPresenter;
import uk.brinerix.template.mvp.navigation.NavigationView;
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsPresenter;
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsView;
import uk.brinerix.template.mvp.player.PlayerActivity;
import uk.brinerix.template.mvp.player.PlayerSettingsFragment;
import uk.brinerix.template.mvp.player.VideoPlayerPresenter;
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileImagePresenter;
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileImageView;
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfilePresenter;
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfileView;
import uk.brinerix.template.mvp.profiles.editprofile.EditProfilePresenter;
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileView;
import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfilePresenter;
import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfileView;
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfilePresenter;
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileView;
import uk.brinerix.template.mvp.register.RegisterPresenter;
import uk.brinerix.template.mvp.register.RegisterView;
import uk.brinerix.template.mvp.search.SearchMvpView;
import uk.brinerix.template.mvp.search.SearchPresenter;
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoPresenter;
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoView;
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordPresenter;
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordView;
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListPresenter;
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListView;
import uk.brinerix.template.mvp.settings.language.LanguageListPresenter;
import uk.brinerix.template.mvp.settings.language.LanguageListView;
import uk.brinerix.template.mvp.settings.myaccount.MyAccountPresenter;
import uk.brinerix.template.mvp.settings.myaccount.MyAccountView;
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsPresenter;
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsView;
import uk.brinerix.template.mvp.splashscreen.SplashPresenter;
import uk.brinerix.template.mvp.splashscreen.SplashScreenView;
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansPresenter;
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansView;
import uk.brinerix.template.mvp.viewall.ViewAllActivity;
import uk.brinerix.template.mvp.viewall.ViewAllView;
import uk.brinerix.template.receivers.ConnectivityWatcher;
import uk.brinerix.template.viewModels.BookmarksViewModel;
import uk.brinerix.template.widgets.utils.ImageUtils;
import video.events.PlaybackFailureEvent;
import video.events.VideoAdsEvent;
import video.events.VideoPlaybackFailureDetails;

/**
 * What the app component's bindings provide, in the form Dagger would generate them: the
 * presenter factories (assisted factories creating the real presenters with the API clients), the
 * assisted factories behind the builders, and the plain per-injection objects. Methods taking a
 * Context are activity-scoped bindings and get the activity.
 */
final class AppProvisions {
  /**
   * The app component. The factories below call its context and API client accessors inside their
   * create methods, not when the factory is built.
   */
  private final DaggerAppComponent app;

  /**
   * Stores the component reference only; no binding is created during construction.
   */
  AppProvisions(DaggerAppComponent app) {
    this.app = app;
  }

  // ---- app-wide objects and plain per-injection objects ----

  BasePresenter basePresenter() {
    // Returns the result of getInstance. The skip button, the bookmarks observers and both
    // bookmark savers built here each call this, so they share whatever object it hands out.
    return BasePresenter.getInstance();
  }

  FirebaseAnalytics firebaseAnalytics() {
    // Uses the app component's context rather than an activity, so the analytics handle does not
    // depend on which screen asked for it.
    return FirebaseAnalyticsProvider.getFirebaseAnalytics(app.context());
  }

  ActionBarMenuOptions actionBarMenuOptions() {
    return DefaultActionBarMenuOptionsFactory.getDefaultActionBarMenuOptions();
  }

  PopupWindow popupWindow() {
    // Delegates to PopupWindowProvider. Callers that fill several window slots call this once per
    // slot.
    return PopupWindowProvider.providePopupWindow();
  }

  Handler handler() {
    // Each injected handler slot calls this separately; whether the results differ is up to
    // HandlerProvider.
    return HandlerProvider.provideHandler();
  }

  LinearSnapHelper snapHelper() {
    return RecyclerLayoutManagerProvider.provideLayoutManager();
  }

  PinValidator pinValidator() {
    // A new NorvaRenHandler on each call, so every pin-validator slot gets its own validator.
    return new NorvaRenHandler();
  }

  EntitlementCallback entitlementCallback() {
    // The entitlement callback is an AssetEntitlementPresenter created on each call. It is a
    // different object from the AssetEntitlementLoader that contentPresenterContract builds for a
    // view.
    return new AssetEntitlementPresenter();
  }

  /**
   * The Context-taking provisions from here on receive the host activity when the fragment
   * component calls them.
   */
  ConnectivityWatcher connectivityWatcher(Context context) {
    return new ConnectivityWatcher(context);
  }

  PopupFactory.LoadingDialog loadingDialog(Context context) {
    return new PopupFactory.LoadingDialog(context);
  }

  OrientationHandler orientationHandler(Context context) {
    return new OrientationHandler(context);
  }

  SeekController seekController(Context context) {
    return new SeekController(context);
  }

  ActionBarController actionBarController(Context context) {
    return new ActionBarController(context);
  }

  SpacingDecoration.DecorationBuilder decorationBuilder(Context context) {
    return new SpacingDecoration.DecorationBuilder(context);
  }

  /** The player hosts' cast handler builder, as the player library's module binds it; each handler gets its discovery manager. */
  BaseCastHandler.CastHandlerFactory castHandlerFactory(Context context) {
    // The first lambda builds ExoPlayer cast handlers and the second Brightcove ones. Both go
    // through castHandler, so neither returns a handler before its discovery manager is set.
    return new BaseCastHandler.CastHandlerFactory(
        view -> castHandler(new ExoplayerCastHandler(view)), view -> castHandler(new BrightcoveCastHandler(view)), context);
  }

  /**
   * Injects a new CastDiscoveryManager and returns the same handler with its concrete type, so
   * each lambda above can build, inject and return in one expression.
   */
  private static <T extends BaseCastHandler> T castHandler(T handler) {
    BaseCastHandlerInjector.inject(handler, new CastDiscoveryManager());
    return handler;
  }

  /** The player hosts' download handler builder. */
  BaseDownloadHandler.Factory downloadHandlerFactory(Context context) {
    // Download handlers are made by plain constructor references with no further injection, unlike
    // the cast handlers. The context goes to the factory itself.
    return new BaseDownloadHandler.Factory(ExoplayerDownloadHandler::new, BrightcoveDownloadHandler::new, context);
  }

  SkipButtonController skipButtonController() {
    // Two separate handler() calls fill the two handler parameters, alongside the shared
    // BasePresenter.
    return new SkipButtonView(basePresenter(), handler(), handler());
  }

  LandingScreenNotificationsHandler landingScreenNotificationsHandler() {
    // The landing-screen handler gets a fresh notification-response builder for assembling parsed
    // notifications.
    return new BaseLandingScreenNotificationsHandler(notificationResponseBuilder());
  }

  // ---- presenter factories ----

  ThirdPartyPresenterFactory thirdPartyPresenterFactory() {
    // Options presenters need only their view, so no API client is read.
    return new ThirdPartyPresenterFactory() {
      @Override
      public OptionsPresenter createPresenter(OptionsView view) {
        return new OptionsPresenter(view);
      }
    };
  }

  SplashPresenterFactory splashPresenterFactory() {
    return new SplashPresenterFactory() {
      @Override
      public SplashPresenter createPresenter(SplashScreenView view, boolean ignoreLogin) {
        // ignoreLogin is passed through from the caller unchanged. Both clients are read from the
        // app component each time a presenter is created.
        return new SplashPresenter(view, app.apiService(), app.accountApi(), ignoreLogin);
      }
    };
  }

  NavigationPresenterFactory navigationPresenterFactory() {
    return new NavigationPresenterFactory() {
      @Override
      public NavigationPresenter createPresenter(NavigationView view) {
        // Navigation uses only the content API service.
        return new NavigationPresenter(view, app.apiService());
      }
    };
  }

  LoginPresenterFactory loginPresenterFactory() {
    return new LoginPresenterFactory() {
      @Override
      public LoginPresenter createPresenter(LoginView view) {
        // Login, registration, payment, subscription and most account and profile screens below
        // take only the account client.
        return new LoginPresenter(view, app.accountApi());
      }
    };
  }

  RegisterPresenterFactory registerPresenterFactory() {
    return new RegisterPresenterFactory() {
      @Override
      public RegisterPresenter createPresenter(RegisterView view) {
        return new RegisterPresenter(view, app.accountApi());
      }
    };
  }

  BiometricAuthenticationPresenterFactory biometricAuthenticationPresenterFactory() {
    return new BiometricAuthenticationPresenterFactory() {
      @Override
      public AuthenticationPresenter createPresenter(BiometricAuthenticationView view) {
        // The authentication presenter takes the account client before the view, the reverse of
        // most presenters here.
        return new AuthenticationPresenter(app.accountApi(), view);
      }
    };
  }

  DetailsPresenterFactory detailsPresenterFactory() {
    return new DetailsPresenterFactory() {
      @Override
      public DetailsPresenter createPresenter(DetailsFullView view) {
        // Details presenters get the view, then the content service, then the account client.
        return new DetailsPresenter(view, app.apiService(), app.accountApi());
      }
    };
  }

  PaymentMethodsPresenterFactory paymentMethodsPresenterFactory() {
    return new PaymentMethodsPresenterFactory() {
      @Override
      public PaymentMethodsPresenter createPresenter(PaymentMethodsView view) {
        return new PaymentMethodsPresenter(view, app.accountApi());
      }
    };
  }

  ParentalControlPresenterFactory parentalControlPresenterFactory() {
    return new ParentalControlPresenterFactory() {
      @Override
      public PinEntryPresenter createPresenter(PinView view) {
        // Pin-entry presenters are built from the view alone.
        return new PinEntryPresenter(view);
      }
    };
  }

  ContentPresenterContract contentPresenterContract() {
    return new ContentPresenterContract() {
      @Override
      public AssetEntitlementLoader createPresenter(AssetEntitlementView view) {
        // The entitlement loader is built from the view alone, with no client.
        return new AssetEntitlementLoader(view);
      }
    };
  }

  VodPresenter vodPresenter() {
    return new VodPresenter() {
      @Override
      public ContentPresenter createPresenter(ContentView view) {
        // VOD content presenters read both clients in the same order as the details presenter.
        return new ContentPresenter(view, app.apiService(), app.accountApi());
      }
    };
  }

  SearchPresenterFactory searchPresenterFactory() {
    return new SearchPresenterFactory() {
      @Override
      public SearchPresenter createPresenter(SearchMvpView view) {
        return new SearchPresenter(view, app.apiService());
      }
    };
  }

  MyStuffPresenterFactory myStuffPresenterFactory() {
    return new MyStuffPresenterFactory() {
      @Override
      public MyStuffPresenter createPresenter(MyStuffView view) {
        // The MyStuff presenter takes the two clients first and the view last.
        return new MyStuffPresenter(app.apiService(), app.accountApi(), view);
      }
    };
  }

  DownloadPresenterFactory downloadPresenterFactory() {
    return new DownloadPresenterFactory() {
      @Override
      public SettingsPresenter createPresenter(SettingsView view) {
        // The factory type named for downloads creates a SettingsPresenter from a settings view
        // and the account client.
        return new SettingsPresenter(view, app.accountApi());
      }
    };
  }

  ChangeInfoPresenterFactory changeInfoPresenterFactory() {
    return new ChangeInfoPresenterFactory() {
      @Override
      public ChangeInfoPresenter createPresenter(ChangeInfoView view) {
        // Change-info presenters are the only ones here built with the CRM service accessor
        // instead of the API or account clients.
        return new ChangeInfoPresenter(view, app.crmServiceImpl());
      }
    };
  }

  ChangePasswordPresenterFactory changePasswordPresenterFactory() {
    return new ChangePasswordPresenterFactory() {
      @Override
      public ChangePasswordPresenter createPresenter(ChangePasswordView view) {
        return new ChangePasswordPresenter(view, app.accountApi());
      }
    };
  }

  ChangeProfileImagePresenterFactory changeProfileImagePresenterFactory() {
    return new ChangeProfileImagePresenterFactory() {
      @Override
      public ChangeProfileImagePresenter createPresenter(ChangeProfileImageView view) {
        return new ChangeProfileImagePresenter(view, app.accountApi());
      }
    };
  }

  CreateProfilePresenterFactory createProfilePresenterFactory() {
    return new CreateProfilePresenterFactory() {
      @Override
      public CreateProfilePresenter createPresenter(CreateProfileView view) {
        return new CreateProfilePresenter(view, app.accountApi());
      }
    };
  }

  EditProfilePresenterFactory editProfilePresenterFactory() {
    return new EditProfilePresenterFactory() {
      @Override
      public EditProfilePresenter createPresenter(EditProfileView view) {
        return new EditProfilePresenter(view, app.accountApi());
      }
    };
  }

  RenameProfilePresenterFactory renameProfilePresenterFactory() {
    return new RenameProfilePresenterFactory() {
      @Override
      public RenameProfilePresenter createPresenter(RenameProfileView view) {
        return new RenameProfilePresenter(view, app.accountApi());
      }
    };
  }

  SelectProfilePresenterFactory selectProfilePresenterFactory() {
    return new SelectProfilePresenterFactory() {
      @Override
      public SelectProfilePresenter createPresenter(SelectProfileView view) {
        return new SelectProfilePresenter(view, app.accountApi());
      }
    };
  }

  DeviceManagementPresenterFactory deviceManagementPresenterFactory() {
    return new DeviceManagementPresenterFactory() {
      @Override
      public DeviceListPresenter createPresenter(DeviceListView view) {
        return new DeviceListPresenter(view, app.accountApi());
      }
    };
  }

  MyAccountPresenterFactory myAccountPresenterFactory() {
    return new MyAccountPresenterFactory() {
      @Override
      public MyAccountPresenter createPresenter(MyAccountView view) {
        return new MyAccountPresenter(view, app.accountApi());
      }
    };
  }

  ParentalControlsPresenterFactory parentalControlsPresenterFactory() {
    return new ParentalControlsPresenterFactory() {
      @Override
      public ParentalControlsPresenter createPresenter(ParentalControlsView view) {
        // Parental-controls settings use the content API service, not the account client.
        return new ParentalControlsPresenter(view, app.apiService());
      }
    };
  }

  SubscriptionPlansPresenterContract subscriptionPlansPresenterContract() {
    return new SubscriptionPlansPresenterContract() {
      @Override
      public SubscriptionPlansPresenter createPresenter(SubscriptionPlansView view) {
        return new SubscriptionPlansPresenter(view, app.accountApi());
      }
    };
  }

  EpisodesListContract episodesListContract() {
    return new EpisodesListContract() {
      @Override
      public ViewAllEpisodesPresenter createPresenter(ViewAllEpisodesView view) {
        // Episode lists read only the content API service.
        return new ViewAllEpisodesPresenter(view, app.apiService());
      }
    };
  }

  PlayerPresenterContract playerPresenterContract() {
    return new PlayerPresenterContract() {
      @Override
      public VideoPlayerPresenter createPresenter(uk.brinerix.template.mvp.player.PlayerView2 view) {
        // The view parameter is the mvp.player PlayerView2. It is written fully qualified because
        // the imported PlayerView2 is the app.player.view class used by playerViewBuilder.
        return new VideoPlayerPresenter(view, app.apiService(), app.accountApi());
      }
    };
  }

  LanguageSettingsContract languageSettingsContract() {
    return new LanguageSettingsContract() {
      @Override
      public LanguageListPresenter createPresenter(LanguageListView view) {
        // Language settings take both clients, service first.
        return new LanguageListPresenter(view, app.apiService(), app.accountApi());
      }
    };
  }

  ViewAllPresenter viewAllPresenter() {
    return new ViewAllPresenter() {
      @Override
      public uk.brinerix.template.mvp.viewall.ViewAllPresenter createPresenter(ViewAllView view) {
        // Written fully qualified because the factory interface imported here has the same simple
        // name, ViewAllPresenter, as the presenter it creates.
        return new uk.brinerix.template.mvp.viewall.ViewAllPresenter(view, app.apiService());
      }
    };
  }

  LiveTvPresenter liveTvPresenter() {
    return new LiveTvPresenter() {
      @Override
      public uk.brinerix.template.mvp.livetv.LiveTvPresenter createPresenter(LiveTvView view) {
        // The same name clash as for view-all: the interface is app.utils.LiveTvPresenter, and the
        // product is the mvp.livetv class.
        return new uk.brinerix.template.mvp.livetv.LiveTvPresenter(view, app.apiService());
      }
    };
  }

  LivePlayerPresenter livePlayerPresenter() {
    return new LivePlayerPresenter() {
      @Override
      public uk.brinerix.template.mvp.liveplayer.LivePlayerPresenter createPresenter(app.liveplayer.LiveTvView view) {
        // The live player presenter takes the app.liveplayer LiveTvView, not the mvp.livetv one
        // used just above.
        return new uk.brinerix.template.mvp.liveplayer.LivePlayerPresenter(view, app.apiService());
      }
    };
  }

  LiveEventsPresenter liveEventsPresenter() {
    return new LiveEventsPresenter() {
      @Override
      public uk.brinerix.template.mvp.liveEvents.LiveEventsPresenter createPresenter(LiveEventsView view) {
        // Live-events presenters take only their view.
        return new uk.brinerix.template.mvp.liveEvents.LiveEventsPresenter(view);
      }
    };
  }

  LiveEventsPlayerPresenter liveEventsPlayerPresenter() {
    return new LiveEventsPlayerPresenter() {
      @Override
      public uk.brinerix.template.mvp.liveEvents.player.PlayerPresenter createPresenter(LiveEventsPlayerView view) {
        // The live-events player presenter is the only one given the content API client accessor.
        return new uk.brinerix.template.mvp.liveEvents.player.PlayerPresenter(view, app.contentApiClient());
      }
    };
  }

  // ---- builders and the assisted factories behind them ----

  AppIdentifiers.Builder appIdentifiersBuilder() {
    // The builder gets a factory that forwards the source and the application id unchanged to the
    // constructor.
    return new AppIdentifiers.Builder(new AppIdentifiers.Factory() {
      @Override
      public AppIdentifiers create(AppIdentifiers.Source2 source, String applicationId) {
        return new AppIdentifiers(source, applicationId);
      }
    });
  }

  PlayerContent.Builder playerContentBuilder() {
    // Nineteen arguments are forwarded by position, with raw List types for the age rating and the
    // scheduling.
    return new PlayerContent.Builder(new PlayerContent.ContentFactory() {
      @Override
      public PlayerContent create(String assetId, boolean isTrailer, String title, String thumbnail,
          String subtitle, VideoInfo video, String playlistId, boolean isFavourite, String assetType,
          String description, boolean isLive, boolean isOfflineMode, Contents content, List ageRating,
          ImageUtils.ImageResizeProperties thumbnailResizeProperties, boolean isSelected,
          boolean isPlaying, boolean isLoading, List scheduling) {
        // The order must match the constructor exactly. Title, thumbnail and subtitle are adjacent
        // Strings, and isSelected, isPlaying and isLoading are adjacent booleans. A swap among
        // them compiles and silently misplaces values: exchanging title and thumbnail, for
        // example, would show the image URL as the title.
        return new PlayerContent(assetId, isTrailer, title, thumbnail, subtitle, video, playlistId,
            isFavourite, assetType, description, isLive, isOfflineMode, content, ageRating,
            thumbnailResizeProperties, isSelected, isPlaying, isLoading, scheduling);
      }
    });
  }

  NotificationResponse.Builder notificationResponseBuilder() {
    // Twelve values are forwarded in order. After isLive come six Strings in a row (streamId
    // through seasonId), whose order only their position holds.
    return new NotificationResponse.Builder(new NotificationResponse.Factory() {
      @Override
      public NotificationResponse create(long timestamp, UniversalLinkData universalLinkData,
          String assetId, String action, String assetType, boolean isLive, String streamId,
          String menuId, String optionId, String playlistId, String seriesId, String seasonId) {
        return new NotificationResponse(timestamp, universalLinkData, assetId, action, assetType,
            isLive, streamId, menuId, optionId, playlistId, seriesId, seasonId);
      }
    });
  }

  PushNotificationsTopicData.TopicDataFactory topicDataFactory() {
    // Topic data is built from its topic type alone.
    return new PushNotificationsTopicData.TopicDataFactory() {
      @Override
      public PushNotificationsTopicData create(PushNotificationsTopicData.TopicType topicType) {
        return new PushNotificationsTopicData(topicType);
      }
    };
  }

  PageContent.PageContentFactory pageContentFactory() {
    return new PageContent.PageContentFactory() {
      @Override
      public PageContent create(String title) {
        // Page content is built from its title alone.
        return new PageContent(title);
      }
    };
  }

  BookmarksObserver.Builder bookmarksObserverBuilder() {
    // Each observer is constructed first, and then four fields are assigned before it is returned.
    // The observer's constructor therefore cannot use them, but the caller always receives it
    // fully set.
    return new BookmarksObserver.Builder(new BookmarksObserver.Factory() {
      @Override
      public BookmarksObserver create(Lifecycle lifecycle, BookmarkType defaultBookmarkType,
          boolean isOfflineMode) {
        BookmarksObserver observer = new BookmarksObserver(lifecycle, defaultBookmarkType, isOfflineMode);
        // A handler from the provider. It is separate from the handler that the scheduled saver
        // factory receives as an argument.
        observer.handler = handler();
        observer.presenter = basePresenter();
        // Builds a one-shot bookmark saver from the five values the observer supplies, then gives
        // it the shared BasePresenter before returning it.
        observer.bookmarksSingleShotRunnableFactory = (contents, view, type, offline, endTime) -> {
          app.bookmark.BookmarkSaver saver = new app.bookmark.BookmarkSaver(contents, view, type, offline, endTime);
          saver.presenter = basePresenter();
          return saver;
        };
        // The periodic variant takes a handler and a delay ahead of the same five values. It too
        // is given the shared BasePresenter before being returned.
        observer.bookmarksScheduleRunnableFactory = (handler, delay, contents, view, type, offline, endTime) -> {
          app.bookmark.PeriodicBookmarkSaver saver =
              new app.bookmark.PeriodicBookmarkSaver(handler, delay, contents, view, type, offline, endTime);
          saver.presenter = basePresenter();
          return saver;
        };
        return observer;
      }
    });
  }

  BookmarkObserver.Factory bookmarkObserverFactory() {
    return new BookmarkObserver.Factory() {
      @Override
      public BookmarkObserver create(BookmarksViewModel viewModel,
          kotlin.jvm.functions.Function0 getCurrentContent,
          kotlin.jvm.functions.Function0 getBookmarkHandlerList) {
        // Forwards the view model and both Kotlin Function0 suppliers unchanged.
        return new BookmarkObserver(viewModel, getCurrentContent, getBookmarkHandlerList);
      }
    };
  }

  PlayerSettingsImpl.PlayerSettingsBuilder playerSettingsBuilder() {
    // The settings factory is a concrete implementation class, not an anonymous one, and the
    // builder wraps a new instance on each call.
    return new PlayerSettingsImpl.PlayerSettingsBuilder(new PlayerSettingsImpl.PlayerSettingsFactoryImpl());
  }

  DetailsAssetParams.DetailsAssetParamsBuilder detailsAssetParamsBuilder() {
    // Same pattern as the player settings builder, with the details parameters' own implementation
    // factory.
    return new DetailsAssetParams.DetailsAssetParamsBuilder(new DetailsAssetParams.DetailsAssetParamsFactoryImpl());
  }

  DetailsViewModel2.Builder detailsViewModelBuilder() {
    // The builder gets three factories, for movie, series and event view models, each built from
    // one DetailsViewData. Which one runs for a given item is decided inside the builder.
    return new DetailsViewModel2.Builder(
        new MovieDetailsViewModel.MovieDetailsFactory() {
          @Override
          public MovieDetailsViewModel create(DetailsViewData viewData) {
            return new MovieDetailsViewModel(viewData);
          }
        },
        new SeriesDetailsViewModel.SeriesDetailsFactory() {
          @Override
          public SeriesDetailsViewModel create(DetailsViewData viewData) {
            return new SeriesDetailsViewModel(viewData);
          }
        },
        new EventDetailsViewModel.EventDetailsFactory() {
          @Override
          public EventDetailsViewModel create(DetailsViewData viewData) {
            return new EventDetailsViewModel(viewData);
          }
        });
  }

  DetailsViewData.Builder detailsViewDataBuilder() {
    // Seven values are forwarded in order: a primitive long id, then the asset, episode,
    // event-status, entitlement and two account responses.
    return new DetailsViewData.Builder(new DetailsViewData.DetailsViewDataFactory() {
      @Override
      public DetailsViewData create(long id, AssetResponse assetResponse, Contents episode,
          LiveEventStatusResponse eventStatusResponse, AssetEntitlementResponse assetEntitlementResponse,
          AccountAssetInfoResponse accountAssetInfoResponse,
          AccountEpisodesInfoResponse accountEpisodesInfoResponse) {
        return new DetailsViewData(id, assetResponse, episode, eventStatusResponse,
            assetEntitlementResponse, accountAssetInfoResponse, accountEpisodesInfoResponse);
      }
    });
  }

  TranslucentImageLoader.ImageLoaderBuilder translucentImageLoaderBuilder() {
    // Seven values are forwarded in order. The three trailing floats are told apart only by
    // position, so their order cannot be checked by the compiler.
    return new TranslucentImageLoader.ImageLoaderBuilder(new TranslucentImageLoader.ImageLoaderFactory() {
      @Override
      public TranslucentImageLoader create(ImageView view, ImageLoader.SourceType sourceType,
          String imageUrl, Integer color, float translucentVisibleHeightPercentage,
          float opaquePartViewPercentage, float transitionSpaceViewPercentage) {
        return new TranslucentImageLoader(view, sourceType, imageUrl, color,
            translucentVisibleHeightPercentage, opaquePartViewPercentage, transitionSpaceViewPercentage);
      }
    });
  }

  /**
   * The builder's factory captures the context. Every tracker it creates is constructed with that
   * context along with the event's start time, end time and data.
   */
  LiveEventsUpdateTracker.Builder liveEventsUpdateTrackerBuilder(Context context) {
    return new LiveEventsUpdateTracker.Builder(new LiveEventsUpdateTracker.Factory() {
      @Override
      public LiveEventsUpdateTracker create(long startDate, long endDate, LiveEventData eventData) {
        return new LiveEventsUpdateTracker(context, startDate, endDate, eventData);
      }
    });
  }

  /**
   * The two handler factories share the captured context. Each create call also builds a new
   * update-tracker builder from that context, so no two handlers share a tracker builder.
   */
  LiveEventDetailsView.DetailsFactorySelector detailsFactorySelector(Context context) {
    return new LiveEventDetailsView.DetailsFactorySelector(
        new DetailsALiveEventsHandler.DetailsAListener() {
          @Override
          public DetailsALiveEventsHandler create(LiveEventView liveEventsView) {
            return new DetailsALiveEventsHandler(context, liveEventsView, liveEventsUpdateTrackerBuilder(context));
          }
        },
        new DetailsILiveEventsHandler.DetailsIListener() {
          @Override
          public DetailsILiveEventsHandler create(LiveEventView liveEventsView) {
            return new DetailsILiveEventsHandler(context, liveEventsView, liveEventsUpdateTrackerBuilder(context));
          }
        });
  }

  PlayerController playerController() {
    // Video trackers are paired: the VOD factory makes basic trackers and the live factory
    // extended ones. Both constructors take the player view first and the content supplier second,
    // the reverse of the factory's parameters.
    return new PlayerController(
        new VodPlayerFactory() {
          @Override
          public BasicVideoTracker createPlayer(kotlin.jvm.functions.Function0 getCurrentContent,
              MultiPlayerView playerView) {
            return new BasicVideoTracker(playerView, getCurrentContent);
          }
        },
        new LivePlayerFactory() {
          @Override
          public ExtendedVideoTracker createPlayer(kotlin.jvm.functions.Function0 getCurrentContent,
              MultiPlayerView playerView) {
            return new ExtendedVideoTracker(playerView, getCurrentContent);
          }
        });
  }

  /**
   * The same VOD tracker factory as inside playerController, returned on its own.
   */
  VodPlayerFactory vodPlayerFactory() {
    return new VodPlayerFactory() {
      @Override
      public BasicVideoTracker createPlayer(kotlin.jvm.functions.Function0 getCurrentContent,
          MultiPlayerView playerView) {
        return new BasicVideoTracker(playerView, getCurrentContent);
      }
    };
  }

  RelatedLivePlayerDialog.RelatedDialogProvider relatedDialogProvider() {
    return new RelatedLivePlayerDialog.RelatedDialogProvider() {
      @Override
      public RelatedLivePlayerDialog getDialog() {
        // Each getDialog call creates a new dialog.
        return new RelatedLivePlayerDialog();
      }
    };
  }

  PlayerSettingsFragment.FragmentCreator playerSettingsFragmentCreator() {
    return new PlayerSettingsFragment.FragmentCreator() {
      @Override
      public PlayerSettingsFragment create(MultiPlayerView videoView) {
        // Each settings fragment is constructed around the player view passed in.
        return new PlayerSettingsFragment(videoView);
      }
    };
  }

  AdPlayerViews.AdPlayerViewsFactory adPlayerViewsFactory() {
    return new AdPlayerViews.AdPlayerViewsFactory() {
      @Override
      public AdPlayerViews create(AdControlsBinding binding) {
        return new AdPlayerViews(binding);
      }
    };
  }

  PlayerLayout.PlayerLayoutFactory playerLayoutFactory() {
    return new PlayerLayout.PlayerLayoutFactory() {
      @Override
      public PlayerLayout create(View rootView) {
        return new PlayerLayout(rootView);
      }
    };
  }

  LiveView.LiveViewBuilder liveViewBuilder() {
    // Five screen factories, each keyed to one binding type. Every screen or view holder gets a
    // new ad-views factory and a new layout factory at its own create call.
    return new LiveView.LiveViewBuilder(
        new LivePlayerViewHolder.Factory() {
          @Override
          public LivePlayerViewHolder create(SeekBarListBinding binding) {
            return new LivePlayerViewHolder(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new ClassicPlayerViewHolder.Factory() {
          @Override
          public ClassicPlayerViewHolder create(DetailsScreenBinding binding) {
            return new ClassicPlayerViewHolder(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new VodPlayerScreen.Factory() {
          @Override
          public VodPlayerScreen create(PlayerDetailBinding binding) {
            return new VodPlayerScreen(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new CompactPlayerScreen.Factory() {
          @Override
          public CompactPlayerScreen create(PlayerDetailsBinding binding) {
            return new CompactPlayerScreen(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new LivePlayerScreen.Factory() {
          @Override
          public LivePlayerScreen create(PlayerBinding binding) {
            return new LivePlayerScreen(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        });
  }

  PlayerView2.PlayerViewBuilder playerViewBuilder() {
    // The same pattern as liveViewBuilder, for the app.player.view classes: five binding types,
    // each mapped to one view class with fresh ad-views and layout factories.
    return new PlayerView2.PlayerViewBuilder(
        new VodPlayerView.VodPlayerViewFactory() {
          @Override
          public VodPlayerView create(ListScreenBinding binding) {
            return new VodPlayerView(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new CompactPlayerView.CompactPlayerViewFactory() {
          @Override
          public CompactPlayerView create(PlayerScreenBinding3 binding) {
            return new CompactPlayerView(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new FullPlayerView.FullPlayerViewFactory() {
          @Override
          public FullPlayerView create(PlayerControlsBinding binding) {
            return new FullPlayerView(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new PhonePlayerView.PhonePlayerViewFactory() {
          @Override
          public PhonePlayerView create(PlayerScreenBinding binding) {
            return new PhonePlayerView(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        },
        new EmbeddedPlayerView.EmbeddedPlayerViewFactory() {
          @Override
          public EmbeddedPlayerView create(SingleIncludeBinding binding) {
            return new EmbeddedPlayerView(binding, adPlayerViewsFactory(), playerLayoutFactory());
          }
        });
  }

  LiveTvComponents.ComponentsFactoryProvider liveTvComponentsFactoryProvider() {
    // Three factories forward the inflater and container to their constructors. The empty variant
    // is passed as its own Factory instance.
    return new LiveTvComponents.ComponentsFactoryProvider(
        new HorizontalLiveTvComponents.Factory() {
          @Override
          public HorizontalLiveTvComponents create(LayoutInflater layoutInflater, ViewGroup container) {
            return new HorizontalLiveTvComponents(layoutInflater, container);
          }
        },
        new VerticalLiveTvComponents.Factory() {
          @Override
          public VerticalLiveTvComponents create(LayoutInflater layoutInflater, ViewGroup container) {
            return new VerticalLiveTvComponents(layoutInflater, container);
          }
        },
        new MobileLiveTvComponents.Factory() {
          @Override
          public MobileLiveTvComponents create(LayoutInflater layoutInflater, ViewGroup container) {
            return new MobileLiveTvComponents(layoutInflater, container);
          }
        },
        new EmptyLiveTvComponents.Factory());
  }

  // ---- player settings and event builders (PlayerComponent) ----

  Track.TrackBuilder trackBuilder() {
    // The track id and display name are adjacent Strings, so only their position keeps them apart.
    return new Track.TrackBuilder(new Track.TrackFactory() {
      @Override
      public Track create(String track, String displayName, boolean replaceDisplayNameIfDuplicated,
          boolean isSelected, List settingsObserverList) {
        return new Track(track, displayName, replaceDisplayNameIfDuplicated, isSelected, settingsObserverList);
      }
    });
  }

  AudioTracksSettings.Builder audioTracksSettingsBuilder() {
    // Audio, captions, playback-speed and media-player settings share one shape: a display name, a
    // duplicate-renaming flag, a list of child settings and a list of observers, forwarded in that
    // order.
    return new AudioTracksSettings.Builder(new AudioTracksSettings.Factory() {
      @Override
      public AudioTracksSettings create(String displayName, boolean replaceDisplayNameIfDuplicated,
          List playerEntrySettingsList, List settingsObserverList) {
        return new AudioTracksSettings(displayName, replaceDisplayNameIfDuplicated,
            playerEntrySettingsList, settingsObserverList);
      }
    });
  }

  CaptionsEntrySettings.CaptionsEntrySettingsBuilder captionsEntrySettingsBuilder() {
    return new CaptionsEntrySettings.CaptionsEntrySettingsBuilder(
        new CaptionsEntrySettings.CaptionsEntrySettingsFactory() {
          @Override
          public CaptionsEntrySettings create(String languageCode, String displayName,
              boolean replaceDisplayNameIfDuplicated, boolean selected, List settingsObserverList) {
            // A single caption entry carries its language code before the display name. Both are
            // Strings, so they are ordered by position alone.
            return new CaptionsEntrySettings(languageCode, displayName, replaceDisplayNameIfDuplicated,
                selected, settingsObserverList);
          }
        });
  }

  CaptionsSettings.CaptionsSettingsBuilder captionsSettingsBuilder() {
    return new CaptionsSettings.CaptionsSettingsBuilder(new CaptionsSettings.CaptionsSettingsFactory() {
      @Override
      public CaptionsSettings create(String displayName, boolean replaceDisplayNameIfDuplicated,
          List playerEntrySettingsList, List settingsObserverList) {
        return new CaptionsSettings(displayName, replaceDisplayNameIfDuplicated,
            playerEntrySettingsList, settingsObserverList);
      }
    });
  }

  PlaybackSpeedSetting.PlaybackSpeedSettingBuilder playbackSpeedSettingBuilder() {
    return new PlaybackSpeedSetting.PlaybackSpeedSettingBuilder(
        new PlaybackSpeedSetting.PlaybackSpeedSettingFactory() {
          @Override
          public PlaybackSpeedSetting create(float playbackSpeed, String displayName,
              boolean replaceDisplayNameIfDuplicated, boolean isSelected, List settingsObserverList) {
            // The playback speed is a float. The remaining parameters match the shape of a track
            // or caption entry.
            return new PlaybackSpeedSetting(playbackSpeed, displayName, replaceDisplayNameIfDuplicated,
                isSelected, settingsObserverList);
          }
        });
  }

  PlaybackSpeedSettings.PlaybackSpeedSettingsBuilder playbackSpeedSettingsBuilder() {
    return new PlaybackSpeedSettings.PlaybackSpeedSettingsBuilder(
        new PlaybackSpeedSettings.PlaybackSpeedSettingsFactory() {
          @Override
          public PlaybackSpeedSettings create(String displayName, boolean replaceDisplayNameIfDuplicated,
              List playerEntrySettingsList, List settingsObserverList) {
            return new PlaybackSpeedSettings(displayName, replaceDisplayNameIfDuplicated,
                playerEntrySettingsList, settingsObserverList);
          }
        });
  }

  app.media2.PlayerSettings.Builder mediaPlayerSettingsBuilder() {
    // The third list here is named for group settings rather than entry settings, but it is
    // forwarded in the same position.
    return new app.media2.PlayerSettings.Builder(new app.media2.PlayerSettings.Factory() {
      @Override
      public app.media2.PlayerSettings create(String displayName, boolean replaceDisplayNameIfDuplicated,
          List playerGroupSettingsList, List settingsObserverList) {
        return new app.media2.PlayerSettings(displayName, replaceDisplayNameIfDuplicated,
            playerGroupSettingsList, settingsObserverList);
      }
    });
  }

  SsaiAdData.SsaiAdDataBuilder ssaiAdDataBuilder() {
    return new SsaiAdData.SsaiAdDataBuilder(new SsaiAdData.SsaiAdDataFactory() {
      @Override
      public SsaiAdData create(SsaiAdData.AdType adType, long startTime, long endTime, String externalUrl) {
        // The ad type comes first, then start and end times as longs, forwarded as given; no
        // ordering between them is checked here.
        return new SsaiAdData(adType, startTime, endTime, externalUrl);
      }
    });
  }

  VideoAdsEvent.VideoAdsEventBuilder videoAdsEventBuilder() {
    return new VideoAdsEvent.VideoAdsEventBuilder(new VideoAdsEvent.VideoAdsEventFactory() {
      @Override
      public VideoAdsEvent create(String videoId, String adConfigId, String assetId, String streamId,
          String baseUrl, String languageCode) {
        // Six Strings in a row, held in order by position alone.
        return new VideoAdsEvent(videoId, adConfigId, assetId, streamId, baseUrl, languageCode);
      }
    });
  }

  PlaybackFailureEvent.PlaybackFailureEventBuilder playbackFailureEventBuilder() {
    // The failure event builder gets the event factory plus a details builder, and the details
    // come from their own factory of six Strings.
    return new PlaybackFailureEvent.PlaybackFailureEventBuilder(
        new PlaybackFailureEvent.PlaybackFailureEventFactory() {
          @Override
          public PlaybackFailureEvent create(VideoPlaybackFailureDetails details) {
            return new PlaybackFailureEvent(details);
          }
        },
        new VideoPlaybackFailureDetails.VideoPlaybackFailureDetailsBuilder(
            new VideoPlaybackFailureDetails.VideoPlaybackFailureDetailsFactory() {
              @Override
              public VideoPlaybackFailureDetails create(String videoId, String assetId, String streamId,
                  String apiError, String baseUrl, String languageCode) {
                return new VideoPlaybackFailureDetails(videoId, assetId, streamId, apiError, baseUrl,
                    languageCode);
              }
            }));
  }

  // ---- accessibility IDs (activity context) ----

  ListingAccessibilityIDs.ListingFactory listingAccessibilityIDsFactory(Context context) {
    // The accessibility-ID factories below capture the given context and pass it into each set
    // they build. When the fragment component calls them, that context is the host activity.
    return new ListingAccessibilityIDs.ListingFactory() {
      @Override
      public ListingAccessibilityIDs create(Options option, AutoPlayAccessibilityIDs autoPlayAccessibilityIDs) {
        return new ListingAccessibilityIDs(context, option, autoPlayAccessibilityIDs);
      }
    };
  }

  AutoPlayAccessibilityIDs.AutoPlayAccessibilityIDsFactory autoPlayAccessibilityIDsFactory(Context context) {
    return new AutoPlayAccessibilityIDs.AutoPlayAccessibilityIDsFactory() {
      @Override
      public AutoPlayAccessibilityIDs create(Options option) {
        return new AutoPlayAccessibilityIDs(context, option);
      }
    };
  }

  app.player3.AutoPlaySettings.AutoPlaySettingsBuilder autoPlaySettingsBuilder() {
    // A constructor reference stands in for an anonymous factory.
    return new app.player3.AutoPlaySettings.AutoPlaySettingsBuilder(app.player3.AutoPlaySettings::new);
  }

  ImageLoader.Builder imageLoaderBuilder() {
    // The image loader builder wraps the constructor reference in the same way.
    return new ImageLoader.Builder(ImageLoader::new);
  }

  app.utils.GuidePresenter guidePresenter() {
    return new app.utils.GuidePresenter() {
      @Override
      public app.player3.PlayerPresenter createPresenter(app.player3.PlayerView2 view) {
        // Auto-play presenters are the app.player3 ones, created with both clients.
        return new app.player3.PlayerPresenter(view, app.apiService(), app.accountApi());
      }
    };
  }

  ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder parentalControlPopupBuilder() {
    // The popup IDs are put together from the create-pin and playback-pin ID sets the caller
    // supplies, so no context is needed here.
    return new ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder(
        new ParentalControlPopupAccessibilityIDs.ParentalControlPopupFactory() {
          @Override
          public ParentalControlPopupAccessibilityIDs create(
              CreatePinParentalControlAccessibilityIDs createPinParentalControlAccessibilityIDs,
              PlaybackPinParentalControlAccessibilityIDs playbackPinParentalControlAccessibilityIDs) {
            return new ParentalControlPopupAccessibilityIDs(createPinParentalControlAccessibilityIDs,
                playbackPinParentalControlAccessibilityIDs);
          }
        });
  }

  PlaybackPinParentalControlAccessibilityIDs playbackPinAccessibilityIDs(Context context) {
    // Built directly on each call, not through a factory.
    return new PlaybackPinParentalControlAccessibilityIDs(context);
  }

  CreatePinParentalControlAccessibilityIDs createPinAccessibilityIDs(Context context) {
    return new CreatePinParentalControlAccessibilityIDs(context);
  }

  SearchAccessibilityIDs searchAccessibilityIDs(Context context) {
    return new SearchAccessibilityIDs(context);
  }

  ChangeInfoAccessibilityIDs changeInfoAccessibilityIDs(Context context) {
    return new ChangeInfoAccessibilityIDs(context);
  }

  PlayerLiveAccessibilityIDs.PlayerLiveFactory playerLiveAccessibilityIDsFactory(Context context) {
    return new PlayerLiveAccessibilityIDs.PlayerLiveFactory() {
      @Override
      public PlayerLiveAccessibilityIDs create(app.liveplayer.LivePlayerFragment.PlayerLayout playerType) {
        // The player layout type comes from app.liveplayer.LivePlayerFragment.
        return new PlayerLiveAccessibilityIDs(context, playerType);
      }
    };
  }

  PlayerVodAccessibilityIDs.Factory playerVodAccessibilityIDsFactory(Context context) {
    return new PlayerVodAccessibilityIDs.Factory() {
      @Override
      public PlayerVodAccessibilityIDs create(PlayerActivity.PlayerLayout playerType) {
        // The VOD variant takes PlayerActivity's layout type instead.
        return new PlayerVodAccessibilityIDs(context, playerType);
      }
    };
  }

  SettingsAccessibilityIDs.Factory settingsAccessibilityIDsFactory(Context context) {
    return new SettingsAccessibilityIDs.Factory() {
      @Override
      public SettingsAccessibilityIDs create(String settingsType) {
        // The settings type is a plain String passed through with the context.
        return new SettingsAccessibilityIDs(context, settingsType);
      }
    };
  }

  DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory detailsAccessibilityIDsFactory(Context context) {
    return new DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory() {
      @Override
      public DetailsAccessibilityIDs create(AssetResponse assetResponse) {
        return new DetailsAccessibilityIDs(context, assetResponse);
      }
    };
  }

  MyStuffAccessibilityIDs.MyStuffFactory myStuffAccessibilityIDsFactory(Context context) {
    return new MyStuffAccessibilityIDs.MyStuffFactory() {
      @Override
      public MyStuffAccessibilityIDs create(Options option) {
        return new MyStuffAccessibilityIDs(context, option);
      }
    };
  }

  FormFieldsAccessibilityIDs.FormFieldsBuilder formFieldsBuilder(Context context) {
    return new FormFieldsAccessibilityIDs.FormFieldsBuilder(new FormFieldsAccessibilityIDs.FormFieldsFactory() {
      @Override
      public FormFieldsAccessibilityIDs create(ChangeInfoAccessibilityIDs accessibilityIDs) {
        // The form-field IDs wrap a change-info ID set supplied by the caller, together with the
        // captured context.
        return new FormFieldsAccessibilityIDs(context, accessibilityIDs);
      }
    });
  }

  ChangePasswordOrPinAccessibilityIDs.ChangePasswordOrPinFactory changePasswordOrPinFactory(Context context) {
    return new ChangePasswordOrPinAccessibilityIDs.ChangePasswordOrPinFactory() {
      @Override
      public ChangePasswordOrPinAccessibilityIDs create(boolean editPinMode) {
        // editPinMode is forwarded unchanged.
        return new ChangePasswordOrPinAccessibilityIDs(context, editPinMode);
      }
    };
  }

  StaticActivityAccessibilityIDs.StaticActivityFactory staticActivityAccessibilityIDsFactory(Context context) {
    return new StaticActivityAccessibilityIDs.StaticActivityFactory() {
      @Override
      public StaticActivityAccessibilityIDs create(SettingsItem settingsItem) {
        return new StaticActivityAccessibilityIDs(context, settingsItem);
      }
    };
  }

  ViewAllAccessibilityIDs.ViewAllFactory viewAllAccessibilityIDsFactory(Context context) {
    return new ViewAllAccessibilityIDs.ViewAllFactory() {
      @Override
      public ViewAllAccessibilityIDs create(ViewAllActivity.CallType viewAllCallType, List blocksList) {
        // The call type and the raw block list are forwarded together with the captured context.
        return new ViewAllAccessibilityIDs(context, viewAllCallType, blocksList);
      }
    };
  }
}
