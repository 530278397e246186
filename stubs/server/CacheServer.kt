// Stand-in for the remote cache server, which can't be had here: a small in-memory gRPC server for
// the brarivan.KVStorage cache the plugin uses, and for what the client library calls (REAPI
// Capabilities, ActionCache, CAS and Execution, Remote Asset Fetch/Push, LogStream). Execution
// stands for a server that commands other machines: it answers with a done Operation and runs
// nothing. Start it with: mvn -q test-compile exec:java -Dexec.args="--port 50051 --token secret"
package stubs.server

import build.bazel.remote.asset.v1.FetchBlobRequest
import build.bazel.remote.asset.v1.FetchBlobResponse
import build.bazel.remote.asset.v1.FetchDirectoryRequest
import build.bazel.remote.asset.v1.FetchDirectoryResponse
import build.bazel.remote.asset.v1.PushBlobRequest
import build.bazel.remote.asset.v1.PushBlobResponse
import build.bazel.remote.asset.v1.PushDirectoryRequest
import build.bazel.remote.asset.v1.PushDirectoryResponse
import build.bazel.remote.execution.v2.ActionCacheUpdateCapabilities
import build.bazel.remote.execution.v2.ActionResult
import build.bazel.remote.execution.v2.BatchReadBlobsRequest
import build.bazel.remote.execution.v2.BatchReadBlobsResponse
import build.bazel.remote.execution.v2.BatchUpdateBlobsRequest
import build.bazel.remote.execution.v2.BatchUpdateBlobsResponse
import build.bazel.remote.execution.v2.CacheCapabilities
import build.bazel.remote.execution.v2.Digest
import build.bazel.remote.execution.v2.DigestFunction
import build.bazel.remote.execution.v2.Directory
import build.bazel.remote.execution.v2.ExecuteRequest
import build.bazel.remote.execution.v2.FindMissingBlobsRequest
import build.bazel.remote.execution.v2.FindMissingBlobsResponse
import build.bazel.remote.execution.v2.GetActionResultRequest
import build.bazel.remote.execution.v2.GetCapabilitiesRequest
import build.bazel.remote.execution.v2.GetTreeRequest
import build.bazel.remote.execution.v2.GetTreeResponse
import build.bazel.remote.execution.v2.ServerCapabilities
import build.bazel.remote.execution.v2.SymlinkAbsolutePathStrategy
import build.bazel.remote.execution.v2.UpdateActionResultRequest
import build.bazel.remote.execution.v2.WaitExecutionRequest
import build.bazel.remote.logstream.v1.CreateLogStreamRequest
import build.bazel.remote.logstream.v1.LogStream
import com.google.bytestream.ByteStreamProto.ReadRequest
import com.google.bytestream.ByteStreamProto.ReadResponse
import com.google.bytestream.ByteStreamProto.WriteRequest
import com.google.bytestream.ByteStreamProto.WriteResponse
import com.google.longrunning.Operation
import com.google.protobuf.ByteString
import com.google.protobuf.Message
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.ForwardingServerCall.SimpleForwardingServerCall
import io.grpc.Grpc
import io.grpc.InsecureServerCredentials
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.TlsServerCredentials
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.ServerCalls
import io.grpc.stub.StreamObserver
import java.io.File
import java.security.MessageDigest
import java.util.HexFormat
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

private val REQUEST_HEADERS: Context.Key<Metadata> = Context.key("request-headers")
private val RESPONSE_HEADERS: Context.Key<Metadata> = Context.key("response-headers")

private fun header(name: String): Metadata.Key<String> = Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER)

private fun ByteString.sha256(): String = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(toByteArray()))

/**
 * Serves on [port] of this machine; every call must carry "authorization: Bearer [token]".
 * Read-only, it refuses writes and advertises that updates are disabled. With [certChain] and
 * [privateKey] (PEM files) it serves TLS. [interceptors] see each call first, and the headers it
 * answers with last.
 */
class CacheServer(
    port: Int,
    private val token: String,
    private val readOnly: Boolean = false,
    certChain: File? = null,
    privateKey: File? = null,
    vararg interceptors: ServerInterceptor,
) {
    private val kv = ConcurrentHashMap<String, ByteString>()
    private val cas = ConcurrentHashMap<Digest, ByteString>()
    private val actionResults = ConcurrentHashMap<Digest, ActionResult>()
    private val assetBlobs = ConcurrentHashMap<String, Digest>()
    private val assetDirectories = ConcurrentHashMap<String, Digest>()

    private val server: Server =
        Grpc.newServerBuilderForPort(
            port,
            if (certChain != null) TlsServerCredentials.create(certChain, privateKey) else InsecureServerCredentials.create(),
        ).apply {
            services().forEach { addService(ServerInterceptors.intercept(it, Headers(), *interceptors)) }
        }.build()

    val port: Int get() = server.port

    fun start(): CacheServer = apply { server.start() }

    fun stop() {
        server.shutdownNow().awaitTermination()
    }

    fun awaitTermination() = server.awaitTermination()

    /** Checks the token, and hands the request headers and the headers to answer with to the call. */
    private inner class Headers : ServerInterceptor {
        override fun <ReqT, RespT> interceptCall(
            call: ServerCall<ReqT, RespT>,
            headers: Metadata,
            next: ServerCallHandler<ReqT, RespT>,
        ): ServerCall.Listener<ReqT> {
            if (headers.get(header("authorization")) != "Bearer $token") {
                call.close(Status.UNAUTHENTICATED.withDescription("invalid token"), Metadata())
                return object : ServerCall.Listener<ReqT>() {}
            }
            val responseHeaders = Metadata()
            val context = Context.current().withValues(REQUEST_HEADERS, headers, RESPONSE_HEADERS, responseHeaders)
            val answering = object : SimpleForwardingServerCall<ReqT, RespT>(call) {
                override fun sendHeaders(headers: Metadata) {
                    headers.merge(responseHeaders)
                    super.sendHeaders(headers)
                }
            }
            return Contexts.interceptCall(context, answering, headers, next)
        }
    }

    private fun checkWritable() {
        if (readOnly) throw Status.PERMISSION_DENIED.withDescription("this cache is read-only").asException()
    }

    private fun digestOf(data: ByteString): Digest = Digest.newBuilder().setHash(data.sha256()).setSizeBytes(data.size().toLong()).build()

    private fun services(): List<ServerServiceDefinition> = listOf(
        service("brarivan.KVStorage") {
            serverStreaming("Get", ReadRequest.getDefaultInstance(), ReadResponse.getDefaultInstance()) { request, responses ->
                val blob = kv[request.resourceName] ?: throw Status.NOT_FOUND.withDescription(request.resourceName).asException()
                if (REQUEST_HEADERS.get().containsKey(header("x-flare-blob-validation-level"))) {
                    RESPONSE_HEADERS.get().put(header("x-flare-blob-validation-sha256"), blob.sha256())
                }
                var offset = 0
                do {
                    val length = minOf(CHUNK_SIZE, blob.size() - offset)
                    responses.onNext(ReadResponse.newBuilder().setData(blob.substring(offset, offset + length)).build())
                    offset += length
                } while (offset < blob.size())
            }
            clientStreaming("Put", WriteRequest.getDefaultInstance(), WriteResponse.getDefaultInstance()) { requests ->
                checkWritable()
                val blob = ByteString.copyFrom(requests.map { it.data })
                val sentSha256 = REQUEST_HEADERS.get().get(header("x-flare-blob-validation-sha256"))
                val receivedSha256 = blob.sha256()
                if (sentSha256 != null && sentSha256 != receivedSha256) {
                    RESPONSE_HEADERS.get().put(
                        header("x-flare-blob-validation-warning"),
                        "sha256 mismatch: sent $sentSha256, received $receivedSha256",
                    )
                }
                kv[requests.first().resourceName] = blob
                WriteResponse.newBuilder().setCommittedSize(blob.size().toLong()).build()
            }
        },
        service("build.bazel.remote.execution.v2.Capabilities") {
            // Only cache capabilities are filled in: no execution capabilities although the
            // Execution service is served, and no API version range, which a REAPI server reports
            // in low_api_version and high_api_version.
            unary("GetCapabilities", GetCapabilitiesRequest.getDefaultInstance(), ServerCapabilities.getDefaultInstance()) {
                ServerCapabilities.newBuilder().setCacheCapabilities(
                    CacheCapabilities.newBuilder()
                        .addDigestFunction(DigestFunction.Value.SHA256)
                        .setActionCacheUpdateCapabilities(ActionCacheUpdateCapabilities.newBuilder().setUpdateEnabled(!readOnly))
                        .setSymlinkAbsolutePathStrategy(SymlinkAbsolutePathStrategy.Value.ALLOWED),
                ).build()
            }
        },
        service("build.bazel.remote.execution.v2.ActionCache") {
            unary("GetActionResult", GetActionResultRequest.getDefaultInstance(), ActionResult.getDefaultInstance()) {
                actionResults[it.actionDigest] ?: throw Status.NOT_FOUND.withDescription(it.actionDigest.hash).asException()
            }
            unary("UpdateActionResult", UpdateActionResultRequest.getDefaultInstance(), ActionResult.getDefaultInstance()) {
                checkWritable()
                actionResults[it.actionDigest] = it.actionResult
                it.actionResult
            }
        },
        service("build.bazel.remote.execution.v2.ContentAddressableStorage") {
            unary("FindMissingBlobs", FindMissingBlobsRequest.getDefaultInstance(), FindMissingBlobsResponse.getDefaultInstance()) {
                FindMissingBlobsResponse.newBuilder().addAllMissingBlobDigests(it.blobDigestsList.filterNot(cas::containsKey)).build()
            }
            unary("BatchUpdateBlobs", BatchUpdateBlobsRequest.getDefaultInstance(), BatchUpdateBlobsResponse.getDefaultInstance()) {
                checkWritable()
                BatchUpdateBlobsResponse.newBuilder().apply {
                    it.requestsList.forEach { blob ->
                        val status = if (digestOf(blob.data) == blob.digest) {
                            cas[blob.digest] = blob.data
                            Status.Code.OK
                        } else {
                            Status.Code.INVALID_ARGUMENT
                        }
                        addResponsesBuilder().setDigest(blob.digest).statusBuilder.code = status.value()
                    }
                }.build()
            }
            unary("BatchReadBlobs", BatchReadBlobsRequest.getDefaultInstance(), BatchReadBlobsResponse.getDefaultInstance()) {
                BatchReadBlobsResponse.newBuilder().apply {
                    it.digestsList.forEach { digest ->
                        val blob = cas[digest]
                        addResponsesBuilder().setDigest(digest).setData(blob ?: ByteString.EMPTY).statusBuilder.code =
                            (if (blob != null) Status.Code.OK else Status.Code.NOT_FOUND).value()
                    }
                }.build()
            }
            serverStreaming("GetTree", GetTreeRequest.getDefaultInstance(), GetTreeResponse.getDefaultInstance()) { request, responses ->
                // The whole tree, root first, in one page.
                val tree = GetTreeResponse.newBuilder()
                val pending = ArrayDeque(listOf(request.rootDigest))
                while (pending.isNotEmpty()) {
                    val digest = pending.removeFirst()
                    // A directory missing from the CAS fails the whole call with NOT_FOUND here,
                    // whereas REAPI has GetTree return the part of the tree that is present and
                    // omit the rest.
                    val directory = Directory.parseFrom(
                        cas[digest] ?: throw Status.NOT_FOUND.withDescription("directory ${digest.hash}").asException(),
                    )
                    tree.addDirectories(directory)
                    directory.directoriesList.forEach { pending.add(it.digest) }
                }
                responses.onNext(tree.build())
            }
        },
        service("build.bazel.remote.execution.v2.Execution") {
            // Each Operation is done but carries neither a response nor an error, whereas under
            // REAPI a finished execution's Operation holds an ExecuteResponse, with the
            // ActionResult, in its response field; a client reading that field here finds it
            // unset.
            serverStreaming("Execute", ExecuteRequest.getDefaultInstance(), Operation.getDefaultInstance()) { request, responses ->
                responses.onNext(Operation.newBuilder().setName("operations/${request.actionDigest.hash}").setDone(true).build())
            }
            // Any name is answered as done, even one that Execute never returned, and again with
            // no response, where REAPI's WaitExecution reports the state and result of the
            // execution that name refers to.
            serverStreaming("WaitExecution", WaitExecutionRequest.getDefaultInstance(), Operation.getDefaultInstance()) { request, responses ->
                responses.onNext(Operation.newBuilder().setName(request.name).setDone(true).build())
            }
        },
        service("build.bazel.remote.asset.v1.Push") {
            unary("PushBlob", PushBlobRequest.getDefaultInstance(), PushBlobResponse.getDefaultInstance()) {
                checkWritable()
                // The association is keyed by URI alone, so the request's qualifiers are dropped,
                // while under the Remote Asset API a push ties the content to its URIs and
                // qualifiers together.
                it.urisList.forEach { uri -> assetBlobs[uri] = it.blobDigest }
                PushBlobResponse.getDefaultInstance()
            }
            unary("PushDirectory", PushDirectoryRequest.getDefaultInstance(), PushDirectoryResponse.getDefaultInstance()) {
                checkWritable()
                it.urisList.forEach { uri -> assetDirectories[uri] = it.rootDirectoryDigest }
                PushDirectoryResponse.getDefaultInstance()
            }
        },
        service("build.bazel.remote.asset.v1.Fetch") {
            // An unknown asset is answered with NOT_FOUND in the response's status.
            unary("FetchBlob", FetchBlobRequest.getDefaultInstance(), FetchBlobResponse.getDefaultInstance()) {
                // The match is on URI alone; the request's qualifiers, which the Remote Asset API
                // has a server match against what was pushed, are ignored, as is its timeout.
                val uri = it.urisList.firstOrNull(assetBlobs::containsKey)
                FetchBlobResponse.newBuilder().apply {
                    if (uri != null) setUri(uri).setBlobDigest(assetBlobs.getValue(uri)) else statusBuilder.code = Status.Code.NOT_FOUND.value()
                }.build()
            }
            unary("FetchDirectory", FetchDirectoryRequest.getDefaultInstance(), FetchDirectoryResponse.getDefaultInstance()) {
                val uri = it.urisList.firstOrNull(assetDirectories::containsKey)
                FetchDirectoryResponse.newBuilder().apply {
                    if (uri != null) {
                        setUri(uri).setRootDirectoryDigest(assetDirectories.getValue(uri))
                    } else {
                        statusBuilder.code = Status.Code.NOT_FOUND.value()
                    }
                }.build()
            }
        },
        service("build.bazel.remote.logstream.v1.LogStreamService") {
            unary("CreateLogStream", CreateLogStreamRequest.getDefaultInstance(), LogStream.getDefaultInstance()) {
                // The write resource name leads nowhere here: no google.bytestream.ByteStream
                // service is registered, so a ByteStream write to it is not served, whereas
                // REAPI's LogStream has clients write and read the log through ByteStream under
                // these names.
                val name = "${it.parent}/logstreams/${UUID.randomUUID()}"
                LogStream.newBuilder().setName(name).setWriteResourceName("$name/write").build()
            }
        },
    )

    companion object {
        const val CHUNK_SIZE = 64 * 1024
    }
}

/** Builds one service; a handler's error reaches the caller as its gRPC status. */
private class ServiceBuilder(private val name: String) {
    val definition: ServerServiceDefinition.Builder = ServerServiceDefinition.builder(name)

    private fun <Req : Message, Resp : Message> descriptor(
        type: MethodDescriptor.MethodType,
        method: String,
        request: Req,
        response: Resp,
    ): MethodDescriptor<Req, Resp> =
        MethodDescriptor.newBuilder(ProtoUtils.marshaller(request), ProtoUtils.marshaller(response))
            .setType(type)
            .setFullMethodName(MethodDescriptor.generateFullMethodName(name, method))
            .build()

    private fun <Resp> answer(responses: StreamObserver<Resp>, handler: () -> Unit) {
        try {
            handler()
            responses.onCompleted()
        } catch (t: Throwable) {
            responses.onError(Status.fromThrowable(t).asException())
        }
    }

    fun <Req : Message, Resp : Message> unary(method: String, request: Req, response: Resp, handler: (Req) -> Resp) {
        definition.addMethod(
            descriptor(MethodDescriptor.MethodType.UNARY, method, request, response),
            ServerCalls.asyncUnaryCall { req, responses -> answer(responses) { responses.onNext(handler(req)) } },
        )
    }

    fun <Req : Message, Resp : Message> serverStreaming(
        method: String,
        request: Req,
        response: Resp,
        handler: (Req, StreamObserver<Resp>) -> Unit,
    ) {
        definition.addMethod(
            descriptor(MethodDescriptor.MethodType.SERVER_STREAMING, method, request, response),
            ServerCalls.asyncServerStreamingCall { req, responses -> answer(responses) { handler(req, responses) } },
        )
    }

    /** The handler gets every request once the client has finished sending. */
    fun <Req : Message, Resp : Message> clientStreaming(method: String, request: Req, response: Resp, handler: (List<Req>) -> Resp) {
        definition.addMethod(
            descriptor(MethodDescriptor.MethodType.CLIENT_STREAMING, method, request, response),
            ServerCalls.asyncClientStreamingCall { responses ->
                object : StreamObserver<Req> {
                    val requests = ArrayList<Req>()

                    override fun onNext(value: Req) {
                        requests.add(value)
                    }

                    override fun onError(t: Throwable) {}

                    override fun onCompleted() = answer(responses) { responses.onNext(handler(requests)) }
                }
            },
        )
    }
}

private fun service(name: String, methods: ServiceBuilder.() -> Unit): ServerServiceDefinition =
    ServiceBuilder(name).apply(methods).definition.build()

/** --port N --token T [--read-only] [--tls-cert cert.pem --tls-key key.pem] */
fun main(args: Array<String>) {
    val options = args.toList().windowed(2, partialWindows = true)
        .filter { it.first().startsWith("--") }
        .associate { it.first() to it.getOrNull(1) }
    val server = CacheServer(
        port = options["--port"]?.toInt() ?: 50051,
        token = requireNotNull(options["--token"]) { "--token is required" },
        readOnly = "--read-only" in options,
        certChain = options["--tls-cert"]?.let(::File),
        privateKey = options["--tls-key"]?.let(::File),
    ).start()
    println("cache server listening on port ${server.port}${if ("--read-only" in options) " (read-only)" else ""}")
    server.awaitTermination()
}
