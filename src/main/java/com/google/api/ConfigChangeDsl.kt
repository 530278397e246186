/*
 * Lets Kotlin code fill a ConfigChange.Builder through properties; every accessor delegates to the
 * wrapped builder, which holds all state.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper around a [ConfigChange.Builder].
 */
@ProtoBuilder
@kotlin.jvm.JvmInline value class ConfigChangeDsl(val builder: ConfigChange.Builder) {

  var element: kotlin.String
    get() = builder.getElement()
    set(value) {
      builder.setElement(value)
    }

  var oldValue: kotlin.String
    get() = builder.getOldValue()
    set(value) {
      builder.setOldValue(value)
    }

  var newValue: kotlin.String
    get() = builder.getNewValue()
    set(value) {
      builder.setNewValue(value)
    }

  var changeType: com.google.api.ChangeType
    get() = builder.getChangeType()
    set(value) {
      builder.setChangeType(value)
    }

  /**
   * Setting this replaces all existing advices.
   */
  var advices: List<Advice>
    get() = builder.getAdvicesList()
    set(values) {
      // Clearing before adding gives replace semantics, so assigning a two-item list twice leaves
      // two items, not four.
      builder.clearAdvices()
      builder.addAllAdvices(values)
    }

  /**
   * Adds the given values to the existing advices.
   */
  fun advices(vararg values: Advice) {
    // Appends without clearing, so advices(a) followed by advices(b) leaves both a and b in the
    // builder.
    builder.addAllAdvices(values.toList())
  }
}
