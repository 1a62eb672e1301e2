/*
 * Declares the single call through which UpdateActivityHiltBase fills an UpdateActivity's fields.
 */
package uk.brinerix.template.mvp.update;

public interface UpdateActivityComponent {
    void injectActivity(UpdateActivity updateActivity);
}
