/*
 * Wraps an Explicit bucket options builder and exposes its repeated bounds as a list property
 * whose setter clears the list before adding.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class Distribution_BucketOptions_ExplicitDsl (
  public val builder: Distribution.BucketOptions.Explicit.Builder
) {

  public var bounds: List<Double>
    get() = builder.getBoundsList()
    set(values) {
      builder.clearBounds()
      builder.addAllBounds(values)
    }

  /**
   * This appends to any existing bounds instead of replacing them.
   */
  public fun bounds(vararg values: Double): Unit {
    builder.addAllBounds(values.toList())
  }
}
