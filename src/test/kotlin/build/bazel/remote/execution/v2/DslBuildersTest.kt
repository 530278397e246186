/*
 * Checks the Kotlin protobuf DSL builders. Values set inside requestMetadata, toolDetails and
 * operation must survive into the built message and through a serialise-and-parse round trip. For
 * repeated and map fields, the vararg function appends, while assigning the property clears
 * earlier entries first.
 */
package build.bazel.remote.execution.v2

import com.google.api.Metric
import com.google.api.MetricDsl
import com.google.api.MetricRule
import com.google.api.MetricRuleDsl
import com.google.api.MonitoredResource
import com.google.api.MonitoredResourceDsl
import com.google.api.MonitoredResourceMetadata
import com.google.api.MonitoredResourceMetadataDsl
import com.google.longrunning.listOperationsResponse
import com.google.longrunning.operation
import com.google.rpc.Status
import kotlin.test.Test
import kotlin.test.assertEquals

class DslBuildersTest {
    @Test
    fun `messages built through the DSL read back what was set`() {
        val metadata = requestMetadata {
            toolInvocationId = "invocation"
            toolDetails = toolDetails {
                toolName = "zalsavik"
                toolVersion = "0.0.1"
            }
        }
        // Round-tripping through bytes shows the nested toolDetails was written into the message
        // itself.
        val parsed = RequestMetadata.parseFrom(metadata.toByteArray())
        assertEquals("invocation", parsed.toolInvocationId)
        assertEquals("zalsavik", parsed.toolDetails.toolName)
        assertEquals("0.0.1", parsed.toolDetails.toolVersion)

        val failed = operation {
            name = "operations/1"
            done = true
            error = Status.newBuilder().setCode(5).build()
        }
        assertEquals("operations/1", failed.name)
        // The error set inside the block is readable from the built operation, with its code kept.
        assertEquals(5, failed.error.code)
    }

    @Test
    fun `assigning a repeated field replaces it, the vararg form appends`() {
        val first = operation { name = "a" }
        val second = operation { name = "b" }
        val response = listOperationsResponse {
            operations(first)
            operations(second)
            nextPageToken = "next"
        }
        // Two vararg calls add one operation each, keeping the order they were added.
        assertEquals(listOf(first, second), response.operationsList)
        // Here first is added and then cleared by the assignment, so only second is left.
        assertEquals(listOf(second), listOperationsResponse { operations(first); operations = listOf(second) }.operationsList)
    }

    @Test
    fun `assigning a map field over two or more entries replaces it`() {
        // Each map case first adds two entries through the vararg form, then assigns a one-entry
        // map. Only the assigned entry may remain in the builder.
        val metric = MetricDsl(Metric.newBuilder()).apply { labels("a" to "1", "b" to "2"); labels = mapOf("c" to "3") }
        assertEquals(mapOf("c" to "3"), metric.builder.labelsMap)
        val rule = MetricRuleDsl(MetricRule.newBuilder()).apply { metricCosts("a" to 1L, "b" to 2L); metricCosts = mapOf("c" to 3L) }
        assertEquals(mapOf("c" to 3L), rule.builder.metricCostsMap)
        val resource = MonitoredResourceDsl(MonitoredResource.newBuilder()).apply { labels("a" to "1", "b" to "2"); labels = mutableMapOf("c" to "3") }
        assertEquals(mapOf("c" to "3"), resource.builder.labelsMap)
        val metadata = MonitoredResourceMetadataDsl(MonitoredResourceMetadata.newBuilder())
            .apply { userLabels("a" to "1", "b" to "2"); userLabels = mutableMapOf("c" to "3") }
        assertEquals(mapOf("c" to "3"), metadata.builder.userLabelsMap)
    }
}
