/*
 * Sends PushBlob and PushDirectory calls over a gRPC channel through a prepared stub. A client is
 * built through the companion create, which fills in a default channel and call options when none
 * are given. The stubs come from an optional factory, or else are built directly on that channel.
 * prepare derives a new client on the same channel with changed options, and shutdownChannel
 * closes that shared channel.
 */
package build.bazel.remote.asset.v1

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.prepare
import com.google.longrunning.OperationsClientStub
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Client for the remote asset Push service.
 */
class PushClient private constructor(
    val channel: ManagedChannel,
    val options: ClientCallOptions,
    factory: Stubs.Factory? = null
) {
    /**
     * The factory wins when present. Without one, the Push stub and an operations stub are both
     * bound to the same channel and options.
     */
    private val stubs: Stubs = factory?.create(channel, options) ?: Stubs(
        PushClientStub(
            channel
        ).prepare(options),
        OperationsClientStub(
            channel
        ).prepare(options)
    )

    /**
     * Builds a new client on the same channel, with the options copied and then adjusted by init.
     * The factory is not passed on, so the copy builds default stubs, and shutting down either
     * client's channel affects both.
     */
    fun prepare(init: ClientCallOptions.Builder.() -> Unit): PushClient =
        PushClient(channel, ClientCallOptions.Builder(options).apply(init).build())

    /**
     * Requests an orderly shutdown, then blocks for up to waitForSeconds (default 5). The result
     * of the wait is ignored, so a timeout returns silently.
     */
    fun shutdownChannel(waitForSeconds: Long = 5) {
        channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS)
    }

    /**
     * Sends a PushBlob request and returns the server's response.
     */
    suspend fun pushBlob(request: PushBlobRequest): PushBlobResponse = stubs.api.execute("pushBlob") {
        // execute runs this lambda against the prepared Push stub under the name "pushBlob".
        it.pushBlob(request)
    }

    /**
     * Sends a PushDirectory request and returns the server's response.
     */
    suspend fun pushDirectory(request: PushDirectoryRequest): PushDirectoryResponse =
        stubs.api.execute("pushDirectory") {
            it.pushDirectory(request)
        }

    class Stubs(
        val api: GrpcClientStub<PushClientStub>,
        val operation: GrpcClientStub<OperationsClientStub>
    ) {
        interface Factory {
            fun create(channel: ManagedChannel, options: ClientCallOptions): Stubs
        }
    }

    companion object {
        @JvmStatic
        val ALL_SCOPES: List<String> = listOf()

        @JvmStatic
        @JvmOverloads
        fun create(
            channel: ManagedChannel? = null,
            options: ClientCallOptions? = null,
            factory: Stubs.Factory? = null
        ): PushClient =
            PushClient(channel ?: createChannel(), options ?: ClientCallOptions(), factory)

        /** Helper function to create a [ManagedChannel]. */
        @JvmStatic
        @JvmOverloads
        fun createChannel(
            host: String = "",
            port: Int = 443,
            enableRetry: Boolean = false
        ): ManagedChannel =
            ManagedChannelBuilder
                .forAddress(host, port)
                .apply { if (enableRetry) enableRetry() }
                .build()

        /**
         * A basic gRPC retry built from an empty map.
         */
        @JvmStatic
        val RETRY: Retry =
            GrpcBasicRetry(mapOf())
    }
}
