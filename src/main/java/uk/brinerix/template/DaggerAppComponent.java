/*
 * Wires the app's dependency graph. DaggerAppComponent.builder() takes the
 * ApplicationContextModule and builds the singleton component, which owns one ContentApiClient,
 * one CrmServiceImpl and an AppProvisions that is given a reference to it. Hilt asks the singleton
 * for retained and service builders, and a retained component hands out activity components that
 * each receive the singleton, the retained component and their activity. The view and view-model
 * builders only check their inputs; the components they return carry nothing from them. View
 * models come from two maps built from the same six key calls: one marks which classes are Hilt
 * view models, and the other holds their no-argument constructors.
 */
package uk.brinerix.template;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.api.AccountApi;
import app.api.ApiService;
import app.api.ContentApiClient;
import app.api.CrmServiceImpl;
import app.viewmodel.BookmarksViewModelKey;
import app.viewmodel.LaunchScreenViewModelKey;
import app.viewmodel.PushNotificationsTopicViewModelKey;
import app.viewmodel.appcode.AppCodeFormViewModelKey;
import app.viewmodel.video.RalbeVanViewModelKey;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import uk.brinerix.multiplayerview.ralbeVanViews.viewModels.RalbeVanViewModel;
import uk.brinerix.template.mvp.appCodeForm.viewmodels.AppCodeFormViewModel;
import uk.brinerix.template.mvp.player.PlayerViewModel;
import uk.brinerix.template.mvp.player.PlayerViewModelKeyProvider;
import uk.brinerix.template.notifications.MyFirebaseMessagingService;
import uk.brinerix.template.notifications.MyFirebaseMessagingService_MembersInjector;
import uk.brinerix.template.viewModels.BookmarksViewModel;
import uk.brinerix.template.viewModels.LaunchScreenViewModel;
import uk.brinerix.template.viewModels.PushNotificationsTopicViewModel;

/**
 * The app's singleton component, written by hand in the form Hilt generates (no annotation
 * processor runs). AppBase builds it once; the retained, activity, fragment, view, view-model and
 * service components below hang off it, as the Hilt managers expect. The API clients are created
 * once here; everything else is created where it is injected.
 */
public final class DaggerAppComponent extends ServiceContractBase {
  /**
   * Source of the application Context. context() goes through the factory with this module on
   * every call rather than caching the result.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Built in the constructor with this component. It is package-visible, and ServiceC reads it to
   * fill the messaging service's members.
   */
  final AppProvisions provisions;

  /**
   * DoubleCheck runs the constructor once, on the first get(), and returns that same instance
   * afterwards, even across threads. apiService() and contentApiClient() therefore hand out one
   * shared object.
   */
  private final Provider<ContentApiClient> contentApiClientProvider =
      DoubleCheck.provider((dagger.internal.Provider<ContentApiClient>) ContentApiClient::new);

  /**
   * Same once-only wrapping as above: accountApi() and crmServiceImpl() both return the single
   * CrmServiceImpl.
   */
  private final Provider<CrmServiceImpl> crmServiceImplProvider =
      DoubleCheck.provider((dagger.internal.Provider<CrmServiceImpl>) CrmServiceImpl::new);

  private DaggerAppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // Field initializers have already run before this body, and the module is assigned first.
    // Every accessor therefore works by the time AppProvisions receives this.
    this.provisions = new AppProvisions(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  /**
   * Typed as the interface, but this returns the identical instance that contentApiClient()
   * returns.
   */
  ApiService apiService() {
    return contentApiClientProvider.get();
  }

  ContentApiClient contentApiClient() {
    return contentApiClientProvider.get();
  }

  AccountApi accountApi() {
    return crmServiceImplProvider.get();
  }

  CrmServiceImpl crmServiceImpl() {
    return crmServiceImplProvider.get();
  }

  /** App has no injected members. */
  @Override
  public void inject(App app) {
  }

  /**
   * An empty set means nothing is bound for this flag, so Hilt keeps its default handling of
   * fragment contexts.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Each call returns a new builder. Each ActivityRetainedC built from it gets its own lifecycle
   * but shares this singleton.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(this);
  }

  /**
   * Each service gets a fresh builder. The ServiceC it builds keeps only this singleton, not the
   * service.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(this);
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null module, so a bad argument fails here
     * rather than in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public DaggerAppComponent build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called, because
      // there is no default module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerAppComponent(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerAppComponent singletonC;

    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(DaggerAppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException unless savedStateHandleHolder(...) was called before build().
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedC(singletonC);
    }
  }

  /** Lives as long as the activity's retained view model; hands out activity components. */
  static final class ActivityRetainedC extends ActivityContractBase {
    final DaggerAppComponent singletonC;

    /**
     * DoubleCheck gives one ActivityRetainedLifecycle per retained component. Repeated
     * getActivityRetainedLifecycle() calls see the same object.
     */
    private final Provider<ActivityRetainedLifecycle> lifecycleProvider = DoubleCheck.provider(
        (dagger.internal.Provider<ActivityRetainedLifecycle>)
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);

    ActivityRetainedC(DaggerAppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here receives both the singleton and this retained
      // component.
      return new ActivityCBuilder(singletonC, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerAppComponent singletonC;

    private final ActivityRetainedC retainedC;

    private Activity activity;

    ActivityCBuilder(DaggerAppComponent singletonC, ActivityRetainedC retainedC) {
      this.singletonC = singletonC;
      this.retainedC = retainedC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // An activity must be supplied before build(); otherwise IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new AppActivityComponent(singletonC, retainedC, activity);
    }
  }

  /**
   * AppFragmentComponent receives only activityC and the fragment, so anything else it needs has
   * to come through that activity component.
   */
  static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppActivityComponent activityC;

    private Fragment fragment;

    FragmentCBuilder(AppActivityComponent activityC) {
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new AppFragmentComponent(activityC, fragment);
    }
  }

  /** Views are not injected in this app: the view components carry no injectors. */
  static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // The view is still required: a missing one throws IllegalStateException, even though the
      // returned ViewC keeps no reference to it.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewC();
    }
  }

  static final class ViewC implements ViewComponent, GeneratedComponent {
  }

  static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // Same as ViewCBuilder: the view is checked, then a ViewWithFragmentC with no state is
      // returned.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentC();
    }
  }

  static final class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  }

  /** The six Hilt view models, keyed by class name as Hilt's LazyClassKey maps are. */
  static Map<Class<?>, Boolean> viewModelKeys() {
    // Keyed by class-name strings. If two key calls returned the same name, HashMap would keep one
    // entry and the map would hold fewer than six. Any class listed here also needs an entry in
    // ViewModelC's map, which uses the same key calls.
    Map<String, Boolean> keys = new HashMap<>();
    keys.put(BookmarksViewModelKey.key(), Boolean.TRUE);
    keys.put(LaunchScreenViewModelKey.key(), Boolean.TRUE);
    keys.put(PushNotificationsTopicViewModelKey.key(), Boolean.TRUE);
    keys.put(AppCodeFormViewModelKey.provide(), Boolean.TRUE);
    keys.put(RalbeVanViewModelKey.provide(), Boolean.TRUE);
    keys.put(PlayerViewModelKeyProvider.getViewModelKey(), Boolean.TRUE);
    // LazyClassKeyMap.of turns the name-keyed map into one that Hilt can query with a Class,
    // matching on its name.
    return LazyClassKeyMap.of(keys);
  }

  static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Both the handle and the lifecycle must be set, or build() throws IllegalStateException.
      // ViewModelC is then created without either of them.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelC();
    }
  }

  static final class ViewModelC extends WebContractBase {
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Each provider is a no-argument constructor reference, so every get() builds a new view
      // model. Keeping one instance per owner is left to the ViewModelStore that requests it.
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      map.put(BookmarksViewModelKey.key(), BookmarksViewModel::new);
      map.put(LaunchScreenViewModelKey.key(), LaunchScreenViewModel::new);
      map.put(PushNotificationsTopicViewModelKey.key(), PushNotificationsTopicViewModel::new);
      map.put(AppCodeFormViewModelKey.provide(), AppCodeFormViewModel::new);
      map.put(RalbeVanViewModelKey.provide(), RalbeVanViewModel::new);
      map.put(PlayerViewModelKeyProvider.getViewModelKey(), PlayerViewModel::new);
      return LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerAppComponent singletonC;

    private Service service;

    ServiceCBuilder(DaggerAppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // A missing service throws IllegalStateException. ServiceC receives only the singleton.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceC(singletonC);
    }
  }

  static final class ServiceC extends NotificationContractBase {
    private final DaggerAppComponent singletonC;

    ServiceC(DaggerAppComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public void injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
      AppProvisions p = singletonC.provisions;
      MyFirebaseMessagingService_MembersInjector.injectSettingsFactory(service, p.notificationResponseBuilder());
      MyFirebaseMessagingService_MembersInjector.injectPlayerContentFactory(service, p.playerContentBuilder());
      MyFirebaseMessagingService_MembersInjector.injectRepository(service, p.topicDataFactory());
    }
  }
}
