/*
 * Exposes a SystemParameters builder's rules as a Kotlin property and a vararg adder, both writing
 * through to the wrapped builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class SystemParametersDsl(public val builder: SystemParameters.Builder) {
  public var rules: List<SystemParameterRule>
    get() = builder.rulesList
    set(`values`) {
      builder.clearRules().addAllRules(values)
    }

  /**
   * Does not clear first, so repeated calls accumulate rules.
   */
  public fun rules(vararg `values`: SystemParameterRule): Unit {
    builder.addAllRules(values.toList())
  }
}
