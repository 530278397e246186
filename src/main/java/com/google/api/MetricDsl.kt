/*
 * Adapts a Metric builder for property-style assignment, keeping all state in the wrapped builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@JvmInline
@ProtoBuilder
public value class MetricDsl(
  public val builder: Metric.Builder
) {
  public var type: String
    get() = builder.type
    set(value) {
      builder.type = value
    }

  public var labels: Map<String, String>
    get() = builder.labelsMap
    set(values) {
      // drop every existing entry before adding the new ones
      builder.labelsMap.keys.toList().map { key -> builder.removeLabels(key) }
      builder.putAllLabels(values)
    }

  /**
   * Merges into the existing labels; a key already present, or repeated among the pairs, ends up
   * with the last value given.
   */
  public fun labels(vararg values: Pair<String, String>) {
    builder.putAllLabels(values.toMap())
  }
}
