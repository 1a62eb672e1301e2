/*
 * Cast target for generatedComponent() when HiltTemplateDetailsFragmentBase injects a
 * TemplateDetailsFragment.
 */
package app.details;

public interface TemplateDetailsFragmentInjector {
    void injectTemplateDetailsFragment(TemplateDetailsFragment fragment);
}
