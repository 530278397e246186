/*
 * Wraps an ExecutionCapabilities.Builder so its digest function, execution flag, priority
 * capabilities and supported node properties can be set as properties, each passing straight
 * through to the builder that keeps the state.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class ExecutionCapabilitiesDsl(val builder: ExecutionCapabilities.Builder) {
  var digestFunction: DigestFunction.Value
    get() = builder.digestFunction
    set(value) { builder.digestFunction = value }

  var execEnabled: Boolean
    get() = builder.execEnabled
    set(value) { builder.execEnabled = value }

  var executionPriorityCapabilities: PriorityCapabilities
    get() = builder.executionPriorityCapabilities
    set(value) { builder.executionPriorityCapabilities = value }

  var supportedNodeProperties: List<String>
    get() = builder.supportedNodePropertiesList
    set(values) {
      builder.clearSupportedNodeProperties()
      builder.addAllSupportedNodeProperties(values)
    }

  fun supportedNodeProperties(vararg values: String) {
    // Appends to what is already there, whereas assigning supportedNodeProperties clears first;
    // assigning ["a"] and then calling this with "b" leaves ["a", "b"].
    builder.addAllSupportedNodeProperties(values.toList())
  }

}
