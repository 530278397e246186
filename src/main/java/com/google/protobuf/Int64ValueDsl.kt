/*
 * Exposes an Int64Value.Builder's one value as a property forwarding to the builder.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class Int64ValueDsl(public val builder: Int64Value.Builder) {

  public var `value`: Long
    get() = builder.getValue()
    set(value) { builder.setValue(value) }
}
