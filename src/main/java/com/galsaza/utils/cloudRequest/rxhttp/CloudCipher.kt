package com.galsaza.utils.cloudRequest.rxhttp

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * The OTA cloud's envelope: a request body is sent as {"data":"<Base64 of the AES/CBC ciphertext
 * of the JSON text>"} and the answer comes back the same way. The key and IV are shared with the
 * cloud; they are settings, a new random pair in each process until whoever sets up the cloud
 * puts its pair here.
 */
object CloudCipher {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmField
    @Volatile
    var key: ByteArray = random16()

    @JvmField
    @Volatile
    var iv: ByteArray = random16()

    private fun random16(): ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }

    /** Returns the JSON object text of the envelope around plain. */
    @JvmStatic
    fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val data = Base64.getEncoder().encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
        return JSONObject().put("data", data).toString()
    }

    /** Opens an envelope; throws when the text is no envelope or doesn't decrypt with the key. */
    @JvmStatic
    fun decrypt(envelope: String): String {
        val data = JSONObject(envelope).getString("data")
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return String(cipher.doFinal(Base64.getDecoder().decode(data)), Charsets.UTF_8)
    }
}
