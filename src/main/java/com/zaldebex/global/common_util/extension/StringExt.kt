/*
 * String helpers: Base64 and URL decoding, AES encryption and decryption keyed from AppConfig,
 * emptiness and "null" checks, whitespace and length trimming, and mapping a gender code to a
 * drawable. encryptAes and decryptAes derive the same 16-byte key the same way, so text encrypted
 * by one is read back by the other; the ciphertext travels as single-line Base64.
 */
package com.zaldebex.global.common_util.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Base64
import app.core.context.AppConfig
import app.res.R
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun String.decodeBase64(): String {
    return if (this.isNotEmpty()) {
        // DEFAULT accepts input with line breaks; text that isn't valid Base64 throws
        // IllegalArgumentException.
        val str = android.util.Base64.decode(this, android.util.Base64.DEFAULT)
        String(str, StandardCharsets.UTF_8)
    } else {
        ""
    }
}

fun String.decryptAes(): String {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val iv: ByteArray = ByteArray(16)
    val s = AppConfig.getCryptoKey()
    val buffPassword: ByteArray = s.toByteArray(Charset.forName("UTF-8"))
    // The key bytes fill the 16-byte buffer from the start: a 20-byte key keeps its first 16, and
    // a 10-byte key leaves the last 6 bytes zero.
    System.arraycopy(
        buffPassword, 0, iv, 0,
        if (buffPassword.size <= iv.size) buffPassword.size else iv.size
    )
    // 16바이트로 맞춘 키 바이트를 키와 IV 양쪽에 사용합니다.
    cipher.init(
        Cipher.DECRYPT_MODE,
        SecretKeySpec(iv, "AES"),
        IvParameterSpec(iv)
    )
    // NO_WRAP matches encryptAes's output; damaged input can make doFinal throw instead of
    // returning text.
    return String(cipher.doFinal(Base64.decode(this, Base64.NO_WRAP)), charset = Charset.defaultCharset())
}

fun String.encryptAes(): String {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val iv: ByteArray = ByteArray(16)
    val s = AppConfig.getCryptoKey()
    val buffPassword: ByteArray = s.toByteArray(Charset.forName("UTF-8"))
    System.arraycopy(
        buffPassword, 0, iv, 0,
        if (buffPassword.size <= iv.size) buffPassword.size else iv.size
    )
    // 16바이트로 맞춘 키 바이트를 키와 IV 양쪽에 사용합니다.
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec(iv, "AES"),
        IvParameterSpec(iv)
    )
    val originBuffer = this.toByteArray(charset = Charset.forName("UTF-8"))
    val encryptedText = cipher.doFinal(originBuffer)
    // NO_WRAP gives one line with no trailing newline, unlike base64Encode's DEFAULT.
    return android.util.Base64.encodeToString(encryptedText,android.util.Base64.NO_WRAP)
}

fun String.isNotBlankString(): Boolean {
    // "" and "   " both give false, while " a " gives true.
    return this.isNotEmpty() && this.isNotBlank()
}

fun String?.isValidString(): Boolean {
    // "null" in any letter case counts as invalid, as does ""; "  " counts as valid, since only
    // emptiness is checked.
    return this != null && !this.equals("null", ignoreCase = true) && this.isNotEmpty()
}

fun isNotZero(d: Double): Boolean {
    return d != 0.0
}

/**
 * 공백 정리
 *
 * "  ...." - " "
 *
 */
fun String.collapseWhitespace() = replace("\\s+".toRegex()," ")

/**
 * 길이 제한
 */
fun String.truncate(maxLength: Int) =
    if (this.length > maxLength) this.substring(0, maxLength) else this

fun String.getGenderDrawable(context: Context): Drawable? =
    context.getDrawableCompat(this.getGenderResId())

fun String.getGenderResId(): Int {
    // Only the lowercase codes match; "M" or any other value gives 0, which getGenderDrawable then
    // passes on to getDrawableCompat.
    return  when (this) {
        "m" -> R.drawable.ic_gender_male
        "f" -> R.drawable.ic_gender_female
        else -> 0
    }
}

fun String.urlDecode(): String {
    // URLDecoder also turns "+" into a space; a malformed % escape throws
    // IllegalArgumentException.
    return if (this.isNotEmpty()) URLDecoder.decode(this, "UTF-8") else ""
}

fun String.base64Encode(): String {
    return if (this.isNotEmpty()) {
        // toByteArray uses UTF-8; DEFAULT breaks lines every 76 characters and ends with a
        // newline.
        val str = android.util.Base64.encode(this.toByteArray(), android.util.Base64.DEFAULT)
        String(str, StandardCharsets.UTF_8)
    } else {
        ""
    }
}

/** isNotBlankString for a text that may be absent (absent: false). */
@JvmName("isNotBlankOrAbsent")
fun isNotBlankString(text: String?): Boolean = text?.isNotBlankString() == true

/** collapseWhitespace in the call form the edit-profile search field uses. */
@JvmName("collapseWhitespaceOf")
fun collapseWhitespace(text: String) = text.collapseWhitespace()

/** isValidString in the call form the edit-profile media mapper uses. */
@JvmName("isValidStringOf")
fun isValidString(text: String?): Boolean = text.isValidString()
