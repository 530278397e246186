package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper around a [Billing.Builder].
 */
@ProtoBuilder
@kotlin.jvm.JvmInline value class BillingDsl(val builder: Billing.Builder) {

  /**
   * Setting this replaces all existing consumer destinations.
   */
  var consumerDestinations: List<Billing.BillingDestination>
    get() = builder.getConsumerDestinationsList()
    set(values) {
      // The clear must come first; adding before clearing would drop the new values along with the
      // old.
      builder.clearConsumerDestinations()
      builder.addAllConsumerDestinations(values)
    }

  /**
   * Adds the given values to the existing consumer destinations.
   */
  fun consumerDestinations(vararg values: Billing.BillingDestination) {
    // Appends after the existing entries and keeps duplicates; a call with no arguments adds
    // nothing.
    builder.addAllConsumerDestinations(values.toList())
  }
}
