/*
 * Wraps a SemVer.Builder so DSL code can read and write its version fields as plain properties;
 * each accessor forwards straight to the builder, so writes change that builder in place.
 */
package build.bazel.semver

import com.google.api.kgax.ProtoBuilder

/**
 * DSL wrapper for building a [SemVer] message.
 */
@ProtoBuilder
@JvmInline
public value class SemVerDsl(public val builder: SemVer.Builder) {
  public var major: Int
    get() = this.builder.major
    set(`value`) {
      this.builder.major = `value`
    }

  public var minor: Int
    get() = this.builder.minor
    set(`value`) {
      this.builder.minor = `value`
    }

  public var patch: Int
    get() = this.builder.patch
    set(`value`) {
      this.builder.patch = `value`
    }

  /**
   * The prerelease text goes to the builder as given, with no format check here.
   */
  public var prerelease: String
    get() = this.builder.prerelease
    set(`value`) {
      this.builder.prerelease = `value`
    }
}
