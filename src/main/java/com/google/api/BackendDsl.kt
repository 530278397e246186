package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper for building a [com.google.api.Backend] message.
 */
@ProtoBuilder
@JvmInline
public value class BackendDsl(public val builder: Backend.Builder) {
  /**
   * Setting this replaces all existing rules.
   */
  public var rules: List<BackendRule>
    get() = this.builder.rulesList
    set(`values`) {
      // Clearing before adding makes the assigned list replace the current rules rather than
      // extend them; an empty list clears them.
      this.builder.clearRules()
      this.builder.addAllRules(values)
    }

  /**
   * Appends the given rules to the existing ones.
   */
  public fun rules(vararg `values`: BackendRule) {
    this.builder.addAllRules(values.toList())
  }
}
