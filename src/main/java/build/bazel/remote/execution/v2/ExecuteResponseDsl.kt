/*
 * Lets ExecuteResponse builders be filled through Kotlin properties that delegate to the wrapped
 * builder. Server logs have two paths: assigning the map replaces every entry, while the vararg
 * function merges into the existing entries.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder
import com.google.rpc.Status

@ProtoBuilder
public inline class ExecuteResponseDsl private constructor(public val builder: ExecuteResponse.Builder) {
    public inline var result: build.bazel.`remote`.execution.v2.ActionResult
        get() = builder.result
        set(`value`) {
            builder.result = `value`
        }

    public inline var cachedResult: Boolean
        get() = builder.cachedResult
        set(`value`) {
            builder.cachedResult = `value`
        }

    public inline var status: Status
        get() = builder.status
        set(`value`) {
            builder.status = `value`
        }

    public inline var message: String
        get() = builder.message
        set(`value`) {
            builder.message = `value`
        }

    public inline var serverLogs: Map<String, build.bazel.`remote`.execution.v2.LogFile>
        get() = builder.serverLogsMap.apply {  }
        set(`values`) {
            // Keys are copied to a list first, so removal never walks the key set it shrinks. For
            // example, old {a, b} assigned {b, c} ends as {b, c}.
            builder.serverLogsMap.keys.toList().map { builder.removeServerLogs(it) }
            builder.putAllServerLogs(values)
        }

    /**
     * Nothing is cleared here, and when a key repeats in the pairs, the last pair wins.
     */
    public inline fun serverLogs(vararg values: Pair<String, build.bazel.`remote`.execution.v2.LogFile>) {
        builder.putAllServerLogs(values.toMap())
    }
}
