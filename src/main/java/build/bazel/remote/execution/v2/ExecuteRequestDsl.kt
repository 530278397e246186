/*
 * Exposes an ExecuteRequest builder's fields as Kotlin properties. The inline class holds only the
 * builder, so each getter and setter delegates directly, and the built request reflects the last
 * value assigned to each field.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
public inline class ExecuteRequestDsl private constructor(public val builder: ExecuteRequest.Builder) {
    public inline var instanceName: String
        get() = builder.instanceName
        set(`value`) {
            builder.instanceName = `value`
        }

    /**
     * Each set overwrites the builder field, so assigning twice keeps only the second value.
     */
    public inline var skipCacheLookup: Boolean
        get() = builder.skipCacheLookup
        set(`value`) {
            builder.skipCacheLookup = `value`
        }

    public inline var actionDigest: Digest
        get() = builder.actionDigest
        set(`value`) {
            builder.actionDigest = `value`
        }

    public inline var executionPolicy: ExecutionPolicy
        get() = builder.executionPolicy
        set(`value`) {
            builder.executionPolicy = `value`
        }

    public inline var resultsCachePolicy: ResultsCachePolicy
        get() = builder.resultsCachePolicy
        set(`value`) {
            builder.resultsCachePolicy = `value`
        }
}
