/*
 * Cast target for generatedComponent() when HiltDetailsFragmentBase injects a DetailsFragment.
 */
package app.details;

public interface DetailsFragmentInjector {
    void injectDetailsFragment(DetailsFragment fragment);
}
