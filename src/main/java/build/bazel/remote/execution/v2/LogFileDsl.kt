/*
 * Exposes a LogFile builder's digest and human-readable flag as properties whose getters and
 * setters call the wrapped builder directly.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class LogFileDsl(public val builder: LogFile.Builder) {
  public inline var digest: Digest
    get() = builder.getDigest()
    set(value) {
      builder.setDigest(value)
    }

  public inline var humanReadable: Boolean
    get() = builder.getHumanReadable()
    set(value) {
      builder.setHumanReadable(value)
    }
}
