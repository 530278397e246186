// Stand-in for the Kotlin gRPC client runtime (com.google.api.kgax.grpc), which no registry serves:
// only the members this project calls, written from its callers. Every call gets the options'
// credentials and extra headers, and hands the response headers to the options' handler.
package com.google.api.kgax.grpc

import com.google.api.kgax.Retry
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import io.grpc.CallCredentials
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall.SimpleForwardingClientCall
import io.grpc.ForwardingClientCallListener.SimpleForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.stub.AbstractStub
import io.grpc.stub.StreamObserver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel as CoroutineChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class GrpcBasicRetry(val defaultRetrySettings: Map<String, Any>) : Retry

/** Options applied to every call made through a [GrpcClientStub]. */
class ClientCallOptions(
    val credentials: CallCredentials? = null,
    val metadata: Map<String, List<String>> = emptyMap(),
    val responseMetadataHandler: ((ResponseMetadata) -> Unit)? = null,
) {
    class Builder(options: ClientCallOptions) {
        private val credentials = options.credentials
        private val metadata = options.metadata.toMutableMap()
        private var responseMetadataHandler = options.responseMetadataHandler

        /** Sends [values] under the request header [key], in place of any earlier values. */
        fun withMetadata(key: String, values: List<String>) {
            metadata[key] = values
        }

        fun onResponseMetadata(handler: (ResponseMetadata) -> Unit) {
            responseMetadataHandler = handler
        }

        fun build(): ClientCallOptions = ClientCallOptions(credentials, metadata.toMap(), responseMetadataHandler)
    }
}

/** The headers a server answered with (its trailers, when it sent no headers). */
class ResponseMetadata(private val metadata: Metadata) {
    fun get(key: String): String? = metadata.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER))
}

class ServerStreamingCall<R>(val responses: ReceiveChannel<R>, val metadata: Deferred<ResponseMetadata>)

class ClientStreamingCall<Req, Resp>(val requests: SendChannel<Req>, val response: Deferred<Resp>)

fun <T : AbstractStub<T>> prepare(stub: T, options: ClientCallOptions): GrpcClientStub<T> =
    GrpcClientStub(stub, options)

@JvmName("prepareStub")
fun <T : AbstractStub<T>> T.prepare(options: ClientCallOptions): GrpcClientStub<T> = GrpcClientStub(this, options)

/** A server error as the caller sees it: a [StatusException] with the server's trailers. */
private fun Throwable.asStatusException(): StatusException =
    this as? StatusException ?: Status.fromThrowable(this).asException(Status.trailersFromThrowable(this))

class GrpcClientStub<T : AbstractStub<T>>(val stub: T, val options: ClientCallOptions) {
    private fun stubFor(metadata: CompletableDeferred<ResponseMetadata>): T {
        val prepared = stub.withInterceptors(OptionsInterceptor(options, metadata))
        return options.credentials?.let { prepared.withCallCredentials(it) } ?: prepared
    }

    suspend fun <R> execute(operationName: String, method: (T) -> ListenableFuture<R>): R {
        val future = method(stubFor(CompletableDeferred()))
        return suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { future.cancel(true) }
            Futures.addCallback(future, object : FutureCallback<R> {
                override fun onSuccess(result: R) = cont.resume(result)

                override fun onFailure(t: Throwable) = cont.resumeWithException(t.asStatusException())
            }, MoreExecutors.directExecutor())
        }
    }

    fun <R> executeServerStreaming(
        context: String,
        method: (T, StreamObserver<R>) -> Unit,
    ): ServerStreamingCall<R> {
        val metadata = CompletableDeferred<ResponseMetadata>()
        val responses = CoroutineChannel<R>(CoroutineChannel.UNLIMITED)
        method(stubFor(metadata), object : StreamObserver<R> {
            override fun onNext(value: R) {
                responses.trySend(value)
            }

            override fun onError(t: Throwable) {
                responses.close(t.asStatusException())
            }

            override fun onCompleted() {
                responses.close()
            }
        })
        return ServerStreamingCall(responses, metadata)
    }

    /** The requests sent to the returned call go out in order; closing it completes the upload. */
    fun <Req, Resp> executeClientStreaming(
        context: String,
        method: (T) -> (StreamObserver<Resp>) -> StreamObserver<Req>,
    ): ClientStreamingCall<Req, Resp> {
        val response = CompletableDeferred<Resp>()
        val requests = CoroutineChannel<Req>(CoroutineChannel.UNLIMITED)
        val requestObserver = method(stubFor(CompletableDeferred()))(object : StreamObserver<Resp> {
            override fun onNext(value: Resp) {
                response.complete(value)
            }

            override fun onError(t: Throwable) {
                val e = t.asStatusException()
                response.completeExceptionally(e)
                requests.close(e)
            }

            override fun onCompleted() {}
        })
        CoroutineScope(Dispatchers.IO).launch {
            try {
                for (request in requests) {
                    requestObserver.onNext(request)
                }
                requestObserver.onCompleted()
            } catch (t: Throwable) {
                requestObserver.onError(t)
            }
        }
        return ClientStreamingCall(requests, response)
    }
}

/** Adds the options' headers to a call and reports the response headers it receives. */
private class OptionsInterceptor(
    private val options: ClientCallOptions,
    private val metadata: CompletableDeferred<ResponseMetadata>,
) : ClientInterceptor {
    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel,
    ): ClientCall<ReqT, RespT> = object : SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
        override fun start(responseListener: Listener<RespT>, headers: Metadata) {
            options.metadata.forEach { (key, values) ->
                values.forEach { headers.put(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER), it) }
            }
            super.start(object : SimpleForwardingClientCallListener<RespT>(responseListener) {
                override fun onHeaders(headers: Metadata) {
                    val responseMetadata = ResponseMetadata(headers)
                    metadata.complete(responseMetadata)
                    // A handler that throws makes gRPC cancel the call, with the error as cause.
                    options.responseMetadataHandler?.invoke(responseMetadata)
                    super.onHeaders(headers)
                }

                override fun onClose(status: Status, trailers: Metadata) {
                    // Has no effect when the headers came first.
                    metadata.complete(ResponseMetadata(trailers))
                    super.onClose(status, trailers)
                }
            }, headers)
        }
    }
}
