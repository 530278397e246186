/*
 * Exposes a Control.Builder's environment field as a property that reads and writes the wrapped
 * builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper around a [Control.Builder].
 */
@ProtoBuilder
@kotlin.jvm.JvmInline value class ControlDsl(val builder: Control.Builder) {

  var environment: kotlin.String
    get() = builder.getEnvironment()
    set(value) {
      builder.setEnvironment(value)
    }
}
