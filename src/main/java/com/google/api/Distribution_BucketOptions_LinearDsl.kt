/*
 * Wraps a Linear bucket options builder so that its finite bucket count, width and offset become
 * plain properties. Each read or write passes straight through to the builder, with no checks
 * added.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class Distribution_BucketOptions_LinearDsl (
  public val builder: Distribution.BucketOptions.Linear.Builder
) {

  public var numFiniteBuckets: Int
    get() = builder.getNumFiniteBuckets()
    set(`value`) {
      builder.setNumFiniteBuckets(value)
    }

  public var width: Double
    get() = builder.getWidth()
    set(`value`) {
      builder.setWidth(value)
    }

  public var offset: Double
    get() = builder.getOffset()
    set(`value`) {
      builder.setOffset(value)
    }
}
