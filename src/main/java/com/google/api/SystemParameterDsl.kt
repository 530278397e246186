/*
 * Wraps a SystemParameter builder in an inline value class so Kotlin code can read and assign its
 * name, HTTP header and URL query parameter as properties.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class SystemParameterDsl(public val builder: SystemParameter.Builder) {
  public var name: String
    get() = builder.name
    set(`value`) {
      builder.name = value
    }

  public var httpHeader: String
    get() = builder.httpHeader
    set(`value`) {
      builder.httpHeader = value
    }

  public var urlQueryParameter: String
    get() = builder.urlQueryParameter
    set(`value`) {
      builder.urlQueryParameter = value
    }
}
