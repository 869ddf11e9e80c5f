/*
 * Reports device and package integrity as a short status string. getSecurityStatus combines
 * RootBeer's root check with verifySignature, which hashes each signing certificate of this
 * package with SHA-1 and compares the hex digest, ignoring case, with the decrypted entries of a
 * string-array resource. isEmulator stands apart: it needs a Context receiver and delegates to
 * EmulatorDetectUtil.
 */
package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.res.LayoutIds
import com.snail.antifake.jni.EmulatorDetectUtil
import com.zaldebex.global.common_util.extension.decryptAes
import com.scottyab.rootbeer.RootBeer
import java.security.MessageDigest
import javax.crypto.BadPaddingException
import y2.HexUtil

object SecurityChecker {
    /**
     * Returns the hex form of the SHA-1 digest of the bytes; a new MessageDigest is created per
     * call, so no digest state is shared between calls.
     */
    private fun computeSha1(bytes: ByteArray): String? {
        val sha = MessageDigest.getInstance("SHA1")
        sha.update(bytes)
        val digest = sha.digest()
        return HexUtil.toHex(digest)
    }

    private fun verifySignature(context: Context): Boolean {
        try {
            val packageName = context.packageName
            // Picks the signing API by SDK level: GET_SIGNING_CERTIFICATES with a PackageInfoFlags
            // object from Android 13, the int flag from Android 9, and GET_SIGNATURES before that.
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val packageInfo = context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                )
                // signingInfo is asserted non-null, so a missing value throws a
                // NullPointerException, which is caught by the generic catch below.
                packageInfo.signingInfo!!.apkContentsSigners
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                packageInfo.signingInfo!!.apkContentsSigners
            } else {
                val packageInfo =
                    context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                packageInfo.signatures
            }

            // A null signature array skips the loop and falls through to the final false.
            if (signatures != null) {
                for (signature in signatures) {
                    val encodeDigest = computeSha1(signature.toByteArray())
                    // Every signature is compared with every stored entry; one match between any
                    // signer and any decrypted entry returns true at once.
                    val key = context.resources.getStringArray(LayoutIds.appSignatures)
                    for (s in key) {
                        // Comparing with ignoreCase lets a stored digest differ in letter case
                        // from HexUtil's output; a null digest never equals any entry.
                        if (s.decryptAes().equals(encodeDigest, ignoreCase = true)) {
                            return true
                        }
                    }
                }
            }
        } catch (e: BadPaddingException) {
            // A stored key that cannot be decrypted counts as a mismatch
        } catch (e: Exception) {
            // Any other failure is not reported as a mismatch
            return true
        }
        return false
    }

    /**
     * Builds the status from both checks: root alone gives "root", a signature failure alone gives
     * "sign mismatch", both give "root / sign mismatch", and neither gives an empty string.
     */
    fun getSecurityStatus(context: Context): String {
        val rooting = RootBeer(context).isRooted
        val sign = verifySignature(context)
        val sb = StringBuilder()
        if (rooting) {
            sb.append("root")
        }
        if (!sign) {
            // The separator is added only when "root" is already present, so a lone mismatch
            // carries no leading slash.
            if (sb.isEmpty()) {
                sb.append("sign mismatch")
            } else {
                sb.append(" / sign mismatch")
            }
        }
        return sb.toString()
    }

    context(Context)
    /**
     * Reads applicationContext from the Context receiver, so it can only be called inside a
     * Context scope, for example with(activity) { isEmulator() }.
     */
    fun isEmulator(): Boolean {
        return EmulatorDetectUtil.isEmulator(applicationContext)
    }
}
