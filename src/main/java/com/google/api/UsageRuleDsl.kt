/*
 * Wraps a UsageRule builder so Kotlin code can read and assign its selector and two boolean flags,
 * each access forwarding directly to the builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class UsageRuleDsl(public val builder: UsageRule.Builder) {
  public var selector: String
    get() = builder.selector
    set(`value`) {
      builder.selector = value
    }

  public var allowUnregisteredCalls: Boolean
    get() = builder.allowUnregisteredCalls
    set(`value`) {
      builder.allowUnregisteredCalls = value
    }

  public var skipServiceControl: Boolean
    get() = builder.skipServiceControl
    set(`value`) {
      builder.skipServiceControl = value
    }
}
