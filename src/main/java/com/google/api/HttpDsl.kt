package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * Every member reads or writes builder directly, so this wrapper holds no state of its own.
 */
@ProtoBuilder
@JvmInline
public value class HttpDsl(
  public val builder: Http.Builder,
) {
  public inline
      var fullyDecodeReservedExpansion: Boolean
    get() = builder.fullyDecodeReservedExpansion
    set(`value`) {
      builder.fullyDecodeReservedExpansion = value
    }
  /**
   * A list of HTTP configuration rules that apply to individual API methods.
   * Setting it replaces all existing rules.
   */
  public inline
      var rules: List<com.google.api.HttpRule>
    get() = builder.rulesList
    set(values) {
      builder.clearRules().addAllRules(values)
    }

  /**
   * Appends HTTP configuration rules that apply to individual API methods.
   */
  public inline fun rules(vararg values: com.google.api.HttpRule) {
    // Adds after existing rules; nothing is cleared.
    builder.addAllRules(values.toList())
  }
}
