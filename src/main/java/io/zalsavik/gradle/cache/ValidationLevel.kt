package io.zalsavik.gradle.cache

/**
 * How a blob's sha256 is checked; lvl is the setting's value and the header sent to the server.
 */
enum class ValidationLevel(val lvl: String?) {
    NONE(null),
    WARNING("warning"),
    ERROR("error"),
}
