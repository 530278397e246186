package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper around a [ContextRule.Builder].
 */
@ProtoBuilder
@kotlin.jvm.JvmInline value class ContextRuleDsl(val builder: ContextRule.Builder) {

  var selector: kotlin.String
    get() = builder.getSelector()
    set(value) {
      builder.setSelector(value)
    }

  /**
   * Setting this replaces all existing requested contexts.
   */
  var requested: List<kotlin.String>
    get() = builder.getRequestedList()
    set(values) {
      // Clearing first makes assignment replace the requested list; reversing the steps would
      // empty it.
      builder.clearRequested()
      builder.addAllRequested(values)
    }

  /**
   * Adds the given values to the existing requested contexts.
   */
  fun requested(vararg values: kotlin.String) {
    // Appends after the existing entries; duplicates are kept.
    builder.addAllRequested(values.toList())
  }

  /**
   * Setting this replaces all existing provided contexts.
   */
  var provided: List<kotlin.String>
    get() = builder.getProvidedList()
    set(values) {
      // Same replace rule as requested: provided is cleared, then refilled in the given order.
      builder.clearProvided()
      builder.addAllProvided(values)
    }

  /**
   * Adds the given values to the existing provided contexts.
   */
  fun provided(vararg values: kotlin.String) {
    // Adds to provided only; requested is left untouched.
    builder.addAllProvided(values.toList())
  }
}
