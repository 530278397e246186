/*
 * Wraps a SystemParameterRule builder so Kotlin code can set its selector and parameters, with
 * every read and write going straight to the builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class SystemParameterRuleDsl(public val builder: SystemParameterRule.Builder) {
  public var selector: String
    get() = builder.selector
    set(`value`) {
      builder.selector = value
    }

  public var parameters: List<SystemParameter>
    get() = builder.parametersList
    set(`values`) {
      // Clearing first makes assignment replace the existing parameters instead of adding to them.
      builder.clearParameters().addAllParameters(values)
    }

  public fun parameters(vararg `values`: SystemParameter): Unit {
    builder.addAllParameters(values.toList())
  }
}
