/*
 * Exposes KeyStoreHelper while AndroidKeyStoreHelper stays internal; every call returns a new
 * instance.
 */
package app.biometric

object KeyStoreHelperFactory {
    fun create() : KeyStoreHelper = AndroidKeyStoreHelper()
}
