/*
 * Lets a MetricDescriptor builder be filled with property assignments, each forwarding directly to
 * the wrapped builder, which holds all state.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@JvmInline
@ProtoBuilder
public value class MetricDescriptorDsl(
  public val builder: MetricDescriptor.Builder
) {
  public var name: String
    get() = builder.name
    set(value) {
      builder.name = value
    }

  public var type: String
    get() = builder.type
    set(value) {
      builder.type = value
    }

  public var metricKind: MetricDescriptor.MetricKind
    get() = builder.metricKind
    set(value) {
      builder.metricKind = value
    }

  public var valueType: MetricDescriptor.ValueType
    get() = builder.valueType
    set(value) {
      builder.valueType = value
    }

  public var unit: String
    get() = builder.unit
    set(value) {
      builder.unit = value
    }

  public var description: String
    get() = builder.description
    set(value) {
      builder.description = value
    }

  public var displayName: String
    get() = builder.displayName
    set(value) {
      builder.displayName = value
    }

  public var labels: List<LabelDescriptor>
    get() = builder.labelsList
    set(values) {
      // Assigning labels replaces every existing entry; without the clear, the new descriptors
      // would be added after the old ones.
      builder.clearLabels()
      builder.addAllLabels(values)
    }

  /**
   * Appends to the current labels rather than replacing them, so calling labels(a) then labels(b)
   * leaves [a, b].
   */
  public fun labels(vararg values: LabelDescriptor) {
    builder.addAllLabels(values.toList())
  }
}
