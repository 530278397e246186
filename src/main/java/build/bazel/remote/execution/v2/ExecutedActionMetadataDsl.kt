/*
 * Wraps an ExecutedActionMetadata.Builder in an inline value class, so a worker name, queue and
 * phase timestamps and auxiliary metadata can be set as plain properties. Every property reads and
 * writes the wrapped builder directly, and the builder holds all state. The metadata list has two
 * entry points: assigning the property replaces the list, while the vararg function appends, so
 * assigning after appending discards the appended items.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Any
import com.google.protobuf.Timestamp

@ProtoBuilder
@JvmInline
value class ExecutedActionMetadataDsl(val builder: ExecutedActionMetadata.Builder) {
  var worker: String
    get() = builder.worker
    set(value) { builder.worker = value }

  var queuedTimestamp: Timestamp
    get() = builder.queuedTimestamp
    set(value) { builder.queuedTimestamp = value }

  var workerStartTimestamp: Timestamp
    get() = builder.workerStartTimestamp
    set(value) { builder.workerStartTimestamp = value }

  var workerCompletedTimestamp: Timestamp
    get() = builder.workerCompletedTimestamp
    set(value) { builder.workerCompletedTimestamp = value }

  var inputFetchStartTimestamp: Timestamp
    get() = builder.inputFetchStartTimestamp
    set(value) { builder.inputFetchStartTimestamp = value }

  var inputFetchCompletedTimestamp: Timestamp
    get() = builder.inputFetchCompletedTimestamp
    set(value) { builder.inputFetchCompletedTimestamp = value }

  var executionStartTimestamp: Timestamp
    get() = builder.executionStartTimestamp
    set(value) { builder.executionStartTimestamp = value }

  var executionCompletedTimestamp: Timestamp
    get() = builder.executionCompletedTimestamp
    set(value) { builder.executionCompletedTimestamp = value }

  var outputUploadStartTimestamp: Timestamp
    get() = builder.outputUploadStartTimestamp
    set(value) { builder.outputUploadStartTimestamp = value }

  var outputUploadCompletedTimestamp: Timestamp
    get() = builder.outputUploadCompletedTimestamp
    set(value) { builder.outputUploadCompletedTimestamp = value }

  var auxiliaryMetadata: List<Any>
    get() = builder.auxiliaryMetadataList
    set(values) {
      // Clearing first makes the list hold exactly the given values; the elements are protobuf Any
      // messages, by the import, not Kotlin's Any.
      builder.clearAuxiliaryMetadata()
      builder.addAllAuxiliaryMetadata(values)
    }

  fun auxiliaryMetadata(vararg values: Any) {
    // Appends in argument order without clearing; a call with no arguments leaves the list
    // unchanged.
    builder.addAllAuxiliaryMetadata(values.toList())
  }

}
