/*
 * Passes a channel to the service's clientFactory to get a KVStorageClient.
 */
package io.zalsavik.gradle.cache

import io.grpc.ManagedChannel
import brarivan.KVStorageClient

internal class ClientFactoryReference(
    private val service: ZalsavikBuildCacheService,
) {
    fun invoke(channel: ManagedChannel): KVStorageClient =
        service.clientFactory(channel)
}
