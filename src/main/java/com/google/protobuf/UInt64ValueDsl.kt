/*
 * Wraps a UInt64Value.Builder for builder blocks; its unsigned value appears as a Long, negative
 * above Long.MAX_VALUE.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class UInt64ValueDsl(val builder: UInt64Value.Builder) {

    var value: Long
        get() = builder.value
        set(value) { builder.value = value }
}
