/*
 * Spreads work over several gRPC channels, which are all opened up front. Each channel's client is
 * wrapped in a ClientWrapper with the same concurrency and debug settings. next hands the wrappers
 * out in turn, and close shuts down every channel.
 */
package io.zalsavik.gradle.cache

import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens numChannels channels, one client on each, and hands them out in turn.
 */
class ClientBalancer<T>(
    numChannels: Int,
    concurrency: Int,
    clientCreator: (ManagedChannel) -> T,
    channelCreator: () -> ManagedChannel,
    debug: Boolean,
) {
    private val channels = List(numChannels) { channelCreator() }
    private val clients: List<Client<T>> = channels.map { ClientWrapper(clientCreator(it), concurrency, debug) }
    private val turn = AtomicInteger()

    /**
     * floorMod keeps the index valid once the counter wraps to negative: with 3 clients, a turn of
     * -1 gives 2. With no clients, it divides by zero and throws.
     */
    val next: Client<T>
        get() = clients[Math.floorMod(turn.getAndIncrement(), clients.size)]

    fun close() {
        channels.forEach { it.shutdownNow() }
        // Every channel is told to stop before any wait starts, so the waits, each up to 2
        // seconds, overlap.
        channels.forEach { it.awaitTermination(2, TimeUnit.SECONDS) }
    }
}
