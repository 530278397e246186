/*
 * Exposes a FloatValue.Builder's one value as a property forwarding to the builder.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class FloatValueDsl(public val builder: FloatValue.Builder) {

  public var `value`: Float
    get() = builder.getValue()
    set(value) { builder.setValue(value) }
}
