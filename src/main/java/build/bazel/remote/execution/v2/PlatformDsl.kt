package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * ## Platform
 *
 * A `Platform` is a set of requirements, such as hardware, operating system, or
 * compiler toolchain, for an
 * [`Action`][build.bazel.remote.execution.v2.Action]'s execution
 * environment. A `Platform` is represented as a series of key-value pairs
 * representing the properties that are required of the platform.
 */
@ProtoBuilder
@JvmInline
public value class PlatformDsl(
  public val builder: Platform.Builder,
) {
  /** The properties that make up this platform. In order to ensure that
   * equivalent `Platform`s always hash to the same value, the properties MUST
   * be lexicographically sorted by name, and then by value. Sorting of strings
   * is done by code point, equivalently, by the UTF-8 bytes. */
  public var properties: List<Platform.Property>
    get() = builder.propertiesList
    set(`value`) {
      // Clearing first makes assignment replace the list instead of appending to it. Nothing here
      // sorts, so the caller must pass properties already sorted by name, then value.
      builder.clearProperties()
      builder.addAllProperties(`value`)
    }

  /**
   * Adds [values] to [properties].
   */
  public fun properties(vararg `values`: Platform.Property): Unit {
    // Appends after the existing entries without sorting. For example, [b] followed by
    // properties(a) gives [b, a], which breaks the required order.
    builder.addAllProperties(values.toList())
  }
}
