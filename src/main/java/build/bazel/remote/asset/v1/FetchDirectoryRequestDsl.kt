/*
 * A Kotlin DSL that edits a FetchDirectoryRequest.Builder in place. Each property reads or writes
 * the matching builder field. As an inline value class it wraps the builder without allocating a
 * separate object.
 */
package build.bazel.remote.asset.v1

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Duration
import com.google.protobuf.Timestamp

@ProtoBuilder
@JvmInline
value class FetchDirectoryRequestDsl(val builder: FetchDirectoryRequest.Builder) {
    var instanceName: String
        get() = builder.instanceName
        set(value) { builder.setInstanceName(value) }

    var timeout: Duration
        get() = builder.timeout
        set(value) { builder.setTimeout(value) }
    var oldestContentAccepted: Timestamp
        get() = builder.oldestContentAccepted
        set(value) { builder.setOldestContentAccepted(value) }

    /**
     * Assigning replaces the whole repeated field because the setter clears it first. For example,
     * uris("b") followed by uris = listOf("a") leaves ["a"].
     */
    var uris: List<String> get() = builder.urisList
        set(values) {
            builder.clearUris()
            builder.addAllUris(values)
        }
    var qualifiers: List<Qualifier> get() = builder.qualifiersList
        set(values) {
            builder.clearQualifiers()
            builder.addAllQualifiers(values)
        }

    /**
     * Appends without clearing, so uris("a") followed by uris("b") gives ["a", "b"].
     */
    fun uris(vararg values: String) {
        builder.addAllUris(values.toList())
    }
    fun qualifiers(vararg values: Qualifier) {
        builder.addAllQualifiers(values.toList())
    }
}
