package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper for building a [com.google.api.AuthenticationRule] message.
 */
@ProtoBuilder
@JvmInline
public value class AuthenticationRuleDsl(
  public val builder: AuthenticationRule.Builder,
) {
  public var selector: String
    get() = this.builder.selector
    set(`value`) {
      this.builder.selector = `value`
    }

  public var oauth: OAuthRequirements
    get() = this.builder.oauth
    set(`value`) {
      // Replaces the whole oauth message rather than merging into it.
      this.builder.oauth = `value`
    }

  public var allowWithoutCredential: Boolean
    get() = this.builder.allowWithoutCredential
    set(`value`) {
      this.builder.allowWithoutCredential = `value`
    }

  /**
   * Setting this replaces all existing requirements.
   */
  public var requirements: List<AuthRequirement>
    get() = this.builder.requirementsList
    set(`values`) {
      // Clearing first makes this a replace; an empty list removes all requirements.
      this.builder.clearRequirements()
      this.builder.addAllRequirements(values)
    }

  /**
   * Appends the given requirements to the existing ones.
   */
  public fun requirements(vararg `values`: AuthRequirement) {
    // Appends in argument order; repeated calls accumulate, duplicates included.
    this.builder.addAllRequirements(values.toList())
  }
}
