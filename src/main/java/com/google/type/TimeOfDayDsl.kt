/*
 * Exposes the hour, minute, second and nano fields of a TimeOfDay.Builder as properties that read
 * and write the wrapped builder directly. Setters pass values through unchanged, with no range
 * check here.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Builder class for TimeOfDay
 */

@ProtoBuilder
@JvmInline
public value class TimeOfDayDsl(public val builder: TimeOfDay.Builder) {

  public var hours: Int
    get() = builder.hours
    set(value) { builder.setHours(value) }

  public var minutes: Int
    get() = builder.minutes
    set(value) { builder.setMinutes(value) }

  public var seconds: Int
    get() = builder.seconds
    set(value) { builder.setSeconds(value) }

  public var nanos: Int
    get() = builder.nanos
    set(value) { builder.setNanos(value) }
}
