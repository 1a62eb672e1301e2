/*
 * Cast target for generatedComponent() when HiltDetailsFragment4Base injects a DetailsFragment4.
 */
package app.details;

public interface DetailsFragment4Injector {
    void injectDetailsFragment4(DetailsFragment4 fragment);
}
