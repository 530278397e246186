/*
 * Exposes four fields of a BackendRule.Builder as Kotlin properties; each setter writes straight
 * into the wrapped builder, so the wrapper holds no state of its own.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper around a [BackendRule.Builder].
 */
@ProtoBuilder
@kotlin.jvm.JvmInline value class BackendRuleDsl(val builder: BackendRule.Builder) {

  var selector: kotlin.String
    get() = builder.getSelector()
    set(value) {
      builder.setSelector(value)
    }

  var address: kotlin.String
    get() = builder.getAddress()
    set(value) {
      builder.setAddress(value)
    }

  /**
   * Values pass through unchecked here.
   */
  var deadline: kotlin.Double
    get() = builder.getDeadline()
    set(value) {
      builder.setDeadline(value)
    }

  var minDeadline: kotlin.Double
    get() = builder.getMinDeadline()
    set(value) {
      builder.setMinDeadline(value)
    }
}
