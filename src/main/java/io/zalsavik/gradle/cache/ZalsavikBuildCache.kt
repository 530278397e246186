package io.zalsavik.gradle.cache

import org.gradle.caching.configuration.AbstractBuildCache

/**
 * Build cache settings read by Gradle; every setting has a default, and chunkSize defaults to 1 *
 * 1024 * 1024 = 1,048,576 (1 MiB).
 *
 * The settings are properties, not constructor parameters: Gradle 4.4.1 cannot decorate a
 * constructor that takes a Long.
 */
open class ZalsavikBuildCache : AbstractBuildCache() {
    var endpoint: String = "grpcs://pluggable.services.zalsavik.io"
    var authToken: String = ""
    var chunkSize: Int =  1 * 1024 * 1024
    var timeout: Long = 60L
    var messageTimeout: Long = 5L
    var debug: Boolean = false
    var retryCount: Int = 2
    var messageRetryCount: Int = 5
    var numChannels: Int = 2
    var maxConcurrencyPerChannel: Int = 50
    var blobValidationLevel: String = "warning"
    var tlsCertPath: String? = null
    var overrideAuthority: String? = null

}
