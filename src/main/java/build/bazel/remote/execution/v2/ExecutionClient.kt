/*
 * Wraps a gRPC channel for the remote execution service and exposes two server-streaming calls,
 * execute and waitExecution, each yielding long-running Operation messages. The companion builds a
 * client from an optional channel, call options and stub factory, and fills in defaults for
 * whatever is missing. At construction the client resolves its Stubs pair once, either from the
 * factory or by preparing an ExecutionClientStub and an OperationsClientStub on the same channel
 * with the same options. Both calls go through the api stub, and shutdownChannel closes the
 * channel those stubs share.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.ServerStreamingCall
import com.google.api.kgax.grpc.prepare
import com.google.longrunning.Operation
import com.google.longrunning.OperationsClientStub

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class ExecutionClient private constructor(
    val channel: ManagedChannel,
    val options: ClientCallOptions,
    factory: Stubs.Factory? = null
) {
    companion object {
        @JvmOverloads
        @JvmStatic
        fun create(
            channel: ManagedChannel? = null,
            options: ClientCallOptions? = null,
            factory: Stubs.Factory? = null
        ): ExecutionClient {
            // A null channel becomes one built by createChannel with its defaults, and null
            // options become empty ClientCallOptions; the factory may stay null.
            return ExecutionClient(channel ?: createChannel(), options ?: ClientCallOptions(), factory)
        }

        @JvmOverloads
        @JvmStatic
        fun createChannel(
            host: String = "",
            port: Int = 443,
            enableRetry: Boolean = false
        ): ManagedChannel {
            val channelBuilder = ManagedChannelBuilder.forAddress(host, port)
            // Retry is switched on in the builder only when enableRetry is true.
            if (enableRetry) {
                channelBuilder.enableRetry()
            }
            return channelBuilder.build()
        }

        @JvmStatic
        val ALL_SCOPES : List<String> = emptyList()
        @JvmStatic
        val RETRY: Retry = GrpcBasicRetry(
            defaultRetrySettings = mapOf()
        )
    }
    class Stubs(
        val api: GrpcClientStub<ExecutionClientStub>,
        val operation: GrpcClientStub<OperationsClientStub>
    ) {
        interface Factory {
            fun create(
                channel: ManagedChannel,
                options: ClientCallOptions
            ): Stubs
        }
    }

    // Falls back to the default stubs when no factory is given
    private val stubs: Stubs = factory?.create(channel, options) ?: Stubs(
          api = ExecutionClientStub(channel).prepare(options)
        , operation = OperationsClientStub(channel).prepare(options)
    )

    /**
     * Copies the current options into a builder, applies init to it and returns a new client on
     * the same channel; no factory is passed, so that client prepares default stubs.
     */
    fun prepare(init: ClientCallOptions.Builder.() -> Unit) : ExecutionClient {
        val opts = ClientCallOptions.Builder(this.options)
        opts.init()
        return ExecutionClient(this.channel, opts.build())
    }

    fun shutdownChannel(waitForSeconds: Long = 5L): Unit {
        // Blocks for up to waitForSeconds after starting shutdown; the Boolean from
        // awaitTermination is ignored.
        channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS);
    }

    fun execute(
            request: ExecuteRequest
    ): ServerStreamingCall<Operation> =
            stubs.api.executeServerStreaming(context = "execute") { stub, cb -> stub.execute(request, cb) }
    fun waitExecution(
            request: WaitExecutionRequest
    ): ServerStreamingCall<Operation> =
            stubs.api.executeServerStreaming(context = "waitExecution") { stub, cb -> stub.waitExecution(request, cb) }
}
