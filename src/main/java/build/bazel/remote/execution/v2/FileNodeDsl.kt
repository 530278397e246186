/*
 * Wraps a FileNode.Builder so its fields can be set with property syntax; every getter and setter
 * reads or writes the builder directly and keeps no state of its own.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class FileNodeDsl(val builder: FileNode.Builder) {
  var name : String
    get() = builder.name
    set(value) { builder.name = value }
  var digest : Digest
    get() = builder.digest
    set(value) { builder.digest = value }
  var isExecutable : Boolean
    get() = builder.isExecutable
    set(value) { builder.isExecutable = value }
  var nodeProperties : NodeProperties
    get() = builder.nodeProperties
    set(value) { builder.nodeProperties = value }
}
