/*
 * Adapts a MetricRule builder for property-style assignment; all state stays in the wrapped
 * builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@JvmInline
@ProtoBuilder
public value class MetricRuleDsl(
  public val builder: MetricRule.Builder
) {
  public var selector: String
    get() = builder.selector
    set(value) {
      builder.selector = value
    }

  /**
   * The setter copies the keys with toList first, so the removals do not alter the collection
   * being walked.
   */
  public var metricCosts: Map<String, Long>
    get() = builder.metricCostsMap
    set(values) {
      // drop every existing entry before adding the new ones
      builder.metricCostsMap.keys.toList().map { key -> builder.removeMetricCosts(key) }
      builder.putAllMetricCosts(values)
    }

  public fun metricCosts(vararg values: Pair<String, Long>) {
    builder.putAllMetricCosts(values.toMap())
  }
}
