package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper around a [Billing.BillingDestination.Builder].
 */
@ProtoBuilder
@kotlin.jvm.JvmInline value class Billing_BillingDestinationDsl(val builder: Billing.BillingDestination.Builder) {

  var monitoredResource: kotlin.String
    get() = builder.getMonitoredResource()
    set(value) {
      builder.setMonitoredResource(value)
    }

  /**
   * Setting this replaces all existing metrics.
   */
  var metrics: List<kotlin.String>
    get() = builder.getMetricsList()
    set(values) {
      // Clearing before adding makes assignment replace rather than append; an empty list leaves
      // no metrics.
      builder.clearMetrics()
      builder.addAllMetrics(values)
    }

  /**
   * Adds the given values to the existing metrics.
   */
  fun metrics(vararg values: kotlin.String) {
    // The varargs are copied into a list and keep their order after the existing metrics.
    builder.addAllMetrics(values.toList())
  }
}
