package io.zalsavik.gradle.cache

import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings

/**
 * Applied in settings.gradle, it lets buildCache { remote(ZalsavikBuildCache) { ... } } be used.
 */
class ZalsavikBuildCachePlugin : Plugin<Settings> {
    override fun apply(settings: Settings) {
        settings.buildCache.registerBuildCacheService(
            ZalsavikBuildCache::class.java,
            ZalsavikBuildCacheServiceFactory::class.java,
        )
    }
}
