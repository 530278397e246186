/*
 * Exposes a LoggingDestination builder's fields as Kotlin properties; each read and write goes
 * straight to the wrapped builder.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@JvmInline
@ProtoBuilder
public value class Logging_LoggingDestinationDsl(
  public val builder: Logging.LoggingDestination.Builder
) {
  public var monitoredResource: String
    get() = builder.monitoredResource
    set(value) {
      builder.monitoredResource = value
    }

  public var logs: List<String>
    get() = builder.logsList
    set(values) {
      // Clearing first makes assignment replace the list, while logs(...) below only appends.
      builder.clearLogs()
      builder.addAllLogs(values)
    }

  public fun logs(vararg values: String) {
    builder.addAllLogs(values.toList())
  }
}
