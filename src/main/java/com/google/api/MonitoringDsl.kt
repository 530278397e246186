package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * Inline wrapper; list assignment replaces, while the vararg functions append.
 */
@ProtoBuilder
@JvmInline
public value class MonitoringDsl(
  public val builder: Monitoring.Builder
) {
  /**
   * Monitoring configurations for sending metrics to the producer project.
   * There can be multiple producer destinations. A monitored resource type may
   * appear in multiple monitoring destinations if different aggregations are
   * needed for different sets of metrics associated with that monitored
   * resource type. A monitored resource and metric pair may only be used once
   * in the Monitoring configuration.
   * </pre>
   *
   * `repeated .google.api.Monitoring.MonitoringDestination producer_destinations = 1;`
   */
  public var producerDestinations: List<Monitoring.MonitoringDestination>
    @JvmSynthetic
    get() = builder.getProducerDestinationsList()
    @JvmSynthetic
    set(`value`) {
      // Clearing first makes assignment replace the destinations; the order of value is kept.
      builder.clearProducerDestinations()
      builder.addAllProducerDestinations(value)
    }

  /**
   * Monitoring configurations for sending metrics to the consumer project.
   * There can be multiple consumer destinations. A monitored resource type may
   * appear in multiple monitoring destinations if different aggregations are
   * needed for different sets of metrics associated with that monitored
   * resource type. A monitored resource and metric pair may only be used once
   * in the Monitoring configuration.
   * </pre>
   *
   * `repeated .google.api.Monitoring.MonitoringDestination consumer_destinations = 2;`
   */
  public var consumerDestinations: List<Monitoring.MonitoringDestination>
    @JvmSynthetic
    get() = builder.getConsumerDestinationsList()
    @JvmSynthetic
    set(`value`) {
      // Same replace rule as producerDestinations; assigning an empty list leaves none.
      builder.clearConsumerDestinations()
      builder.addAllConsumerDestinations(value)
    }

  /**
   * Appends after any existing destinations, so two calls with one item each yield two entries;
   * duplicates are not removed.
   */
  @JvmSynthetic
  public fun producerDestinations(vararg values: Monitoring.MonitoringDestination) {
    builder.addAllProducerDestinations(values.toList())
  }

  /**
   * Appends to the consumer destinations; nothing is deduplicated here.
   */
  @JvmSynthetic
  public fun consumerDestinations(vararg values: Monitoring.MonitoringDestination) {
    builder.addAllConsumerDestinations(values.toList())
  }
}
