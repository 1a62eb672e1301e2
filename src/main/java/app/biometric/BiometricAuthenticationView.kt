package app.biometric

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt

/**
 * Host of the biometric flow. The extension functions in BiometricAuthenticationViewKt build on
 * these callbacks and checks.
 */
interface BiometricAuthenticationView {

    fun onBiometricResult(errorCode: Int?, success: Boolean)
    fun onStoredTokenMissing(): Boolean
    fun getAuthenticators(): Int
    fun getKeyStoreHelper(): KeyStoreHelper
    fun isAuthResultSuccessful(authResult: BiometricPrompt.AuthenticationResult?): Boolean
    fun onStoredTokenFound(): Boolean
    fun isAuthEnabled(): Boolean
    fun isAuthenticated(authResult: BiometricPrompt.AuthenticationResult?): Boolean
    fun isHardwareAvailable(): Boolean
    /**
     * May return null. Context lookups then fall back to the application context, and prompts are
     * not launched.
     */
    fun getActivity3(): AppCompatActivity?
}
