/*
 * Wraps a CustomHttpPattern.Builder so that its kind and path fields can be read and assigned as
 * plain Kotlin properties.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class CustomHttpPatternDsl (
  public val builder: CustomHttpPattern.Builder
) {

  public var kind: String
    get() = builder.getKind()
    set(`value`) {
      builder.setKind(value)
    }

  public var path: String
    get() = builder.getPath()
    set(`value`) {
      builder.setPath(value)
    }
}
