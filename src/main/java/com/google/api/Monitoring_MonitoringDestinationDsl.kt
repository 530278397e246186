package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Inline wrapper over the destination builder; writes go straight to it.
 */
@ProtoBuilder
@JvmInline
public value class Monitoring_MonitoringDestinationDsl(
  public val builder: Monitoring.MonitoringDestination.Builder
) {
  /**
   * The monitored resource type. The type must be defined in
   * [Service.monitored_resources][google.api.Service.monitored_resources] section.
   * </pre>
   *
   * `string monitored_resource = 1;`
   */
  public var monitoredResource: kotlin.String
    @JvmSynthetic
    get() = builder.getMonitoredResource()
    @JvmSynthetic
    set(`value`) {
      builder.setMonitoredResource(value)
    }

  /**
   * Types of the metrics to report to this monitoring destination.
   * Each type must be defined in
   * [Service.metrics][google.api.Service.metrics] section.
   * </pre>
   *
   * `repeated string metrics = 2;`
   */
  public var metrics: List<kotlin.String>
    @JvmSynthetic
    get() = builder.getMetricsList()
    @JvmSynthetic
    set(`value`) {
      // Clear then add, so assignment replaces all metric types.
      builder.clearMetrics()
      builder.addAllMetrics(value)
    }

  /**
   * Appends; metrics("a") then metrics("b") gives [a, b], with no deduplication.
   */
  @JvmSynthetic
  public fun metrics(vararg values: kotlin.String) {
    builder.addAllMetrics(values.toList())
  }
}
