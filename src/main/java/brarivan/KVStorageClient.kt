/*
 * Wraps a gRPC channel in a client for a key-value service: get streams ReadResponse messages
 * back, and put accepts a stream of WriteRequest messages. The companion create fills a missing
 * channel or missing options with defaults. It then builds the pair of prepared stubs, either from
 * a supplied factory or from KVStorageClientStub and OperationsClientStub. Each call goes through
 * the api stub with a context label.
 */
package brarivan

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.ClientStreamingCall
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.ServerStreamingCall
import com.google.api.kgax.grpc.prepare
import com.google.bytestream.ByteStreamProto.ReadRequest
import com.google.bytestream.ByteStreamProto.ReadResponse
import com.google.bytestream.ByteStreamProto.WriteRequest
import com.google.bytestream.ByteStreamProto.WriteResponse
import com.google.longrunning.OperationsClientStub
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class KVStorageClient private constructor(
    val channel: ManagedChannel,
    val options: ClientCallOptions,
    factory: Stubs.Factory? = null
) {
    /**
     * A supplied factory fully replaces the default stubs; otherwise both stubs share one channel
     * and one set of options.
     */
    private val stubs: Stubs = factory?.create(channel, options) ?: Stubs(
        api = prepare(KVStorageClientStub(channel), options),
        operation = prepare(OperationsClientStub(channel), options)
    )

    class Stubs internal constructor(
        val api: GrpcClientStub<KVStorageClientStub>,
        val operation: GrpcClientStub<OperationsClientStub>
    ) {
        interface Factory {
            fun create(channel: ManagedChannel, options: ClientCallOptions): Stubs
        }
    }

    /**
     * The derived client shares this channel but drops any factory, so it always builds default
     * stubs from the merged options; shutting down either client's channel ends both.
     */
    fun prepare(init: ClientCallOptions.Builder.() -> Unit): KVStorageClient {
        val options = ClientCallOptions.Builder(options).apply(init).build()
        return KVStorageClient(channel, options)
    }

    /**
     * Blocks the caller for at most waitForSeconds seconds while in-flight calls finish.
     */
    fun shutdownChannel(waitForSeconds: Long = 5) {
        channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS)
    }

    fun get(request: ReadRequest): ServerStreamingCall<ReadResponse> =
        stubs.api.executeServerStreaming(context = "get") { stub, observer ->
            stub.get(request, observer)
        }

    /**
     * stub::put gives the call wrapper a function that takes its response observer and returns the
     * request stream.
     */
    fun put(): ClientStreamingCall<WriteRequest, WriteResponse> =
        stubs.api.executeClientStreaming(context = "put") { stub -> stub::put }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(channel: ManagedChannel? = null, options: ClientCallOptions? = null, factory: Stubs.Factory? = null): KVStorageClient {
            // Each missing argument is filled independently, so options can be given while a
            // channel is still built.
            val c = channel ?: createChannel()
            val o = options ?: ClientCallOptions()

            return KVStorageClient(c, o, factory)
        }

        @JvmStatic
        val ALL_SCOPES: List<String> = listOf()

        @JvmStatic
        val RETRY: Retry = GrpcBasicRetry(mapOf())

        @JvmStatic
        @JvmOverloads
        fun createChannel(
            host: String = "",
            port: Int = 443,
            enableRetry: Boolean = false
        ): ManagedChannel {
            val builder = ManagedChannelBuilder.forAddress(host, port)

            if (enableRetry) {
                builder.enableRetry()
            }

            return builder.build()
        }
    }
}
