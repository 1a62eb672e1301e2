package app.biometric

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

/**
 * Host of the biometric flow. The extension functions in BiometricAuthenticationViewKt build on
 * these callbacks and checks; the defaults below call them, so a host overrides only what it must.
 */
interface BiometricAuthenticationView {

    fun onBiometricResult(errorCode: Int?, success: Boolean) = logAuthResult(errorCode, success)
    fun onStoredTokenMissing(): Boolean = promptEncryptServerToken()
    fun getAuthenticators(): Int = getDefaultAuthenticators()
    fun getKeyStoreHelper(): KeyStoreHelper
    fun isAuthResultSuccessful(authResult: BiometricPrompt.AuthenticationResult?): Boolean = matchesStoredToken(authResult)
    fun onStoredTokenFound(): Boolean = promptDecryptServerToken()
    /**
     * The session allows biometric login and the device can authenticate now.
     */
    fun isAuthEnabled(): Boolean = isSessionValid() && canUseBiometrics()
    fun isAuthenticated(authResult: BiometricPrompt.AuthenticationResult?): Boolean = hasSessionTokenAndResult(authResult)
    fun isHardwareAvailable(): Boolean =
        BiometricManager.from(getHostContext()).canAuthenticate(getAuthenticators()) != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    /**
     * True when biometrics can be enrolled but none are, so the host points to the device settings.
     */
    fun isBiometricNotEnrolled(): Boolean = hasNoEnrolledBiometrics()
    /**
     * Confirms with a stored token when there is one, otherwise stores a new one.
     */
    fun showBiometricSettings() = handleStoredTokenState()
    /**
     * Right after a login: encrypts and stores the session token behind a prompt.
     */
    fun onLoginRequired() {
        promptEncryptServerToken()
    }
    /**
     * May return null. Context lookups then fall back to the application context, and prompts are
     * not launched.
     */
    fun getHostActivity(): AppCompatActivity?
}
