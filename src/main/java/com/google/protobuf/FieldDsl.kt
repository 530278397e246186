/*
 * Presents a Field.Builder's scalar settings and options list as Kotlin properties; each getter
 * and setter forwards to the wrapped builder, so the builder holds all the state and this wrapper
 * adds none.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class FieldDsl(public val builder: Field.Builder) {

  public var kind: Field.Kind
    get() = builder.getKind()
    set(value) { builder.setKind(value) }

  public var cardinality: Field.Cardinality
    get() = builder.getCardinality()
    set(value) { builder.setCardinality(value) }

  public var number: Int
    get() = builder.getNumber()
    set(value) { builder.setNumber(value) }

  public var name: String
    get() = builder.getName()
    set(value) { builder.setName(value) }

  public var typeUrl: String
    get() = builder.getTypeUrl()
    set(value) { builder.setTypeUrl(value) }

  public var oneofIndex: Int
    get() = builder.getOneofIndex()
    set(value) { builder.setOneofIndex(value) }

  public var packed: Boolean
    get() = builder.getPacked()
    set(value) { builder.setPacked(value) }

  public var jsonName: String
    get() = builder.getJsonName()
    set(value) { builder.setJsonName(value) }

  public var defaultValue: String
    get() = builder.getDefaultValue()
    set(value) { builder.setDefaultValue(value) }

  public var options: List<Option>
    get() = builder.getOptionsList()
    set(values) {
      // Clearing before adding makes assignment replace the list, so options [a] followed by
      // options = [b, c] yields [b, c], not [a, b, c].
      builder.clearOptions()
      builder.addAllOptions(values)
    }

  /**
   * This appends, so options(x) after options [a] leaves [a, x].
   */
  public fun options(vararg values: Option) {
    builder.addAllOptions(values.asList())
  }
}
