/*
 * Wraps a PushBlobRequest.Builder so that its fields can be set with Kotlin property syntax inside
 * a builder block. Every read and write goes straight to the wrapped builder, which holds all the
 * state. Assigning a list property replaces the whole list, while the vararg functions of the same
 * name append to it.
 */
package build.bazel.remote.asset.v1

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class PushBlobRequestDsl(
    val builder: PushBlobRequest.Builder
) {
    /**
     * Inline accessor. The value class stores nothing itself, so a read returns whatever the
     * builder currently holds for the field.
     */
    inline var instanceName: String
        get() = builder.getInstanceName()
        set(value) {
            builder.setInstanceName(value)
        }
    inline var expireAt: com.google.protobuf.Timestamp
        get() = builder.getExpireAt()
        set(value) {
            builder.setExpireAt(value)
        }
    inline var blobDigest: build.bazel.remote.execution.v2.Digest
        get() = builder.getBlobDigest()
        set(value) {
            builder.setBlobDigest(value)
        }
    inline var uris: List<String>
        get() = builder.getUrisList()
        set(values) {
            // Assignment clears the list first. After two earlier adds, `uris = listOf("a")`
            // leaves exactly one entry.
            builder.clearUris().addAllUris(values)
        }
    inline var qualifiers: List<build.bazel.remote.asset.v1.Qualifier>
        get() = builder.getQualifiersList()
        set(values) {
            builder.clearQualifiers().addAllQualifiers(values)
        }
    inline var referencesBlobs: List<build.bazel.remote.execution.v2.Digest>
        get() = builder.getReferencesBlobsList()
        set(values) {
            builder.clearReferencesBlobs().addAllReferencesBlobs(values)
        }
    inline var referencesDirectories: List<build.bazel.remote.execution.v2.Digest>
        get() = builder.getReferencesDirectoriesList()
        set(values) {
            builder.clearReferencesDirectories().addAllReferencesDirectories(values)
        }

    /**
     * Appends instead of replacing. Calling uris("a") and then uris("b") leaves two entries,
     * whereas the property setter would drop the earlier ones.
     */
    fun uris(
        vararg values: String
    ) {
        builder.addAllUris(values.toList())
    }

    fun qualifiers(
        vararg values: build.bazel.remote.asset.v1.Qualifier
    ) {
        builder.addAllQualifiers(values.toList())
    }

    fun referencesBlobs(
        vararg values: build.bazel.remote.execution.v2.Digest
    ) {
        builder.addAllReferencesBlobs(values.toList())
    }

    fun referencesDirectories(
        vararg values: build.bazel.remote.execution.v2.Digest
    ) {
        builder.addAllReferencesDirectories(values.toList())
    }
}
