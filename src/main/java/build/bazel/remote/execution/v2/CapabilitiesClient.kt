/*
 * Wraps a gRPC channel and call options into a client for the remote execution Capabilities
 * service. On construction it either asks a supplied Stubs.Factory for its stubs or prepares a
 * Capabilities stub and an Operations stub over the channel with the options, and getCapabilities
 * then runs through the api stub. prepare derives a sibling client on the same channel, so
 * shutdownChannel closes it for every client sharing it.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.Retry
import com.google.api.kgax.grpc.ClientCallOptions
import com.google.api.kgax.grpc.GrpcBasicRetry
import com.google.api.kgax.grpc.GrpcClientStub
import com.google.api.kgax.grpc.prepare
import com.google.longrunning.OperationsClientStub
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.TimeUnit

public class CapabilitiesClient private constructor(
  /** The channel used by the client */
  public val channel: ManagedChannel,
  /** The call options applied to all requests */
  public val options: ClientCallOptions,
  factory: Stubs.Factory? = null,
) {
  public class Stubs(
    public val api: GrpcClientStub<CapabilitiesClientStub>,
    public val operation: GrpcClientStub<OperationsClientStub>,
  ) {
    public interface Factory {
      public fun create(channel: ManagedChannel, options: ClientCallOptions): Stubs
    }
  }

  private val stubs: Stubs

  init {
    // A factory, when given, supplies both stubs and the built-in construction is skipped;
    // otherwise both stubs share this client's channel and options.
    stubs = factory?.create(channel, options) ?: Stubs(
      prepare(CapabilitiesClientStub(channel), options),
      prepare(OperationsClientStub(channel), options)
    )
  }

  /**
   * Starts from a copy of the current options, applies the caller's changes and returns a new
   * client on the same channel; the factory is not passed on, so the new client's stubs come from
   * the default path in init.
   */
  public fun prepare(init: ClientCallOptions.Builder.() -> Unit): CapabilitiesClient {
    val optionsBuilder = ClientCallOptions.Builder(options)
    optionsBuilder.init()
    return CapabilitiesClient(channel, optionsBuilder.build())
  }

  /** Shutdown the gRPC channel */
  public fun shutdownChannel(waitForSeconds: Long = 5L) {
    // Blocks the caller for at most waitForSeconds while the channel terminates; with the default
    // that is 5 seconds.
    channel.shutdown().awaitTermination(waitForSeconds, TimeUnit.SECONDS)
  }

  /**
   * GetCapabilities returns the server capabilities configuration.
   */
  public suspend fun getCapabilities(request: GetCapabilitiesRequest): ServerCapabilities = stubs.api.execute(
      "getCapabilities",
      { it.getCapabilities(request) }
  )

  public companion object {
    @JvmStatic
    public val ALL_SCOPES: List<String> = listOf()
    @JvmStatic
    public val RETRY: Retry = GrpcBasicRetry(emptyMap())

    @JvmStatic
    @JvmOverloads
    public fun createChannel(
      host: String = "",
      port: Int = 443,
      enableRetry: Boolean = false,
    ): ManagedChannel {
      val builder = ManagedChannelBuilder.forAddress(host, port)
      if (enableRetry) {
        builder.enableRetry()
      }
      val channel = builder.build()
      return channel
    }


    @JvmStatic
    @JvmOverloads
    public fun create(
      channel: ManagedChannel? = null,
      options: ClientCallOptions? = null,
      factory: Stubs.Factory? = null,
    ): CapabilitiesClient {
      // A missing channel is made with createChannel's defaults (port 443, retry off), and missing
      // options become a default ClientCallOptions.
      val realChannel = channel ?: createChannel()
      val realOptions = options ?: ClientCallOptions()
      return CapabilitiesClient(realChannel, realOptions, factory)
    }
  }
}
