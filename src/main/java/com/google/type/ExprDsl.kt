/*
 * Exposes an Expr.Builder's expression, title, description and location strings as Kotlin
 * properties; every accessor forwards to the wrapped builder, which holds all state.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class ExprDsl
@PublishedApi
internal constructor(
  public val `builder`: Expr.Builder
) {
  // The setter passes the text to the builder unparsed; nothing here checks it.
  public inline var expression: String
    get() = builder.getExpression()
    set(`value`) {
      builder.setExpression(value)
    }

  public inline var title: String
    get() = builder.getTitle()
    set(`value`) {
      builder.setTitle(value)
    }

  public inline var description: String
    get() = builder.getDescription()
    set(`value`) {
      builder.setDescription(value)
    }

  public inline var location: String
    get() = builder.getLocation()
    set(`value`) {
      builder.setLocation(value)
    }
}
