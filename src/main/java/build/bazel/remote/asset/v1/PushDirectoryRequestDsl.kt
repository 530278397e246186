package build.bazel.remote.asset.v1

import build.bazel.remote.execution.v2.Digest
import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Timestamp
import kotlin.jvm.JvmInline

/**
 * Wraps the builder without copying it, so every write lands on that same builder. Two DSL values
 * over one builder share state.
 */
@ProtoBuilder
@JvmInline
public value class PushDirectoryRequestDsl(
  public val builder: PushDirectoryRequest.Builder
) {
  /**
   * The instance of the execution system to operate against.
   */
  public var instanceName: String
    get() = builder.getInstanceName()
    set(`value`) {
      builder.setInstanceName(value)
    }

  /**
   * Hint to the server suggesting when the pushed Directory may be evicted.
   */
  public var expireAt: Timestamp
    /**
     * An unset expiry reads back as the default Timestamp, never as null.
     */
    get() = builder.getExpireAt()
    set(`value`) {
      builder.setExpireAt(value)
    }

  /**
   * The root digest to push.
   */
  public var rootDirectoryDigest: Digest
    get() = builder.getRootDirectoryDigest()
    set(`value`) {
      builder.setRootDirectoryDigest(value)
    }

  /**
   * URIs to be assigned to the pushed Directory.
   */
  public var uris: List<String>
    get() = builder.getUrisList()
    /**
     * Assigning replaces every URI already present. To append instead, call uris(...).
     */
    set(values) {
      builder.clearUris().addAllUris(values)
    }

  /**
   * Qualifiers to be assigned to the pushed Directory.
   */
  public var qualifiers: List<Qualifier>
    get() = builder.getQualifiersList()
    /**
     * Assigning replaces existing qualifiers rather than appending to them.
     */
    set(values) {
      builder.clearQualifiers().addAllQualifiers(values)
    }

  /**
   * Blobs that are directly or indirectly referenced by the pushed Directory.
   */
  public var referencesBlobs: List<Digest>
    get() = builder.getReferencesBlobsList()
    /**
     * Assigning replaces existing blob digests rather than appending to them.
     */
    set(values) {
      builder.clearReferencesBlobs().addAllReferencesBlobs(values)
    }

  /**
   * Directories that are directly or indirectly referenced by the pushed Directory.
   */
  public var referencesDirectories: List<Digest>
    get() = builder.getReferencesDirectoriesList()
    set(values) {
      // Assigning replaces existing directory digests rather than appending to them.
      builder.clearReferencesDirectories().addAllReferencesDirectories(values)
    }

  /**
   * Adds URIs to be assigned to the pushed Directory.
   *
   * @param values The uris to add.
   */
  public fun uris(vararg values: String) {
    // Appends after any entries already present. Repeated calls and duplicate values are all kept.
    builder.addAllUris(values.asList())
  }

  /**
   * Adds qualifiers to be assigned to the pushed Directory.
   *
   * @param values The qualifiers to add.
   */
  public fun qualifiers(vararg values: Qualifier) {
    builder.addAllQualifiers(values.asList())
  }

  /**
   * Adds blobs referenced by the pushed Directory.
   *
   * @param values The referencesBlobs to add.
   */
  public fun referencesBlobs(vararg values: Digest) {
    builder.addAllReferencesBlobs(values.asList())
  }

  /**
   * Adds directories referenced by the pushed Directory.
   *
   * @param values The referencesDirectories to add.
   */
  public fun referencesDirectories(vararg values: Digest) {
    builder.addAllReferencesDirectories(values.asList())
  }
}
