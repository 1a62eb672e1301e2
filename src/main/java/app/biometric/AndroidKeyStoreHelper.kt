package app.biometric

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.gson.Gson
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Wrapper for the Android Keystore.
 * It is responsible for abstracting the logic of data encryption/decryption
 *
 */
internal class AndroidKeyStoreHelper internal constructor() : KeyStoreHelper {
    /**
     * The Android Keystore system lets you store cryptographic keys in a
     * container to make it more difficult to extract from the device.
     */
    private val PROVIDER: String = "AndroidKeyStore"
    private val KEY_SIZE: Int = 256
    private val ALGORITHM: String = KeyProperties.KEY_ALGORITHM_AES
    private val BLOCK_MODE: String = KeyProperties.BLOCK_MODE_GCM
    /**
     * GCM needs no padding. A keystore key only works with the block mode and padding listed when
     * it was generated.
     */
    private val PADDING: String = KeyProperties.ENCRYPTION_PADDING_NONE

    /**
     * Wrapper for cipher instance creation
     */
    private fun createCipher(): Cipher? = try {
        // Builds "AES/GCM/NoPadding"; this must match the key's parameters.
        Cipher.getInstance("$ALGORITHM/$BLOCK_MODE/$PADDING")
    } catch(ex: Throwable){
        ex.printStackTrace()
        null
    }

    /**
     * Generating secret key using the Android Keystore
     */
    private fun getOrCreateKey(keyName: String): SecretKey? = try{
        fun generateKey(): SecretKey? {
            val parameterSpec = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(PADDING)
                .setKeySize(KEY_SIZE)
                .setUserAuthenticationRequired(true)
                .build()
            val keyGenerator = KeyGenerator.getInstance(ALGORITHM, PROVIDER)
            keyGenerator.init(parameterSpec)
            return keyGenerator.generateKey()
        }

        fun getKey(keyName: String): SecretKey? {
            val keyStore = KeyStore.getInstance(PROVIDER)
            // The Android Keystore takes no load parameter; load(null) just opens it.
            keyStore.load(null)

            val key = keyStore.getKey(keyName, null)
            return if (key != null) key as SecretKey? else null
        }

        // Reuses the key under this alias and generates one only when none exists, so ciphertext
        // from the same key stays decryptable.
        getKey(keyName)?:generateKey()
    } catch(ex: Throwable){
        ex.printStackTrace()
        null
    }

    /**
     * Serialize cipherWrapper to json string and save it at SharedPreferences
     */
    override fun saveCipherWrapper(
        wrapper: CiphertextWrapper,
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String,
    ): Unit = try{
        val strCipher = Gson().toJson(wrapper)
        // Failures here are only logged, and the wrapper is then not saved.
        context.getSharedPreferences(filename, mode).edit().putString(prefKey, strCipher).apply()
    } catch(ex: Throwable){
        ex.printStackTrace()
    }

    /**
     * Deserialize cipherWrapper from json string and load it from SharedPreferences
     */
    override fun loadCipherWrapper(
        context: Context,
        filename: String,
        mode: Int,
        prefKey: String
    ): CiphertextWrapper? = try{
        // Any exception while reading or converting yields null, the same as having nothing
        // stored.
        val strCipher = context.getSharedPreferences(filename, mode).getString(prefKey, null)
        Gson().fromJson(strCipher, CiphertextWrapper::class.java)
    } catch(ex: Throwable){
        ex.printStackTrace()
        null
    }

    /**
     * Creating the encrypt cipher
     */
    override fun createEncryptCipher(keyName: String): Cipher? = try{
        val cipher = createCipher()
        val key = getOrCreateKey(keyName)
        // Without an IV argument, the cipher picks a random IV. encryptToWrapper reads it back
        // through cipher.iv.
        cipher?.init(Cipher.ENCRYPT_MODE, key)
        cipher
    } catch(ex: Throwable){
        ex.printStackTrace()
        null
    }

    /**
     * Decrypts the ciphertext using the initialized cipher
     * And return the decrypted data
     */
    override fun decryptToString(ciphertext: ByteArray, cipher: Cipher): String? = try{
        // For GCM, doFinal also checks the tag. Altered data or a different key throws here and
        // returns null.
        String(cipher.doFinal(ciphertext), charset("UTF-8"))
    } catch(ex: Throwable){
        ex.printStackTrace()
        null
    }

    /**
     * Create a {@link CiphertextWrapper} object using the initialized {@code cipher} and data
     */
    override fun encryptToWrapper(plaintext: String, cipher: Cipher): CiphertextWrapper? = try{
        val cipherText = cipher.doFinal(plaintext.toByteArray(charset("UTF-8")))
        // cipher.iv is stored next to the ciphertext so createDecryptCipher can rebuild the same
        // GCM parameters.
        CiphertextWrapper(cipherText, cipher.iv)
    } catch(ex: Throwable){
        ex.printStackTrace()
        null
    }

    /**
     * Initialize the cipher for decryption
     */
    override fun createDecryptCipher(keyName: String, initializationVector: ByteArray): Cipher? = try{
        fun getOrCreateKey(): SecretKey? = getOrCreateKey(keyName)

        val cipher = createCipher()
        // If the key was removed, a new one is generated here, and old ciphertext then fails to
        // decrypt.
        val key = getOrCreateKey()
        cipher?.init(Cipher.DECRYPT_MODE, key,
            GCMParameterSpec(
                128,
                initializationVector
            ))
        cipher
    } catch(ex: Throwable){
        ex.printStackTrace()
        null
    }
}
