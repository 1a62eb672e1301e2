package app.utils

import uk.brinerix.template.mvp.biometricAuthentication.AuthenticationPresenter
import uk.brinerix.template.mvp.biometricAuthentication.BiometricAuthenticationView

/**Applies to a view that visually notifies the person that they
 * should authenticate themselves using biometrics.
 * **/
interface BiometricAuthenticationPresenterFactory: PresenterFactory<BiometricAuthenticationView, AuthenticationPresenter>
