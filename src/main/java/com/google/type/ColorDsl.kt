/*
 * Lets Kotlin code set a Color.Builder's red, green, blue and alpha as properties; each accessor
 * reads or writes the wrapped builder directly.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.FloatValue

@ProtoBuilder
@JvmInline
public value class ColorDsl
@PublishedApi
internal constructor(
  public val `builder`: Color.Builder
) {
  public inline var red: Float
    get() = builder.getRed()
    set(`value`) {
      builder.setRed(value)
    }

  public inline var green: Float
    get() = builder.getGreen()
    set(`value`) {
      builder.setGreen(value)
    }

  public inline var blue: Float
    get() = builder.getBlue()
    set(`value`) {
      builder.setBlue(value)
    }

  // Typed as the FloatValue wrapper message, not a plain Float.
  public inline var alpha: FloatValue
    get() = builder.getAlpha()
    set(`value`) {
      builder.setAlpha(value)
    }
}
