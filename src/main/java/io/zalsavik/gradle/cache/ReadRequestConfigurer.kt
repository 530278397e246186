/*
 * Sets a ReadRequest builder's resource name and a readLimit of 0, meaning no read limit.
 */
package io.zalsavik.gradle.cache

import com.google.bytestream.ByteStreamProto

internal class ReadRequestConfigurer(private val resource: String) {
    fun configure(b: ByteStreamProto.ReadRequest.Builder) {
        b.resourceName = resource
        b.readLimit = 0
    }
}
