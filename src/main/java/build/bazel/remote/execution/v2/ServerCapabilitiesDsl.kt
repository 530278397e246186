package build.bazel.remote.execution.v2

import build.bazel.semver.SemVer

import com.google.api.kgax.ProtoBuilder

/**
 * ## ServerCapabilities
 *
 * Capabilities of the remote cache and execution systems.
 */
@ProtoBuilder
@JvmInline
public value class ServerCapabilitiesDsl(
  public val builder: ServerCapabilities.Builder,
) {
  /** Capabilities of the remote cache system. */
  public var cacheCapabilities: CacheCapabilities
    get() = builder.cacheCapabilities
    set(`value`) {
      // Replaces the whole CacheCapabilities message rather than merging into it.
      builder.setCacheCapabilities(value)
    }

  /** Capabilities of the remote execution system. */
  public var executionCapabilities: ExecutionCapabilities
    get() = builder.executionCapabilities
    set(`value`) {
      // Replaces the whole ExecutionCapabilities message rather than merging into it.
      builder.setExecutionCapabilities(value)
    }

  /** Earliest RE API version supported, including deprecated versions. */
  public var deprecatedApiVersion: SemVer
    get() = builder.deprecatedApiVersion
    set(`value`) {
      // Read together, the three versions should run deprecatedApiVersion <= lowApiVersion <=
      // highApiVersion. None of these setters checks that order.
      builder.setDeprecatedApiVersion(value)
    }

  /** Earliest non-deprecated RE API version supported. */
  public var lowApiVersion: SemVer
    get() = builder.lowApiVersion
    set(`value`) {
      // Versions below this one up to deprecatedApiVersion are supported but deprecated.
      builder.setLowApiVersion(value)
    }

  /** Latest RE API version supported. */
  public var highApiVersion: SemVer
    get() = builder.highApiVersion
    set(`value`) {
      // Clients newer than this version cannot expect support.
      builder.setHighApiVersion(value)
    }
}
