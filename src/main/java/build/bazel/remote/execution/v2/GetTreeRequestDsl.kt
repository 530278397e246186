/*
 * Passes each property of a GetTreeRequest.Builder through for assignment-style building;
 * instanceName, rootDigest, pageSize and pageToken read from and write to the builder directly.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class GetTreeRequestDsl(val builder: GetTreeRequest.Builder) {
  var instanceName : String
    get() = builder.instanceName
    set(value) { builder.instanceName = value }
  var rootDigest : Digest
    get() = builder.rootDigest
    set(value) { builder.rootDigest = value }
  var pageSize : Int
    get() = builder.pageSize
    set(value) { builder.pageSize = value }
  var pageToken : String
    get() = builder.pageToken
    set(value) { builder.pageToken = value }
}
