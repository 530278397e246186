/*
 * Exposes an Int32Value.Builder's one value as a property forwarding to the builder.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class Int32ValueDsl(public val builder: Int32Value.Builder) {

  public var `value`: Int
    get() = builder.getValue()
    set(value) { builder.setValue(value) }
}
