/*
 * Wraps a GetCapabilitiesRequest.Builder so its one field, instanceName, can be read and assigned
 * as a property.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class GetCapabilitiesRequestDsl(val builder: GetCapabilitiesRequest.Builder) {
  var instanceName : String
    get() = builder.instanceName
    set(value) { builder.instanceName = value }
}
