/*
 * Runs the biometric token flow for a BiometricAuthenticationView host. promptEncryptServerToken
 * gets a Keystore encrypt cipher and shows a prompt. On success it encrypts the profile token and
 * saves the wrapper under biometric_prefs/ciphertext_wrapper. promptDecryptServerToken later loads
 * that wrapper, builds a decrypt cipher from its stored IV and checks that the decrypted token
 * equals the current profile token. Both paths need isAuthEnabled and an activity, report through
 * onBiometricResult, and must share the same preferences file, key and keystore alias.
 */
package app.biometric

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.utils.PreferencesStore
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import javax.crypto.Cipher

/**
 * On error or failure authResult is null, so the default matchesStoredToken gives false alongside
 * the error code.
 */
internal fun BiometricAuthenticationView.decryptServerTokenFromStorage(errCode: Int?, authResult: BiometricPrompt.AuthenticationResult?){
    fun notifyAuthResult(): Unit = run {
        onBiometricResult(errCode, isAuthResultSuccessful(authResult))
    }

    notifyAuthResult()
}

internal fun BiometricAuthenticationView.encryptAndStoreServerToken(errCode: Int?, authResult: BiometricPrompt.AuthenticationResult?){
    fun storeEncryptedToken(): Unit = run {
        val isAuth = isAuthenticated(authResult)

        // Only the cipher in the result can encrypt, because the key is created with
        // setUserAuthenticationRequired and is unlocked by this prompt alone.
        if (isAuth && authResult?.cryptoObject?.cipher != null) {
            val encryptedServerTokenWrapper =
                getKeyStoreHelper().encryptToWrapper(getSessionToken(), authResult.cryptoObject!!.cipher!!)

            if(encryptedServerTokenWrapper != null){
                val keyStoreHelper = getKeyStoreHelper()
                keyStoreHelper.saveCipherWrapper(
                    encryptedServerTokenWrapper,
                    getHostContext(),
                    "biometric_prefs",
                    Context.MODE_PRIVATE,
                    "ciphertext_wrapper"
                )
            }
        }

        // This runs on every outcome, so an error or a rejected attempt records false.
        PreferencesStore.setBiometricAuth(isAuth)
        onBiometricResult(errCode, isAuth)
    }

    storeEncryptedToken()
}

internal fun BiometricAuthenticationView.canUseBiometrics(): Boolean = run {
    fun checkCanAuthenticate(): Boolean = run {
        val context = getHostContext()
        // BIOMETRIC_SUCCESS already implies hardware and enrolment for these authenticators; the
        // extra isHardwareAvailable check lets a host override add its own condition.
        BiometricManager.from(context).canAuthenticate(getAuthenticators()) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun hasHardware(): Boolean = isHardwareAvailable()

    fun allCapabilitiesAvailable(): Boolean = checkCanAuthenticate() && hasHardware()

    allCapabilitiesAvailable()
}

internal fun BiometricAuthenticationView.getStoredCipherWrapper(): CiphertextWrapper? {
    fun loadFromPrefs(): CiphertextWrapper? {
        val context = getHostContext()
        val fileName = "biometric_prefs"
        val mode = Context.MODE_PRIVATE
        val prefKey = "ciphertext_wrapper"
        return getKeyStoreHelper().loadCipherWrapper(context, fileName, mode, prefKey)
    }

    return loadFromPrefs()
}

internal fun BiometricAuthenticationView.hasNoEnrolledBiometrics(): Boolean = run {
    fun checkBiometricManager(): Boolean {
        val context = getHostContext()
        val canAuth = BiometricManager.from(context).canAuthenticate(getAuthenticators())
        return canAuth == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    fun checkFingerprintLegacy(): Boolean {
        val context = getHostContext()
        val fingerprintManager = FingerprintManagerCompat.from(context)
        return fingerprintManager.isHardwareDetected && !fingerprintManager.hasEnrolledFingerprints()
    }

    // Either source is enough: BiometricManager reporting NONE_ENROLLED, or the legacy fingerprint
    // API finding a sensor with no enrolled fingerprints.
    fun hasNoBiometrics(): Boolean = checkBiometricManager() || checkFingerprintLegacy()

    hasNoBiometrics()
}

/**
 * False when there is no stored wrapper, no cipher, decryption returns null, or the plaintext
 * differs; a null profile token never equals a decrypted string, so it also gives false.
 */
internal fun BiometricAuthenticationView.matchesStoredToken(authResult: BiometricPrompt.AuthenticationResult?): Boolean = run {
    val storedWrapper = getStoredCipherWrapper()

    fun hasRequiredData(): Boolean = storedWrapper != null && authResult?.cryptoObject?.cipher != null

    fun decryptStoredToken(): String? = run {
        val cipher = authResult?.cryptoObject?.cipher
        cipher?.let {
            getKeyStoreHelper().decryptToString(storedWrapper?.ciphertext!!, cipher)
        }
    }

    fun tokensMatch(): Boolean = decryptStoredToken()?.let { it == getSession().getProfileToken() } ?: false

    hasRequiredData() && tokensMatch()
}

internal fun BiometricAuthenticationView.handleStoredTokenState(): Unit = run {
    fun onTokenExists(): Unit = run {
        onStoredTokenFound()
    }

    fun onTokenMissing(): Unit = run {
        onStoredTokenMissing()
    }

    fun checkToken(): Unit = run {
        val wrapper = getStoredCipherWrapper()
        // Only the presence of a saved wrapper is checked here, not whether it can still be
        // decrypted.
        if (wrapper != null) onTokenExists() else onTokenMissing()
    }

    checkToken()
}

/**
 * Returns true only when a prompt was actually shown; a disabled session, no stored wrapper, no
 * activity or a null cipher all give false.
 */
internal fun BiometricAuthenticationView.promptDecryptServerToken(): Boolean {
    fun shouldPrompt(): Boolean = isAuthEnabled()

    val storedWrapper = getStoredCipherWrapper()

    fun isValid(): Boolean = shouldPrompt() && storedWrapper != null && getActivity() != null

    fun createCipher(): Cipher? = storedWrapper?.let {
        val keyName = getReleaseKeyName()
        // GCM decryption must reuse the IV produced at encryption, which is why the wrapper stores
        // it beside the ciphertext.
        val iv = storedWrapper.initializationVector
        getKeyStoreHelper().createDecryptCipher(keyName, iv)
    }

    fun processResult(errCode: Int?, authResult: BiometricPrompt.AuthenticationResult?): Unit = run {
        decryptServerTokenFromStorage(errCode, authResult)
    }

    fun createPrompt(): BiometricPrompt = BiometricPromptUtils.createBiometricPrompt(getActivity()!!, ::processResult)

    fun createPromptInfo(): BiometricPrompt.PromptInfo = run {
        val title = getLocalizedString(R.string.biometric_popup_title)
        val subTitle = getLocalizedString(R.string.biometric_message_confirmation)
        val negativeButtonText = getLocalizedString(R.string.cancel)
        BiometricPromptUtils.createPromptInfo(getAuthenticators(), title, subTitle, negativeButtonText)
    }

    // authenticate is asynchronous, so true means only that the prompt launched; the outcome
    // arrives later through processResult.
    fun launch(): Boolean? = createCipher()?.let { it ->
        createPrompt().authenticate(createPromptInfo(), BiometricPrompt.CryptoObject(it))

        true
    }

    return if (isValid())
        return launch() ?: false
    else false
}

internal fun BiometricAuthenticationView.promptEncryptServerToken(): Boolean {
    fun shouldPrompt(): Boolean = isAuthEnabled()

    fun isValid(): Boolean = shouldPrompt() && getActivity() != null

    // createEncryptCipher creates the key under this alias when it is absent, so the first
    // enrolment needs no separate setup.
    fun createCipher(): Cipher? = getKeyStoreHelper().createEncryptCipher(getReleaseKeyName())

    fun processResult(errCode: Int?, authResult: BiometricPrompt.AuthenticationResult?): Unit = run {
        encryptAndStoreServerToken(errCode, authResult)
    }

    fun createPrompt(): BiometricPrompt = BiometricPromptUtils.createBiometricPrompt(getActivity()!!, ::processResult)

    fun createPromptInfo(): BiometricPrompt.PromptInfo = run {
        val title = getLocalizedString(R.string.biometric_popup_title)
        val description = getLocalizedString(R.string.biometric_message_login)
        val negativeButtonText = getLocalizedString(R.string.cancel)
        BiometricPromptUtils.createPromptInfo(getAuthenticators(), title, description, negativeButtonText)
    }

    fun launch(): Boolean? = createCipher()?.let { it ->
        createPrompt().authenticate(createPromptInfo(), BiometricPrompt.CryptoObject(it))

        true
    }

    return if (isValid())
        return launch() ?: false
    else false
}

/**
 * A null profile token becomes "", which hasSessionTokenAndResult treats as no token, so nothing
 * is encrypted or stored.
 */
private fun BiometricAuthenticationView.getSessionToken(): String = getSession().getProfileToken() ?: ""

internal fun BiometricAuthenticationView.getActivity(): AppCompatActivity? = getHostActivity()

internal fun BiometricAuthenticationView.getDefaultAuthenticators(): Int = BiometricManager.Authenticators.BIOMETRIC_STRONG

/**
 * The application context serves BiometricManager and preferences when no activity is attached,
 * but prompts still require getActivity.
 */
internal fun BiometricAuthenticationView.getHostContext(): Context = getHostActivity() ?: App.getApp().context

// Keystore alias of the biometric key
internal fun BiometricAuthenticationView.getReleaseKeyName(): String = "tv.telequebec telequebec release"

/**
 * Only an explicit true counts; a missing config or user configuration gives false.
 */
internal fun BiometricAuthenticationView.isSessionValid(): Boolean = getSession().getAppConfig()?.userConfigurations?.supportsBiometricLogin() == true

private fun BiometricAuthenticationView.getSession(): BasePresenter = BasePresenter.getInstance()

/**
 * The result's content is not inspected; any non-null result with a non-empty token passes.
 */
internal fun BiometricAuthenticationView.hasSessionTokenAndResult(authResult: BiometricPrompt.AuthenticationResult?): Boolean = getSessionToken().length > 0 && authResult != null

private fun BiometricAuthenticationView.getLocalizedString(resId: Int): String = getSession().getString2(getHostContext().getString(resId))

/**
 * errCode is ignored; only the success flag is recorded.
 */
internal fun BiometricAuthenticationView.logAuthResult(errCode: Int?, isAuthenticated: Boolean): Unit {
     PreferencesStore.setBiometricAuth(isAuthenticated)
}
