/*
 * Exposes the id and version of a TimeZone.Builder as properties; each get and set forwards to the
 * wrapped builder.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Builder class for TimeZone
 */

@ProtoBuilder
@JvmInline
public value class TimeZoneDsl(public val builder: TimeZone.Builder) {

  public var id: String
    get() = builder.id
    set(value) { builder.setId(value) }

  public var version: String
    get() = builder.version
    set(value) { builder.setVersion(value) }
}
