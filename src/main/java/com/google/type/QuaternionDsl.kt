/*
 * Exposes the four Double components of a Quaternion.Builder as properties; each get and set goes
 * straight to the wrapped builder, so nothing is stored here.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Builder class for Quaternion
 */

@ProtoBuilder
@JvmInline
public value class QuaternionDsl(public val builder: Quaternion.Builder) {

  public var x: Double
    get() = builder.x
    set(value) { builder.setX(value) }

  public var y: Double
    get() = builder.y
    set(value) { builder.setY(value) }

  public var z: Double
    get() = builder.z
    set(value) { builder.setZ(value) }

  public var w: Double
    get() = builder.w
    set(value) { builder.setW(value) }
}
