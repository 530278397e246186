/*
 * Wraps an Exponential bucket options builder so that its finite bucket count, growth factor and
 * scale can be read and set as properties. Each access passes straight through to the builder,
 * with no checks added.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class Distribution_BucketOptions_ExponentialDsl (
  public val builder: Distribution.BucketOptions.Exponential.Builder
) {

  public var numFiniteBuckets: Int
    get() = builder.getNumFiniteBuckets()
    set(`value`) {
      builder.setNumFiniteBuckets(value)
    }

  public var growthFactor: Double
    get() = builder.getGrowthFactor()
    set(`value`) {
      builder.setGrowthFactor(value)
    }

  public var scale: Double
    get() = builder.getScale()
    set(`value`) {
      builder.setScale(value)
    }
}
