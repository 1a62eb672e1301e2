package uk.brinerix.template.mvp.livetv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.player4.AbstractPlayerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for LiveTvFullScreenFragment on AbstractPlayerFragment. Injects once on attach and wraps
 * its context.
 */
public abstract class LiveTvPlainBaseFragment extends AbstractPlayerFragment implements
        yg.b_2 {

      /**
       * When true, getContext() keeps returning the wrapper after the fragment's own context is
       * null.
       */
      private boolean usesBaseContext;

      private ContextWrapper contextWrapper;

      private final Object componentLock = new Object();

      // Holder of the component manager for this fragment.
      private volatile FragmentComponentManager componentManager;

      private boolean injected = false;

      /**
       * Runs once; later calls keep the first wrapper and flag.
       */
      private void initContextWrapper(){
          if(contextWrapper == null){
              contextWrapper = FragmentComponentManager.b(super.getContext(), this);
              usesBaseContext = tg.a_2.a(super.getContext());
          }
      }

      @Override
      public Context getContext() {
          if(super.getContext() == null && !usesBaseContext){
              return null;
          }
          initContextWrapper();
          return contextWrapper;
      }

      /**
       * J4() must yield a LiveTvFragmentInjector and yg.d_2.a(this) a LiveTvFullScreenFragment, or
       * the casts throw.
       */
      protected void inject() {
          if (!injected) {
              injected = true;
              ((LiveTvFragmentInjector) J4()).injectFragment((LiveTvFullScreenFragment)yg.d_2.a(this));
          }
      }

      @Override
      public void onAttach(Context context) {
          super.onAttach(context);
          initContextWrapper();
          inject();
      }

      @Override
      public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
          LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
          return localInflater.cloneInContext(
                  FragmentComponentManager.c(localInflater, this));
      }

      /**
       * Double-checked locking on componentLock; the volatile field makes the one manager visible
       * to all threads.
       */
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
      public final Object J4() {
          return getComponentManager().J4();
      }

      protected FragmentComponentManager createComponentManager() {
          return new FragmentComponentManager(this);
      }

      @Override
      public void onAttach(Activity activity) {
          super.onAttach(activity);
          // Holds on first attach, or when FragmentComponentManager.d of the wrapper is this same
          // activity.
          yg.c_2.c(contextWrapper == null
                          || FragmentComponentManager.d(contextWrapper) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments should not be"
                          + " retained.");
          initContextWrapper();
          inject();
      }

      @Override
      public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
          return wg.a_2.b(this, super.getDefaultViewModelProviderFactory());
      }
}
