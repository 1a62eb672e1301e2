/*
 * Declares the single call through which HiltStaticActivityBase fills a StaticActivity's fields.
 */
package uk.brinerix.template.mvp.settings.staticpages;

public interface StaticActivityComponent {
    void injectActivity(StaticActivity staticActivity);
}
