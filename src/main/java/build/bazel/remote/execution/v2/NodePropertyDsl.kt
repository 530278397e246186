/*
 * Maps a NodeProperty builder's name and value onto properties.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class NodePropertyDsl(public val builder: NodeProperty.Builder) {
  public inline var name: String
    get() = builder.getName()
    set(value) {
      builder.setName(value)
    }

  public inline var value: String
    get() = builder.getValue()
    set(value) {
      // Here value means the setter parameter, shadowing the property of that name.
      builder.setValue(value)
    }
}
