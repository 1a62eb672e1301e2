/*
 * Declares how a splash presenter is built from its view and a login-skip flag.
 */
package app.utils

import uk.brinerix.template.mvp.splashscreen.SplashPresenter
import uk.brinerix.template.mvp.splashscreen.SplashScreenView

interface SplashPresenterFactory {
    fun createPresenter(view: SplashScreenView, ignoreLogin: Boolean): SplashPresenter
}
