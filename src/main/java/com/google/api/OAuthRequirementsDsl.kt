package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Inline wrapper over the builder. canonicalScopes is a single string, so setting it replaces all
 * scopes at once.
 */
@ProtoBuilder
@JvmInline
public value class OAuthRequirementsDsl(
  public val builder: OAuthRequirements.Builder
) {
  /**
   * The list of publicly documented OAuth scopes that are allowed access. An
   * OAuth token containing any of these scopes will be accepted.
   * Example:
   *      canonical_scopes: https://www.googleapis.com/auth/calendar,
   *                        https://www.googleapis.com/auth/calendar.read
   * </pre>
   *
   * `string canonical_scopes = 1;`
   */
  public var canonicalScopes: kotlin.String
    @JvmSynthetic
    get() = builder.getCanonicalScopes()
    @JvmSynthetic
    set(`value`) {
      builder.setCanonicalScopes(value)
    }
}
