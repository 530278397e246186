/*
 * Lets Kotlin builder blocks set a protobuf Value through properties over the wrapped
 * Value.Builder.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class ValueDsl(val builder: Value.Builder) {

    /**
     * All six properties belong to one oneof in Value, so setting any of them drops whichever kind
     * was set before, and reading a kind that is not set gives its default.
     */
    var nullValue: NullValue
        get() = builder.nullValue
        set(value) { builder.nullValue = value }

    var numberValue: Double
        get() = builder.numberValue
        set(value) { builder.numberValue = value }

    var stringValue: String
        get() = builder.stringValue
        set(value) { builder.stringValue = value }

    var boolValue: Boolean
        get() = builder.boolValue
        set(value) { builder.boolValue = value }

    var structValue: Struct
        get() = builder.structValue
        set(value) { builder.structValue = value }

    var listValue: ListValue
        get() = builder.listValue
        set(value) { builder.listValue = value }
}
