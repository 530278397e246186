/*
 * Lets DSL code set an AuthRequirement.Builder's provider id and audiences as properties,
 * forwarding each access to that builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper for building a [com.google.api.AuthRequirement] message.
 */
@ProtoBuilder
@JvmInline
public value class AuthRequirementDsl(public val builder: AuthRequirement.Builder) {
  public var providerId: String
    get() = this.builder.providerId
    set(`value`) {
      this.builder.providerId = `value`
    }

  /**
   * Audiences is held as one String and passed through unchanged.
   */
  public var audiences: String
    get() = this.builder.audiences
    set(`value`) {
      this.builder.audiences = `value`
    }
}
