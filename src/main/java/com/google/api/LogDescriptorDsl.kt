package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * Builder DSL for a description of a log type.
 */
@ProtoBuilder
@JvmInline
public value class LogDescriptorDsl(
  public val builder: LogDescriptor.Builder,
) {
  /**
   * The name of the log.
   */
  public inline
      var name: String
    get() = builder.name
    set(`value`) {
      builder.name = value
    }
  /**
   * A human-readable description of this log.
   */
  public inline
      var description: String
    get() = builder.description
    set(`value`) {
      builder.description = value
    }
  /**
   * The human-readable name for this log.
   */
  public inline
      var displayName: String
    get() = builder.displayName
    set(`value`) {
      builder.displayName = value
    }
  /**
   * The set of labels that are available to describe a specific log entry.
   * Setting it replaces all existing labels.
   */
  public inline
      var labels: List<com.google.api.LabelDescriptor>
    get() = builder.labelsList
    set(values) {
      // Clearing first makes assignment a replacement; addAll alone would append to the labels
      // already present.
      builder.clearLabels().addAllLabels(values)
    }

  /**
   * Appends labels that are available to describe a specific log entry.
   */
  public inline fun labels(vararg values: com.google.api.LabelDescriptor) {
    // Keeps existing labels; repeated calls accumulate in call order, and duplicates are not
    // removed.
    builder.addAllLabels(values.toList())
  }
}
