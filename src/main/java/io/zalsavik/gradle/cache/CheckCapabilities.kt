/*
 * Checks the remote server's cache capabilities once, then shuts down the capabilities channel and
 * logs the time elapsed since startT.
 */
package io.zalsavik.gradle.cache

import build.bazel.remote.execution.v2.getCapabilitiesRequest
import java.util.concurrent.TimeUnit
import org.gradle.caching.BuildCacheException

internal class CheckCapabilities(
    private val service: ZalsavikBuildCacheService,
    private val startT: Long,
) {
    suspend fun run() {
        // Throws IllegalStateException before any request if capabilitiesClient is null.
        val clientRef = checkNotNull(service.capabilitiesClient)
        val req = getCapabilitiesRequest { instanceName = service.instanceName }
        val c = clientRef.getCapabilities(req)

        // Unsupported capabilities throw here, before the channel shutdown below.
        if (!service.checkServerCapabilities(c)) {
            throw BuildCacheException("The remote server has missing or unsupported cache capabilities.")
        }

        service.debugln("Connected to remote server successfully; write-enabled: ${service.writeEnabled}")

        service.capabilitiesClient?.let { client ->
            client.channel.shutdownNow()
            // Waits at most two seconds for termination and ignores whether it finished.
            client.channel.awaitTermination(2, TimeUnit.SECONDS)
        }

        service.debugln("Checking capabilities took ${System.currentTimeMillis() - startT} ms")
    }
}
