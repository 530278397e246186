/*
 * Wraps a PushBlobResponse.Builder but exposes no fields to set.
 */
package build.bazel.remote.asset.v1

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

@ProtoBuilder
@JvmInline
value class PushBlobResponseDsl(
    val builder: PushBlobResponse.Builder
) {
}
