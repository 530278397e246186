/*
 * Shared helpers for the remote cache client: blob-validation metadata keys, SHA-256 hex encoding,
 * a millisecond clock, and mapping of gRPC NOT_FOUND failures to a found or missing answer.
 */
package io.zalsavik.gradle.cache

import com.google.api.kgax.grpc.ClientCallOptions
import io.grpc.Status
import java.security.MessageDigest
import org.gradle.caching.BuildCacheKey

const val BlobValidationLevelMetadataKey = "x-flare-blob-validation-level"
const val BlobValidationSha256MetadataKey = "x-flare-blob-validation-sha256"
const val BlobValidationWarningMetadataKey = "x-flare-blob-validation-warning"

fun ClientCallOptions.Builder.withBlobValidationLevelMetadata(level: ValidationLevel) {
    if (level != ValidationLevel.NONE) {
        // Skipped for NONE; for any other level, lvl must be non-null or !! throws.
        withMetadata(BlobValidationLevelMetadataKey, listOf(level.lvl!!))
    }
}

fun ByteArray.sha256String(): String {
    val bytes =MessageDigest
        .getInstance("SHA-256")
        .digest(this)
    // Each byte becomes two lowercase hex digits, negatives included (-1 gives ff), so a 32-byte
    // digest yields 64 characters.
    return bytes.fold("", { str, it -> str + "%02x".format(it) })
}

inline val currT: Long get() = System.currentTimeMillis()

val Throwable.isNotFound get() = (Status.fromThrowable(this).code == Status.Code.NOT_FOUND)

/**
 * Success gives true, a NOT_FOUND failure gives false, and any other failure is rethrown as
 * throwfn's result.
 */
fun <R> Result<R>.mapToFoundOrThrow(throwfn: (Throwable) -> Throwable): Boolean {
    val err = this.exceptionOrNull()
    if (err == null) {
        return true
    }
    if (err.isNotFound) {
        return false
    }
    throw throwfn(err)
}

/**
 * The remote resource that holds a cache entry: the key's hash under this instance name, or the
 * hash alone when the instance name is empty.
 */
fun String.resourceNameForKey(key: BuildCacheKey): String =
    if (isEmpty()) key.hashCode else "$this/${key.hashCode}"
