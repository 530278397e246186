/*
 * Exposes a Date.Builder's year, month and day as Kotlin properties whose getters and setters
 * forward to the wrapped builder, so all state lives there.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class DateDsl
@PublishedApi
internal constructor(
  public val `builder`: Date.Builder
) {
  public inline var year: Int
    get() = builder.getYear()
    set(`value`) {
      builder.setYear(value)
    }

  public inline var month: Int
    get() = builder.getMonth()
    set(`value`) {
      builder.setMonth(value)
    }

  public inline var day: Int
    get() = builder.getDay()
    set(`value`) {
      builder.setDay(value)
    }
}
