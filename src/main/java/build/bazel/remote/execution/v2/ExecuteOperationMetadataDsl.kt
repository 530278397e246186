/*
 * Wraps an ExecuteOperationMetadata builder in an inline class so that the stage, the action
 * digest and the two stream names can be set as plain properties. Each read and write goes
 * straight to the wrapped builder, which holds all of the state.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
public inline class ExecuteOperationMetadataDsl private constructor(public val builder: ExecuteOperationMetadata.Builder) {
    public inline var stage: ExecutionStage.Value
        get() = builder.stage
        set(`value`) {
            builder.stage = `value`
        }

    public inline var actionDigest: Digest
        get() = builder.actionDigest
        set(`value`) {
            builder.actionDigest = `value`
        }

    public inline var stdoutStreamName: String
        get() = builder.stdoutStreamName
        set(`value`) {
            builder.stdoutStreamName = `value`
        }

    public inline var stderrStreamName: String
        get() = builder.stderrStreamName
        set(`value`) {
            builder.stderrStreamName = `value`
        }
}
