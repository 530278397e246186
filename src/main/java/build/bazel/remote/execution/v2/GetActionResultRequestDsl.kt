/*
 * Lets a GetActionResultRequest.Builder be filled by property assignment; each property passes
 * through to the builder field of the same name, and the output-file list can be replaced or
 * extended.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class GetActionResultRequestDsl(val builder: GetActionResultRequest.Builder) {
  var instanceName : String
    get() = builder.instanceName
    set(value) { builder.instanceName = value }
  var actionDigest : Digest
    get() = builder.actionDigest
    set(value) { builder.actionDigest = value }
  var inlineStdout : Boolean
    get() = builder.inlineStdout
    set(value) { builder.inlineStdout = value }
  var inlineStderr : Boolean
    get() = builder.inlineStderr
    set(value) { builder.inlineStderr = value }
  var inlineOutputFiles : List<String>
    get() = builder.inlineOutputFilesList
    set(values) {
      // Clear, then add: an assignment replaces the list, and assigning an empty list leaves it
      // empty.
      builder.clearInlineOutputFiles()
      builder.addAllInlineOutputFiles(values)
    }
  /**
   * Adds to what is already there; calling it with no arguments changes nothing.
   */
  fun inlineOutputFiles(vararg values: String) {
    builder.addAllInlineOutputFiles(values.toList())
  }
}
