/*
 * Injection entry point for a ViewAllFragment's fields, called from injectIfNecessary in
 * HiltViewAllFragment.
 */
package uk.brinerix.template.mvp.viewall;

public interface ViewAllFragmentComponent {
    void injectViewAllFragment(ViewAllFragment fragment);
}
