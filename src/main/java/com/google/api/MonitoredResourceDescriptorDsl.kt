/*
 * Wraps a MonitoredResourceDescriptor builder so its name, type, display name, description and
 * label list can be set as Kotlin properties that forward to the builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@JvmInline
@ProtoBuilder
public value class MonitoredResourceDescriptorDsl(
  public val builder: MonitoredResourceDescriptor.Builder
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

  public var displayName: String
    get() = builder.displayName
    set(value) {
      builder.displayName = value
    }

  public var description: String
    get() = builder.description
    set(value) {
      builder.description = value
    }

  public var labels: List<LabelDescriptor>
    get() = builder.labelsList
    set(values) {
      // Clearing first makes assigning labels replace the list, while the labels(...) function
      // below appends to whatever is already there.
      builder.clearLabels()
      builder.addAllLabels(values)
    }

  public fun labels(vararg values: LabelDescriptor) {
    builder.addAllLabels(values.toList())
  }
}
