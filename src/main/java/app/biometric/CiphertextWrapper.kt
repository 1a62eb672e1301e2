/*
 * Keeps GCM ciphertext together with its IV, since decryption needs both.
 */
package app.biometric

data class CiphertextWrapper(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray
)
