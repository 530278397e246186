/*
 * Exposes a LatLng.Builder's latitude and longitude as Double properties; getters and setters
 * forward unchecked to the wrapped builder, which keeps all state.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class LatLngDsl
@PublishedApi
internal constructor(
  public val `builder`: LatLng.Builder
) {
  public inline var latitude: Double
    get() = builder.getLatitude()
    set(`value`) {
      builder.setLatitude(value)
    }

  public inline var longitude: Double
    get() = builder.getLongitude()
    set(`value`) {
      builder.setLongitude(value)
    }
}
