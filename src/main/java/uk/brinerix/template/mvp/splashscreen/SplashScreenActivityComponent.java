/*
 * Declares the single call through which SplashScreenActivityHiltBase fills a
 * SplashScreenActivity's fields.
 */
package uk.brinerix.template.mvp.splashscreen;

public interface SplashScreenActivityComponent {
    void injectActivity(SplashScreenActivity splashScreenActivity);

}
