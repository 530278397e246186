/*
 * Sets up an outgoing put call for blob validation by attaching the service's validation level and
 * a SHA-256 digest as metadata. It also routes the response metadata back to the service.
 */
package io.zalsavik.gradle.cache

import com.google.api.kgax.grpc.ClientCallOptions
import kotlin.jvm.internal.Ref

internal class BlobValidationPrepare(private val service: ZalsavikBuildCacheService, private val sha256: Ref.ObjectRef<String>) :
    (ClientCallOptions.Builder) -> Unit {
    override fun invoke(prepare: ClientCallOptions.Builder) {
        prepare.withBlobValidationLevelMetadata(service.blobValidationLevel)
        // The digest is read from the shared ref when this runs, so it must be set before the call
        // is prepared.
        prepare.withMetadata(
            BlobValidationSha256MetadataKey,
            listOf(sha256.element),
        )
        prepare.onResponseMetadata(ResponseMetadataHandler(service))
    }
}
