/*
 * Exposes a NodeProperties builder's mtime, unix mode and property list as properties backed
 * directly by the wrapped builder, with no state of their own.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Timestamp
import com.google.protobuf.UInt32Value

@ProtoBuilder
@JvmInline
value class NodePropertiesDsl(public val builder: NodeProperties.Builder) {
  public inline var mtime: Timestamp
    get() = builder.getMtime()
    set(value) {
      builder.setMtime(value)
    }

  public inline var unixMode: UInt32Value
    get() = builder.getUnixMode()
    set(value) {
      builder.setUnixMode(value)
    }

  public inline var properties: List<NodeProperty>
    get() = builder.getPropertiesList()
    set(values) {
      // Clearing before adding makes assignment replace existing entries.
      builder.clearProperties()
      builder.addAllProperties(values)
    }

  public inline fun properties(vararg values: NodeProperty) {
    // Appends to entries already present, so repeated calls accumulate.
    builder.addAllProperties(values.toList())
  }
}
