package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * Builder DSL for the logging configuration of a service.
 */
@ProtoBuilder
@JvmInline
public value class LoggingDsl(
  public val builder: Logging.Builder,
) {
  /**
   * Logging configurations for sending logs to the producer project.
   * Setting it replaces all existing producer destinations.
   */
  public inline
      var producerDestinations: List<com.google.api.Logging.LoggingDestination>
    get() = builder.producerDestinationsList
    set(values) {
      // Clearing first makes assignment a replacement; consumer destinations are a separate list
      // and stay untouched.
      builder.clearProducerDestinations().addAllProducerDestinations(values)
    }

  /**
   * Logging configurations for sending logs to the consumer project.
   * Setting it replaces all existing consumer destinations.
   */
  public inline
      var consumerDestinations: List<com.google.api.Logging.LoggingDestination>
    get() = builder.consumerDestinationsList
    set(values) {
      // Replaces only consumer destinations; producer destinations are left as they are.
      builder.clearConsumerDestinations().addAllConsumerDestinations(values)
    }

  /**
   * Appends logging configurations for sending logs to the producer project.
   */
  public inline fun producerDestinations(vararg values: Logging.LoggingDestination) {
    // Appends in call order; earlier producer destinations are kept.
    builder.addAllProducerDestinations(values.toList())
  }

  /**
   * Appends logging configurations for sending logs to the consumer project.
   */
  public inline fun consumerDestinations(vararg values: Logging.LoggingDestination) {
    // Appends without clearing, so repeated calls accumulate.
    builder.addAllConsumerDestinations(values.toList())
  }
}
