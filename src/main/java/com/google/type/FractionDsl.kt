/*
 * Exposes a Fraction.Builder's numerator and denominator as Long properties whose getters and
 * setters forward to the wrapped builder, which keeps all state.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class FractionDsl
@PublishedApi
internal constructor(
  public val `builder`: Fraction.Builder
) {
  public inline var numerator: Long
    get() = builder.getNumerator()
    set(`value`) {
      builder.setNumerator(value)
    }

  public inline var denominator: Long
    get() = builder.getDenominator()
    set(`value`) {
      builder.setDenominator(value)
    }
}
