/*
 * Base fragment that injects a PlayerFragment's members when it attaches, and hands out a context
 * wrapped for this fragment. Both onAttach overloads run initContextWrapper() and then inject().
 * inject() uses the component from a lazily created FragmentComponentManager. getContext() and
 * onGetLayoutInflater() return contexts wrapped by FragmentComponentManager, so callers of
 * getContext() and inflated views get a wrapper instead of the host's plain context.
 */
package uk.brinerix.template.mvp.liveplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LivePlayerBaseFragment extends Fragment implements
        GeneratedComponentManager {
      // Holder of the component manager for this fragment.
      private volatile FragmentComponentManager componentManager;

      // The context wrapper for this fragment.
      private ContextWrapper contextWrapper;
      /**
       * Set only in initContextWrapper(), from a flag read off the superclass context. When it is
       * true, getContext() keeps returning the cached wrapper after the superclass context has
       * become null.
       */
      private boolean usesBaseContext;

      // Used to ensure proper locking to avoid creating multiple component managers
      private final Object componentLock = new Object();

      private boolean injected = false;

      LivePlayerBaseFragment() {}

      @Override
      public Context getContext() {
          // Trace: before the first attach, usesBaseContext is false and super.getContext() is
          // null, so null is returned. Once attached, the wrapper is built and returned. After
          // detach it is returned only if usesBaseContext was set to true.
          if(super.getContext() == null && !usesBaseContext){
              return null;
          }
          initContextWrapper();
          return contextWrapper;
      }

      private void initContextWrapper(){
          // Runs once per instance, so the wrapper and the flag keep the values from the first
          // context seen, which is what onAttach(Activity) checks against.
          if(contextWrapper == null){
              contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
              usesBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
          }
      }
      /**
       * Returns the generated component of the component manager.
       */
      @Override
      public final Object generatedComponent() {
          return getComponentManager().generatedComponent();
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

      /**
       * Creates the component manager. This method can be overridden to create an alternative
       * component manager.
       */
      protected FragmentComponentManager createComponentManager() {
          return new FragmentComponentManager(this);
      }

      protected void inject() {
          if (!injected) {
              injected = true;
              // generatedComponent() must return a LivePlayerFragmentInjector and UnsafeCasts.unsafeCast(this) a PlayerFragment,
              // or the casts throw.
              LivePlayerFragmentInjector fragmentManditoryInjector = ((LivePlayerFragmentInjector) generatedComponent());
              fragmentManditoryInjector.injectFragment((PlayerFragment)UnsafeCasts.unsafeCast(this));
          }
      }

      @Override
      public void onAttach(Context context) {
          super.onAttach(context);
          initContextWrapper();
          // Runs after the wrapper is set up. The injected flag makes the call from the other
          // onAttach overload a no-op.
          inject();
      }

      @Override
      public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
          LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
          // Each call wraps the inflater in a new wrapper, separate from the cached
          // contextWrapper.
          return localInflater.cloneInContext(
                  FragmentComponentManager.createContextWrapper(localInflater, this));
      }

      @Override
      public void onAttach(Activity activity) {
          super.onAttach(activity);
          // Fails when a wrapper already exists for a different activity, that is, when this
          // fragment instance is attached to a second host.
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
