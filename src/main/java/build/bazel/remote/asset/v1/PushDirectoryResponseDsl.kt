package build.bazel.remote.asset.v1

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * A response corresponding to a single directory push.
 *
 * Protobuf type `build.bazel.remote.asset.v1.PushDirectoryResponse`
 */
@ProtoBuilder
@JvmInline
public value class PushDirectoryResponseDsl(
  public val builder: PushDirectoryResponse.Builder
)
