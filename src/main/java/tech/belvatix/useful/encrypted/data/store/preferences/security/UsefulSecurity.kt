package tech.belvatix.useful.encrypted.data.store.preferences.security

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM encryption of the values that [editEncrypt] writes and [mapDecrypt] reads.
 *
 * @param [secretKey] AES key, created and kept by the caller
 */
class UsefulSecurity(private val secretKey: SecretKey) {

    /**
     * Encrypts [data] with a fresh random IV.
     * Returns the IV followed by the cipher text, as one Base64 string.
     */
    fun encryptData(data: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(data.toByteArray()))
    }

    /**
     * Decrypts a string made by [encryptData]; an empty string stays empty.
     * Text made with another key, or altered, throws the cipher's exception.
     */
    fun decryptData(data: String): String {
        if (data.isEmpty()) return ""
        val bytes = Base64.getDecoder().decode(data)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
