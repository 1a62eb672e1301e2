/*
 * Cast target for generatedComponent() when HiltDetailsFragment3Base injects a
 * TemplateDetailsAFragment.
 */
package app.details;

public interface DetailsFragment3Injector {
    void injectDetailsFragment3(TemplateDetailsAFragment fragment);
}
