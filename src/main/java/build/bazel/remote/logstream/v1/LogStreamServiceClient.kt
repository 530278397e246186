/*
 * Client for the log stream gRPC service: a channel and call options are turned into prepared
 * stubs, and suspend calls run through them. Clients come from create, which supplies a default
 * channel and default options when none are passed; a Stubs.Factory can replace the default stubs.
 * prepare returns a new client on the same channel with adjusted options, so shutting the channel
 * down affects every client derived from it.
 */
package build.bazel.remote.logstream.v1

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.prepare
import com.google.longrunning.OperationsClientStub
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.TimeUnit

public class LogStreamServiceClient private constructor(
    public val channel: ManagedChannel,
    public val options: ClientCallOptions,
    factory: Stubs.Factory? = null,
) {
    /**
     * A supplied factory builds the stubs; otherwise both stubs are prepared with this client's
     * options.
     */
    private val stubs = factory?.create(channel, options) ?: Stubs(
        api = LogStreamServiceClientStub(channel).prepare(options),
        operation = OperationsClientStub(channel).prepare(options),
    )

    /**
     * The derived client is built without a factory, so it uses the default stubs even if this
     * client came from a factory.
     */
    public fun prepare(init: ClientCallOptions.Builder.() -> Unit): LogStreamServiceClient = LogStreamServiceClient(
        channel, options = ClientCallOptions.Builder(options).apply(init).build()
    )

    /**
     * Requests shutdown, then blocks until the channel terminates or waitForSeconds elapses,
     * whichever comes first.
     */
    public fun shutdownChannel(waitForSeconds: Long = 5) {
        channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS)
    }

    public companion object {
        @JvmStatic
        public val ALL_SCOPES: List<String> = listOf(
        )
        @JvmStatic
        public val RETRY: Retry = GrpcBasicRetry(mapOf())

        @JvmStatic
        @JvmOverloads
        public fun create(
            channel: ManagedChannel? = null,
            options: ClientCallOptions? = null,
            factory: Stubs.Factory? = null,
        ): LogStreamServiceClient = LogStreamServiceClient(
            channel = channel ?: createChannel(), options = options ?: ClientCallOptions(), factory = factory
        )

        @JvmStatic
        @JvmOverloads
        public fun createChannel(
            host: String = "",
            port: Int = 443,
            enableRetry: Boolean = false,
        ): ManagedChannel = ManagedChannelBuilder.forAddress(host, port).apply {
            if(enableRetry) { enableRetry() }
        }.build()
    }

    public class Stubs(
        public val api: GrpcClientStub<LogStreamServiceClientStub>,
        public val operation: GrpcClientStub<OperationsClientStub>,
    ) {
        public interface Factory {
            public fun create(channel: ManagedChannel, options: ClientCallOptions): Stubs
        }
    }

    /**
     * Runs the unary CreateLogStream call through the api stub under the name createLogStream and
     * suspends until the LogStream response arrives.
     */
    public suspend fun createLogStream(request: CreateLogStreamRequest): LogStream = stubs.api.execute("createLogStream") {
        it.createLogStream(request)
    }
}
