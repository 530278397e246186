package com.google.logging.type

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Duration

/**
 * DSL Wrapper for [[com.google.logging.type.HttpRequest]].
 *
 * A common proto for logging HTTP requests. Only contains semantics
 * defined by the HTTP specification. Product-specific logging
 * information MUST be defined in a separate message.
 *
 */
@ProtoBuilder
@JvmInline
public value class HttpRequestDsl(
	public val builder: com.google.logging.type.HttpRequest.Builder,
) {
	/**
	 * The request method. Examples: `"GET"`, `"HEAD"`, `"PUT"`, `"POST"`.
	 */
	public var requestMethod: String
		get() = builder.getRequestMethod()
		set(`value`) {
			// Writes straight into the wrapped builder. The value class keeps no copy, so the
			// builder and this wrapper always see the same state.
			builder.requestMethod = `value`
		}

	/**
	 * The scheme (http, https), the host name, the path and the query
	 * portion of the URL that was requested.
	 * Example: `"http://example.com/some/info?color=red"`.
	 */
	public var requestUrl: String
		get() = builder.getRequestUrl()
		set(`value`) {
			builder.requestUrl = `value`
		}

	/**
	 * The size of the HTTP request message in bytes, including the request
	 * headers and the request body.
	 */
	public var requestSize: Long
		get() = builder.getRequestSize()
		set(`value`) {
			// Nothing here checks the range. Any Long, including a negative one, goes to the
			// builder unchanged.
			builder.requestSize = `value`
		}

	/**
	 * The response code indicating the status of response.
	 * Examples: 200, 404.
	 */
	public var status: Int
		get() = builder.getStatus()
		set(`value`) {
			// Stored as given. Nothing here limits it to real HTTP codes, so 0 or 999 are
			// accepted.
			builder.status = `value`
		}

	/**
	 * The size of the HTTP response message sent back to the client, in bytes,
	 * including the response headers and the response body.
	 */
	public var responseSize: Long
		get() = builder.getResponseSize()
		set(`value`) {
			builder.responseSize = `value`
		}

	/**
	 * The user agent sent by the client. Example:
	 * `"Mozilla/4.0 (compatible; MSIE 6.0; Windows 98; Q312461; .NET
	 * CLR 1.0.3705)"`.
	 */
	public var userAgent: String
		get() = builder.getUserAgent()
		set(`value`) {
			builder.userAgent = `value`
		}

	/**
	 * The IP address (IPv4 or IPv6) of the client that issued the HTTP
	 * request. Examples: `"192.168.1.1"`, `"FE80::0202:B3FF:FE1E:8329"`.
	 */
	public var remoteIp: String
		get() = builder.getRemoteIp()
		set(`value`) {
			builder.remoteIp = `value`
		}

	/**
	 * The IP address (IPv4 or IPv6) of the origin server that the request was
	 * sent to. Examples: `"192.168.1.1"`, `"FE80::0202:B3FF:FE1E:8329"`.
	 */
	public var serverIp: String
		get() = builder.getServerIp()
		set(`value`) {
			builder.serverIp = `value`
		}

	/**
	 * The referer URL of the request, as defined in the
	 * HTTP/1.1 header field definitions.
	 */
	public var referer: String
		get() = builder.getReferer()
		set(`value`) {
			builder.referer = `value`
		}

	/**
	 * The request processing latency on the server, from the time the request was
	 * received until the response was sent.
	 */
	public var latency: Duration
		get() = builder.getLatency()
		set(`value`) {
			// Replaces the whole Duration message. For 1.5 s, pass one with seconds = 1 and nanos
			// = 500000000.
			builder.latency = `value`
		}

	/**
	 * Whether or not a cache lookup was attempted.
	 */
	public var cacheLookup: Boolean
		get() = builder.getCacheLookup()
		set(`value`) {
			builder.cacheLookup = `value`
		}

	/**
	 * Whether or not an entity was served from cache
	 * (with or without validation).
	 */
	public var cacheHit: Boolean
		get() = builder.getCacheHit()
		set(`value`) {
			builder.cacheHit = `value`
		}

	/**
	 * Whether or not the response was validated with the origin server before
	 * being served from cache. This field is only meaningful if `cache_hit` is
	 * True.
	 */
	public var cacheValidatedWithOriginServer: Boolean
		get() = builder.getCacheValidatedWithOriginServer()
		set(`value`) {
			// Stored separately from cacheHit. Nothing here rejects true while cacheHit is false.
			builder.cacheValidatedWithOriginServer = `value`
		}

	/**
	 * The number of HTTP response bytes inserted into cache. Set only when a
	 * cache fill was attempted.
	 */
	public var cacheFillBytes: Long
		get() = builder.getCacheFillBytes()
		set(`value`) {
			// Set without checking cacheLookup or cacheHit. The builder keeps whatever Long is
			// given.
			builder.cacheFillBytes = `value`
		}

	/**
	 * Protocol used for the request. Examples: "HTTP/1.1", "HTTP/2", "websocket"
	 */
	public var protocol: String
		get() = builder.getProtocol()
		set(`value`) {
			builder.protocol = `value`
		}
}
