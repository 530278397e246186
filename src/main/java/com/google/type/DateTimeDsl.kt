/*
 * Exposes a DateTime.Builder's calendar fields, time of day, nanos and offset or zone as Kotlin
 * properties; each getter and setter forwards to the wrapped builder, which holds all state.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Duration

@ProtoBuilder
@JvmInline
public value class DateTimeDsl
@PublishedApi
internal constructor(
  public val `builder`: DateTime.Builder
) {
  // No accessor here checks ranges, so values reach the builder as given.
  public inline var year: Int
    get() = builder.getYear()
    set(`value`) {
      builder.setYear(value)
    }

  public inline var month: Int
    get() = builder.getMonth()
    set(`value`) {
      builder.setMonth(value)
    }

  public inline var day: Int
    get() = builder.getDay()
    set(`value`) {
      builder.setDay(value)
    }

  public inline var hours: Int
    get() = builder.getHours()
    set(`value`) {
      builder.setHours(value)
    }

  public inline var minutes: Int
    get() = builder.getMinutes()
    set(`value`) {
      builder.setMinutes(value)
    }

  public inline var seconds: Int
    get() = builder.getSeconds()
    set(`value`) {
      builder.setSeconds(value)
    }

  public inline var nanos: Int
    get() = builder.getNanos()
    set(`value`) {
      builder.setNanos(value)
    }

  // Takes a protobuf Duration message rather than a number of seconds.
  public inline var utcOffset: Duration
    get() = builder.getUtcOffset()
    set(`value`) {
      builder.setUtcOffset(value)
    }

  // Resolves to this package's TimeZone type, not java.util.TimeZone.
  public inline var timeZone: TimeZone
    get() = builder.getTimeZone()
    set(`value`) {
      builder.setTimeZone(value)
    }
}
