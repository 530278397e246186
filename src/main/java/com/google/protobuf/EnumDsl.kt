/*
 * Lets Kotlin code fill an Enum.Builder through properties: each getter and setter forwards
 * straight to the wrapped builder, which keeps all the state.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class EnumDsl(public val builder: Enum.Builder) {

  public var name: String
    get() = builder.getName()
    set(value) { builder.setName(value) }

  public var sourceContext: SourceContext
    get() = builder.getSourceContext()
    set(value) { builder.setSourceContext(value) }

  public var syntax: Syntax
    get() = builder.getSyntax()
    set(value) { builder.setSyntax(value) }

  public var enumvalue: List<EnumValue>
    get() = builder.getEnumvalueList()
    set(values) {
      // Clearing first makes assignment replace rather than extend, so enumvalue [a] followed by
      // enumvalue = [b] leaves [b].
      builder.clearEnumvalue()
      builder.addAllEnumvalue(values)
    }

  public var options: List<Option>
    get() = builder.getOptionsList()
    set(values) {
      builder.clearOptions()
      builder.addAllOptions(values)
    }

  /**
   * This appends instead, so enumvalue(c) after [a, b] gives [a, b, c].
   */
  public fun enumvalue(vararg values: EnumValue) {
    builder.addAllEnumvalue(values.asList())
  }

  public fun options(vararg values: Option) {
    builder.addAllOptions(values.asList())
  }
}
