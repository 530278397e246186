/*
 * Wraps a Distribution.BucketOptions.Builder so that the linear, exponential and explicit bucket
 * layouts can each be read or assigned as a property. Every access delegates directly to the
 * builder, and the wrapper holds no state of its own.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class Distribution_BucketOptionsDsl (
  public val builder: Distribution.BucketOptions.Builder
) {

  public var linearBuckets: Distribution.BucketOptions.Linear
    get() = builder.getLinearBuckets()
    set(`value`) {
      builder.setLinearBuckets(value)
    }

  public var exponentialBuckets: Distribution.BucketOptions.Exponential
    get() = builder.getExponentialBuckets()
    set(`value`) {
      builder.setExponentialBuckets(value)
    }

  public var explicitBuckets: Distribution.BucketOptions.Explicit
    get() = builder.getExplicitBuckets()
    set(`value`) {
      builder.setExplicitBuckets(value)
    }
}
