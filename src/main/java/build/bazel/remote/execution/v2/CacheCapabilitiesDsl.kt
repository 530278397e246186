/*
 * Lets Kotlin code fill a CacheCapabilities builder through properties: single fields pass
 * straight to the builder, while the digest function list can be replaced by assignment or
 * extended by the vararg function. Because the class holds nothing but the builder, every change
 * lands in it at once, and the order of list calls decides the result.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class CacheCapabilitiesDsl(public val builder: CacheCapabilities.Builder) {
    public var digestFunction: List<build.bazel.remote.execution.v2.DigestFunction.Value>
        get() = builder.digestFunctionList
        set(`value`) {
            // Clearing before adding makes assignment replace: digestFunction(x) followed by
            // digestFunction = listOf(y) leaves only [y].
            builder.clearDigestFunction()
            builder.addAllDigestFunction(value)
        }

    public var actionCacheUpdateCapabilities: build.bazel.remote.execution.v2.ActionCacheUpdateCapabilities
        get() = builder.actionCacheUpdateCapabilities
        set(`value`) {
            builder.actionCacheUpdateCapabilities = value
        }

    public var cachePriorityCapabilities: build.bazel.remote.execution.v2.PriorityCapabilities
        get() = builder.cachePriorityCapabilities
        set(`value`) {
            builder.cachePriorityCapabilities = value
        }

    public var maxBatchTotalSizeBytes: kotlin.Long
        get() = builder.maxBatchTotalSizeBytes
        set(`value`) {
            builder.maxBatchTotalSizeBytes = value
        }

    public var symlinkAbsolutePathStrategy: build.bazel.remote.execution.v2.SymlinkAbsolutePathStrategy.Value
        get() = builder.symlinkAbsolutePathStrategy
        set(`value`) {
            builder.symlinkAbsolutePathStrategy = value
        }

    // Appends to the existing digest functions without clearing them.
    public fun digestFunction(vararg values: build.bazel.remote.execution.v2.DigestFunction.Value): Unit
           {
        // An earlier assignment is kept: digestFunction = listOf(x) followed by digestFunction(y)
        // gives [x, y].
        builder.addAllDigestFunction(values.toList())
    }
    }
