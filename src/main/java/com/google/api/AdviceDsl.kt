package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper for building a [com.google.api.Advice] message.
 */
@ProtoBuilder
@JvmInline
public value class AdviceDsl(public val builder: Advice.Builder) {
  /**
   * Reads and writes go straight to the wrapped builder; nothing is cached here.
   */
  public var description: String
    get() = this.builder.description
    set(`value`) {
      this.builder.description = `value`
    }
}
