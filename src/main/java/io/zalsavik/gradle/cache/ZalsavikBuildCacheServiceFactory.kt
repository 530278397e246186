/*
 * Turns a ZalsavikBuildCache settings block into a running ZalsavikBuildCacheService. First it
 * tells Gradle's describer the cache type, endpoint and validation level. Then it passes the
 * settings across by name, turning the validation string into a ValidationLevel.
 */
package io.zalsavik.gradle.cache

import org.gradle.caching.BuildCacheService
import org.gradle.caching.BuildCacheServiceFactory

/**
 * Gradle calls this to create the remote cache from the settings of a ZalsavikBuildCache.
 */
class ZalsavikBuildCacheServiceFactory : BuildCacheServiceFactory<ZalsavikBuildCache> {
    override fun createBuildCacheService(
        configuration: ZalsavikBuildCache,
        describer: BuildCacheServiceFactory.Describer,
    ): BuildCacheService {
        // Only the endpoint and validation level go into the description. The token and the tuning
        // values are left out of it.
        describer.type("zalsavik")
            .config("endpoint", configuration.endpoint)
            .config("blobValidationLevel", configuration.blobValidationLevel)
        // The level match is exact and case-sensitive: "warning" gives WARNING, but "Warning"
        // gives NONE. orgSlug does not come from the configuration and is always passed empty.
        return ZalsavikBuildCacheService(
            endpoint = configuration.endpoint,
            authToken = configuration.authToken,
            chunkSize = configuration.chunkSize,
            timeout = configuration.timeout,
            messageTimeout = configuration.messageTimeout,
            debug = configuration.debug,
            orgSlug = "",
            retryCount = configuration.retryCount,
            messageRetryCount = configuration.messageRetryCount,
            numChannels = configuration.numChannels,
            maxConcurrencyPerChannel = configuration.maxConcurrencyPerChannel,
            // A level other than "warning" or "error" validates nothing.
            blobValidationLevel = ValidationLevel.values().firstOrNull { it.lvl == configuration.blobValidationLevel }
                ?: ValidationLevel.NONE,
            tlsCertPath = configuration.tlsCertPath,
            overrideAuthority = configuration.overrideAuthority,
        )
    }
}
