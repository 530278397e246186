/*
 * Lets Kotlin builder blocks set a protobuf Type through properties that read and write the
 * wrapped Type.Builder directly, so every change lands in that builder's later build.
 */
package com.google.protobuf

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class TypeDsl(val builder: Type.Builder) {

    var name: String
        get() = builder.name
        set(value) { builder.name = value }

    var sourceContext: SourceContext
        get() = builder.sourceContext
        set(value) { builder.sourceContext = value }

    var syntax: Syntax
        get() = builder.syntax
        set(value) { builder.syntax = value }

    var fields: List<Field>
        get() = builder.fieldsList
        set(values) {
            // Clearing first makes assignment replace the list: assigning two fields over three
            // existing ones leaves two.
            builder.clearFields()
            builder.addAllFields(values)
        }

    var oneofs: List<String>
        get() = builder.oneofsList
        set(values) {
            builder.clearOneofs()
            builder.addAllOneofs(values)
        }

    var options: List<Option>
        get() = builder.optionsList
        set(values) {
            builder.clearOptions()
            builder.addAllOptions(values)
        }

    /**
     * Appends without clearing, so two calls with one field each leave two.
     */
    fun fields(vararg values: Field) {
        builder.addAllFields(values.toList())
    }

    fun oneofs(vararg values: String) {
        builder.addAllOneofs(values.toList())
    }

    fun options(vararg values: Option) {
        builder.addAllOptions(values.toList())
    }
}
