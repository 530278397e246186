/*
 * Exposes an exemplar builder's value, timestamp and attachments as properties that read and write
 * the wrapped builder directly.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Any
import com.google.protobuf.Timestamp

/**
 * DSL wrapper around a [Distribution.Exemplar.Builder].
 */
@ProtoBuilder
@JvmInline
value class Distribution_ExemplarDsl(val builder: Distribution.Exemplar.Builder) {
    inline var value: Double
        get() = builder.value
        set(value) { builder.value = value }

    inline var timestamp: Timestamp
        get() = builder.timestamp
        set(value) { builder.timestamp = value }

    inline var attachments: List<Any>
        get() = builder.attachmentsList
        set(values) {
            // Clearing first makes assignment replace the list rather than append to it.
            builder.clearAttachments()
            builder.addAllAttachments(values)
        }

    inline fun attachments(vararg values: Any) {
        // Appends: attachments(a) then attachments(b) keeps both.
        builder.addAllAttachments(values.toList())
    }
}
