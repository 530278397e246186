package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper around a [Context.Builder].
 */
@ProtoBuilder
@kotlin.jvm.JvmInline value class ContextDsl(val builder: Context.Builder) {

  /**
   * Setting this replaces all existing rules.
   */
  var rules: List<ContextRule>
    get() = builder.getRulesList()
    set(values) {
      // Assigning an empty list leaves no rules, because the clear always runs.
      builder.clearRules()
      builder.addAllRules(values)
    }

  /**
   * Adds the given values to the existing rules.
   */
  fun rules(vararg values: ContextRule) {
    // Unlike assignment, this keeps the existing rules and appends after them.
    builder.addAllRules(values.toList())
  }
}
