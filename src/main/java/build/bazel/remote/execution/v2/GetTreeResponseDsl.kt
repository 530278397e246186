/*
 * Exposes a GetTreeResponse builder's page token and directories as Kotlin properties that write
 * straight through to the wrapped builder.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class GetTreeResponseDsl(public val builder: GetTreeResponse.Builder) {
  public inline var nextPageToken: String
    get() = builder.getNextPageToken()
    set(value) {
      builder.setNextPageToken(value)
    }

  public inline var directories: List<Directory>
    get() = builder.getDirectoriesList()
    set(values) {
      // Clearing first makes assignment replace the list, while the vararg function below appends.
      builder.clearDirectories()
      builder.addAllDirectories(values)
    }

  public inline fun directories(vararg values: Directory) {
    builder.addAllDirectories(values.toList())
  }
}
