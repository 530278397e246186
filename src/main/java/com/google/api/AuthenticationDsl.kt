package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper for building a [com.google.api.Authentication] message.
 */
@ProtoBuilder
@JvmInline
public value class AuthenticationDsl(public val builder: Authentication.Builder) {
  /**
   * Setting this replaces all existing rules.
   */
  public var rules: List<AuthenticationRule>
    get() = this.builder.rulesList
    set(`values`) {
      // Clearing must run before adding; in reverse order the new rules would be wiped. An empty
      // list leaves no rules.
      this.builder.clearRules()
      this.builder.addAllRules(values)
    }

  /**
   * Appends the given rules to the existing ones.
   */
  public fun rules(vararg `values`: AuthenticationRule) {
    // Appends after the existing rules; a call with no arguments changes nothing.
    this.builder.addAllRules(values.toList())
  }

  /**
   * Setting this replaces all existing providers.
   */
  public var providers: List<AuthProvider>
    get() = this.builder.providersList
    set(`values`) {
      this.builder.clearProviders()
      this.builder.addAllProviders(values)
    }

  /**
   * Appends the given providers to the existing ones.
   */
  public fun providers(vararg `values`: AuthProvider) {
    this.builder.addAllProviders(values.toList())
  }
}
