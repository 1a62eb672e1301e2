/*
 * Static member-injection helper that writes the accessibility-ID factory into a
 * BaseSettingsFragment's package-visible field and does nothing else with the instance.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs.Factory;

/**
 * An injector for {@link BaseSettingsFragment} instances.
 */
public abstract class BindingInjector<T extends ViewDataBinding> implements MembersInjector<BaseSettingsFragment<T>> {

    public static <T extends ViewDataBinding> void injectAccessibilityIDsFactory(BaseSettingsFragment<T> instance,
            Factory accessibilityIDsFactory) {
        instance.settingsAccessibilityIDsFactory = accessibilityIDsFactory;
    }
}
