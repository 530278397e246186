/*
 * Wraps a Distribution.Builder in an inline value class that keeps no state of its own, so every
 * property read or write goes straight to the builder. Each repeated field can be set in two ways:
 * a property setter that replaces the whole list, or a vararg function that appends to it.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class DistributionDsl (
  public val builder: Distribution.Builder
) {

  public var count: Long
    get() = builder.getCount()
    set(`value`) {
      builder.setCount(value)
    }

  public var mean: Double
    get() = builder.getMean()
    set(`value`) {
      builder.setMean(value)
    }

  public var sumOfSquaredDeviation: Double
    get() = builder.getSumOfSquaredDeviation()
    set(`value`) {
      builder.setSumOfSquaredDeviation(value)
    }

  public var range: Distribution.Range
    get() = builder.getRange()
    set(`value`) {
      builder.setRange(value)
    }

  public var bucketOptions: Distribution.BucketOptions
    get() = builder.getBucketOptions()
    set(`value`) {
      builder.setBucketOptions(value)
    }

  public var bucketCounts: List<Long>
    get() = builder.getBucketCountsList()
    set(values) {
      // Clearing first turns assignment into replacement: if the counts are already [1, 2],
      // assigning listOf(5) leaves [5].
      builder.clearBucketCounts()
      builder.addAllBucketCounts(values)
    }

  /**
   * This appends without clearing, so calling bucketCounts(3, 4) when the counts are [1, 2] gives
   * [1, 2, 3, 4].
   */
  public fun bucketCounts(vararg values: Long): Unit {
    builder.addAllBucketCounts(values.toList())
  }

  public var exemplars: List<Distribution.Exemplar>
    get() = builder.getExemplarsList()
    set(values) {
      builder.clearExemplars()
      builder.addAllExemplars(values)
    }

  /**
   * Like bucketCounts(vararg), this appends to the existing exemplars rather than replacing them.
   */
  public fun exemplars(vararg values: Distribution.Exemplar): Unit {
    builder.addAllExemplars(values.toList())
  }
}
