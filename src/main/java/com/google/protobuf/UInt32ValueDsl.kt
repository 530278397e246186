/*
 * Wraps a UInt32Value.Builder for builder blocks; its unsigned value appears as an Int, negative
 * above Int.MAX_VALUE.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class UInt32ValueDsl(val builder: UInt32Value.Builder) {

    var value: Int
        get() = builder.value
        set(value) { builder.value = value }
}
