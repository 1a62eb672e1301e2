/*
 * Injection entry point that fills in a ViewAllActivity's fields; inject() in HiltViewAllActivity
 * calls it.
 */
package uk.brinerix.template.mvp.viewall;

public interface ViewAllActivityComponent {
    void injectViewAllActivity(ViewAllActivity activity);
}
