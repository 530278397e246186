package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * Builder DSL for a label descriptor; each property reads or writes builder directly, so this
 * holds no state of its own.
 */
@ProtoBuilder
@JvmInline
public value class LabelDescriptorDsl(
  public val builder: LabelDescriptor.Builder,
) {
  /**
   * The label key.
   */
  public inline
      var key: String
    get() = builder.key
    set(`value`) {
      builder.key = value
    }
  /**
   * The type of data that can be assigned to the label.
   */
  public inline
      var valueType: LabelDescriptor.ValueType
    get() = builder.valueType
    set(`value`) {
      builder.valueType = value
    }
  /**
   * A human-readable description for the label.
   */
  public inline
      var description: String
    get() = builder.description
    set(`value`) {
      builder.description = value
    }
}
