/*
 * Exposes an AuthProvider.Builder as Kotlin properties for DSL use; every getter reads from and
 * every setter writes to the single wrapped builder, which the value class holds without adding
 * state of its own.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper for building a [com.google.api.AuthProvider] message.
 */
@ProtoBuilder
@JvmInline
public value class AuthProviderDsl(public val builder: AuthProvider.Builder) {
  public var id: String
    get() = this.builder.id
    set(`value`) {
      this.builder.id = `value`
    }

  public var issuer: String
    get() = this.builder.issuer
    set(`value`) {
      this.builder.issuer = `value`
    }

  public var jwksUri: String
    get() = this.builder.jwksUri
    set(`value`) {
      this.builder.jwksUri = `value`
    }

  /**
   * Audiences is one String here, not a list, and is stored in the builder unchanged.
   */
  public var audiences: String
    get() = this.builder.audiences
    set(`value`) {
      this.builder.audiences = `value`
    }

  public var authorizationUrl: String
    get() = this.builder.authorizationUrl
    set(`value`) {
      this.builder.authorizationUrl = `value`
    }
}
