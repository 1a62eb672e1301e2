/*
 * Splits Keystore work into an encrypt side (cipher, wrap, save) and a decrypt side (load, cipher
 * from the saved IV, decrypt). Results are nullable, so callers must handle a missing cipher,
 * wrapper or plaintext.
 */
package app.biometric

import android.content.Context
import javax.crypto.Cipher

interface KeyStoreHelper {
    fun createEncryptCipher(keyName: String): Cipher?
    fun encryptToWrapper(plaintext: String, cipher: Cipher): CiphertextWrapper?
    fun saveCipherWrapper(
        wrapper: CiphertextWrapper,
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    )

    fun createDecryptCipher(keyName: String, initializationVector: ByteArray): Cipher?
    fun decryptToString(ciphertext: ByteArray, cipher: Cipher): String?
    fun loadCipherWrapper(
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    ): CiphertextWrapper?

}
