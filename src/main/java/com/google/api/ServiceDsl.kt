/*
 * Gives builder-style Kotlin code property access to a Service.Builder, where every getter reads
 * from the wrapped builder and every setter writes into it, so the builder holds all the state.
 * Single-valued fields are plain get/set pairs. Each repeated field has two ways in: assigning the
 * list property replaces what the builder held, and calling the same-named vararg function appends
 * to it. Mixing the two depends on order, since an assignment made after some appends discards
 * them.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Api
import com.google.protobuf.Type
import com.google.protobuf.UInt32Value

/**
 * As an inline value class, the wrapper carries nothing besides the builder, so copies of it share
 * that builder and see each other's changes.
 */
@ProtoBuilder
@JvmInline
value class ServiceDsl(val builder: Service.Builder) {
    /**
     * configVersion is a wrapper message, not a raw number, so reading it when it was never set
     * yields the default instance rather than null, as protobuf message getters do.
     */
    var configVersion: UInt32Value
        get() = builder.configVersion
        set(value) {
            builder.configVersion = value
        }
    var name: String
        get() = builder.name
        set(value) {
            builder.name = value
        }
    var id: String
        get() = builder.id
        set(value) {
            builder.id = value
        }
    var title: String
        get() = builder.title
        set(value) {
            builder.title = value
        }
    var producerProjectId: String
        get() = builder.producerProjectId
        set(value) {
            builder.producerProjectId = value
        }
    var documentation: Documentation
        get() = builder.documentation
        set(value) {
            builder.documentation = value
        }
    var backend: Backend
        get() = builder.backend
        set(value) {
            builder.backend = value
        }
    var http: Http
        get() = builder.http
        set(value) {
            builder.http = value
        }
    var quota: Quota
        get() = builder.quota
        set(value) {
            builder.quota = value
        }
    var authentication: Authentication
        get() = builder.authentication
        set(value) {
            builder.authentication = value
        }
    var context: Context
        get() = builder.context
        set(value) {
            builder.context = value
        }
    var usage: Usage
        get() = builder.usage
        set(value) {
            builder.usage = value
        }
    var control: Control
        get() = builder.control
        set(value) {
            builder.control = value
        }
    var billing: Billing
        get() = builder.billing
        set(value) {
            builder.billing = value
        }
    var logging: Logging
        get() = builder.logging
        set(value) {
            builder.logging = value
        }
    var monitoring: Monitoring
        get() = builder.monitoring
        set(value) {
            builder.monitoring = value
        }
    var systemParameters: SystemParameters
        get() = builder.systemParameters
        set(value) {
            builder.systemParameters = value
        }
    var sourceInfo: SourceInfo
        get() = builder.sourceInfo
        set(value) {
            builder.sourceInfo = value
        }
    /**
     * Reading returns the builder's current list, while assigning clears the field first and then
     * adds every value, so apis = listOf(a) after apis(b) leaves just [a].
     */
    var apis: List<Api>
        get() = builder.apisList
        set(values) {
            builder.clearApis()
            builder.addAllApis(values)
        }

    var types: List<Type>
        get() = builder.typesList
        set(values) {
            builder.clearTypes()
            builder.addAllTypes(values)
        }

    /**
     * Fully qualified so that the type is not taken for Kotlin's own Enum class.
     */
    var enums: List<com.google.protobuf.Enum>
        get() = builder.enumsList
        set(values) {
            builder.clearEnums()
            builder.addAllEnums(values)
        }

    var endpoints: List<Endpoint>
        get() = builder.endpointsList
        set(values) {
            builder.clearEndpoints()
            builder.addAllEndpoints(values)
        }

    var logs: List<LogDescriptor>
        get() = builder.logsList
        set(values) {
            builder.clearLogs()
            builder.addAllLogs(values)
        }

    var metrics: List<MetricDescriptor>
        get() = builder.metricsList
        set(values) {
            builder.clearMetrics()
            builder.addAllMetrics(values)
        }

    var monitoredResources: List<MonitoredResourceDescriptor>
        get() = builder.monitoredResourcesList
        set(values) {
            builder.clearMonitoredResources()
            builder.addAllMonitoredResources(values)
        }

    /**
     * Appends without clearing, so after apis = listOf(a), calling apis(b, c) leaves [a, b, c],
     * and calling it with no arguments changes nothing. The vararg functions below work the same
     * way for their fields.
     */
    fun apis(vararg values: Api) {
        builder.addAllApis(values.toList())
    }

    fun types(vararg values: Type) {
        builder.addAllTypes(values.toList())
    }

    fun enums(vararg values: com.google.protobuf.Enum) {
        builder.addAllEnums(values.toList())
    }

    fun endpoints(vararg values: Endpoint) {
        builder.addAllEndpoints(values.toList())
    }

    fun logs(vararg values: LogDescriptor) {
        builder.addAllLogs(values.toList())
    }

    fun metrics(vararg values: MetricDescriptor) {
        builder.addAllMetrics(values.toList())
    }

    /**
     * Like the functions above, it keeps any monitored resources already present and adds the new
     * ones after them.
     */
    fun monitoredResources(vararg values: MonitoredResourceDescriptor) {
        builder.addAllMonitoredResources(values.toList())
    }
}
