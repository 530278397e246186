/*
 * Exposes a Money.Builder's currency code, whole units and nanos as Kotlin properties, each
 * forwarding to the wrapped builder.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class MoneyDsl
@PublishedApi
internal constructor(
  public val `builder`: Money.Builder
) {
  public inline var currencyCode: String
    get() = builder.getCurrencyCode()
    set(`value`) {
      builder.setCurrencyCode(value)
    }

  public inline var units: Long
    get() = builder.getUnits()
    set(`value`) {
      builder.setUnits(value)
    }

  // Set separately from units; nothing here normalizes the two.
  public inline var nanos: Int
    get() = builder.getNanos()
    set(`value`) {
      builder.setNanos(value)
    }
}
