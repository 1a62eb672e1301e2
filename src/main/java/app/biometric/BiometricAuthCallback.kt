/*
 * Turns BiometricPrompt's three callbacks into one processResult call, told apart by its
 * arguments: an error code with a null result on error, two nulls for a rejected attempt, and a
 * null code with the result on success.
 */
package app.biometric

import android.util.Log
import androidx.biometric.BiometricPrompt

/**
 * The authentication callback implementation.
 *
 */
class BiometricAuthCallback(
    private val processResult: (Int?, BiometricPrompt.AuthenticationResult?) -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errCode, errString)
        Log.d(TAG, "errCode is $errCode and errString is: $errString")

        processResult(errCode, null)
    }

    /**
     * The prompt stays open after a rejected attempt, so processResult can run several times
     * before the final error or success.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        Log.d(TAG, "Biometric authentication failed for unknown reason.")

        processResult(null, null)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        Log.d(TAG, "Authentication was successful")

        processResult(null, result)
    }

    companion object {
        private const val TAG = "BiometricPromptUtils"
    }
}
