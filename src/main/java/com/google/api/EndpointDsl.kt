package com.google.api

import com.google.api.kgax.ProtoBuilder

/**
 * `Endpoint` describes a network address of a service that serves a set of
 * APIs. It is commonly known as a service endpoint. A service may expose
 * any number of service endpoints, and all service endpoints share the same
 * service definition, such as quota limits and monitoring.
 *
 * In proto and JSON representation, an endpoint is described by a structure
 * like the following:
 * <pre>{@code
 * endpoints:
 *   - name: calendar.googleapis.com
 *     target: "calendar.example.compute.cloud.goog.com."
 *     description: Deprecated: The calendar endpoint of the service.
 *   - name: calendar.googleapis.com
 *     aliases:
 *       - calendar-json.googleapis.com
 *     target: "calendar.example.compute.cloud.goog.com."
 *     allow_cors: true
 * }</pre>
 */
@ProtoBuilder
@JvmInline
value class EndpointDsl(val builder: Endpoint.Builder) {
    /**
     * The canonical name of this endpoint.
     */
    inline var name: String
        get() = builder.name
        set(value) {
            builder.name = value
        }

    /**
     * DEPRECATED: This field is no longer supported. Instead of using aliases,
     * please specify multiple [google.api.Endpoint][] for each of the intended
     * aliases.
     *
     * Additional names that this endpoint will be hosted on.
     */
    inline var aliases: List<String>
        get() = builder.aliasesList
        set(values) {
            // Clearing first makes assignment replace the aliases; aliases() below appends
            // instead.
            builder.clearAliases()
            builder.addAllAliases(values)
        }

    /**
     * The specification of an Internet routable address of API frontend that will
     * handle requests to this [API Endpoint][google.api.Endpoint]. It should be
     * either a valid IPv4 address or a fully-qualified domain name.
     */
    inline var target: String
        get() = builder.target
        set(value) {
            // No IPv4 or domain-name validation happens here; any string is stored as given.
            builder.target = value
        }

    /**
     * Allowing CORS, aka cross-domain traffic, would allow the backends served
     * under this endpoint to receive and respond to HTTP OPTIONS requests. The
     * response will be used by the browser to determine whether the subsequent
     * cross-origin request is allowed to proceed.
     */
    inline var allowCors: Boolean
        get() = builder.allowCors
        set(value) {
            // A plain flag; false is the proto default, so assigning false matches never setting
            // it.
            builder.allowCors = value
        }

    /**
     * Features enabled on this endpoint.
     */
    inline var features: List<String>
        get() = builder.featuresList
        set(values) {
            // Same as aliases: assigning an empty list removes every feature, while features()
            // only adds.
            builder.clearFeatures()
            builder.addAllFeatures(values)
        }

    /**
     * Appends without removing duplicates, so repeating a name stores it twice.
     */
    inline fun aliases(vararg values: String) {
        builder.addAllAliases(values.toList())
    }

    /**
     * Appends to existing features; a call with no arguments leaves the list unchanged.
     */
    inline fun features(vararg values: String) {
        builder.addAllFeatures(values.toList())
    }
}
