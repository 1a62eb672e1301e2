/*
 * Cast target for generatedComponent() when HiltDetailsFragment2Base injects a DetailsFragment2.
 */
package app.details;

public interface DetailsFragment2Injector {
    void injectDetailsFragment2(DetailsFragment2 fragment);
}
