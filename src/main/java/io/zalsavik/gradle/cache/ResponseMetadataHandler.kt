/*
 * Forwards the metadata of each put response to the service's blob validation handler, and is
 * registered by BlobValidationPrepare.
 */
package io.zalsavik.gradle.cache

import com.google.api.kgax.grpc.ResponseMetadata

internal class ResponseMetadataHandler(private val service: ZalsavikBuildCacheService) : (ResponseMetadata) -> Unit {
    override fun invoke(metadata: ResponseMetadata) {
        service.handleBlobValidationMetadata(metadata)
    }

}
