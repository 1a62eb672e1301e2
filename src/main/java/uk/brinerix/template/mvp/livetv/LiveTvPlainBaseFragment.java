/*
 * Base fragment over AbstractPlayerFragment that injects a LiveTvFullScreenFragment's members when
 * it attaches. It does so through a LiveTvFragmentInjector taken from a lazily created
 * FragmentComponentManager. The two onAttach overloads share one path: build the context wrapper,
 * then call inject(), which is guarded so injection happens once. getContext() and
 * onGetLayoutInflater() return contexts wrapped for this fragment, and the view model factory is
 * resolved through DefaultViewModelFactories.
 */
package uk.brinerix.template.mvp.livetv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.player4.AbstractPlayerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LiveTvPlainBaseFragment extends AbstractPlayerFragment implements
        GeneratedComponentManager {

      /**
       * Read by getContext(). Once set true by initContextWrapper(), the cached wrapper is
       * returned even after the superclass context is gone.
       */
      private boolean usesBaseContext;

      private ContextWrapper contextWrapper;

      /**
       * Guards creation of componentManager so two threads cannot each build one.
       */
      private final Object componentLock = new Object();

      // Holder of the component manager for this fragment.
      private volatile FragmentComponentManager componentManager;

      /**
       * Stops the second onAttach overload from injecting again.
       */
      private boolean injected = false;

      private void initContextWrapper(){
          if(contextWrapper == null){
              contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
              usesBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
          }
      }

      @Override
      public Context getContext() {
          // Example: a new fragment that is not yet attached has a null superclass context and
          // usesBaseContext false, so null comes back without building a wrapper.
          if(super.getContext() == null && !usesBaseContext){
              return null;
          }
          initContextWrapper();
          return contextWrapper;
      }

      /**
       * generatedComponent() must yield a LiveTvFragmentInjector and UnsafeCasts.unsafeCast(this) a LiveTvFullScreenFragment, or
       * the casts throw.
       */
      protected void inject() {
          if (!injected) {
              injected = true;
              ((LiveTvFragmentInjector) generatedComponent()).injectFragment((LiveTvFullScreenFragment)UnsafeCasts.unsafeCast(this));
          }
      }

      @Override
      public void onAttach(Context context) {
          super.onAttach(context);
          initContextWrapper();
          // Runs after the wrapper is set, the same order as in onAttach(Activity).
          inject();
      }

      @Override
      public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
          LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
          // Wraps the inflater itself, giving inflated views a new FragmentComponentManager
          // wrapper rather than the cached contextWrapper.
          return localInflater.cloneInContext(
                  FragmentComponentManager.createContextWrapper(localInflater, this));
      }

      public final FragmentComponentManager getComponentManager() {
          if (componentManager == null) {
              synchronized (componentLock) {
                  if (componentManager == null) {
                      componentManager = createComponentManager();
                  }
              }
          }
          return componentManager;
      }

      @Override
      public final Object generatedComponent() {
          return getComponentManager().generatedComponent();
      }

      protected FragmentComponentManager createComponentManager() {
          return new FragmentComponentManager(this);
      }

      @Override
      public void onAttach(Activity activity) {
          super.onAttach(activity);
          // Rejects reattaching this instance to an activity other than the one its wrapper was
          // first built for.
          Preconditions.checkState(contextWrapper == null
                          || FragmentComponentManager.findActivity(contextWrapper) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments should not be"
                          + " retained.");
          initContextWrapper();
          inject();
      }

      @Override
      public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
          return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      }
}
