/*
 * Component interface exposing one method that injects a DynamicContentFragment.
 */
package app.ui.binding;

public interface SettingsInjectorTarget {
    void inject(DynamicContentFragment target);
}
