/*
 * Exposes an EnumValue.Builder's name, number and options as Kotlin properties that delegate
 * straight to the builder.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class EnumValueDsl(public val builder: EnumValue.Builder) {

  public var name: String
    get() = builder.getName()
    set(value) { builder.setName(value) }

  public var number: Int
    get() = builder.getNumber()
    set(value) { builder.setNumber(value) }

  public var options: List<Option>
    get() = builder.getOptionsList()
    set(values) {
      builder.clearOptions()
      builder.addAllOptions(values)
    }

  /**
   * This appends to the existing options rather than replacing them, unlike assigning the options
   * property.
   */
  public fun options(vararg values: Option) {
    builder.addAllOptions(values.asList())
  }
}
