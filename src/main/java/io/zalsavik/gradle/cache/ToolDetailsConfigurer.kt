/*
 * Sets the tool name on a ToolDetails builder to gradle.
 */
package io.zalsavik.gradle.cache

import build.bazel.remote.execution.v2.ToolDetails

private object ToolDetailsConfigurer {
    fun configure(builder: ToolDetails.Builder) {
        builder.toolName = "gradle"
    }
}
