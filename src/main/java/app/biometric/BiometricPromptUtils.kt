/*
 * Builds the BiometricPrompt and its PromptInfo for the token flows, wiring each prompt to a
 * BiometricAuthCallback that forwards results to the caller's function.
 */
package app.biometric

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

object BiometricPromptUtils {

    fun createBiometricPrompt(
        activity: AppCompatActivity,
        processResult: (Int?, BiometricPrompt.AuthenticationResult?) -> Unit): BiometricPrompt {
        // The main executor delivers callbacks on the UI thread, where the result handlers touch
        // views and preferences.
        val executor = ContextCompat.getMainExecutor(activity)
        val authenticationCallback = BiometricAuthCallback(processResult)
        return BiometricPrompt(activity, executor, authenticationCallback)
    }

    fun createPromptInfo(
        allowedAuthenticators :Int,
        title: String,
        description: String,
        cancel:String): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(title)
            setDescription(description)
            setAllowedAuthenticators(allowedAuthenticators)
            // PromptInfo rejects a negative button when device credential is allowed and requires
            // one otherwise; BIOMETRIC_STRONG alone, for example, gets the cancel button.
            if ((allowedAuthenticators and BiometricManager.Authenticators.DEVICE_CREDENTIAL) == 0) {
                setNegativeButtonText(cancel)
            }
        }.build()
}
