/*
 * Gives Kotlin code property-style access to a Command.Builder: each property reads from or writes
 * straight to the wrapped builder, so changes show up in the message later built from it. For
 * repeated fields, assigning a list replaces the current entries, while the vararg function of the
 * same name appends. As a value class it can be passed as the builder itself at runtime, and
 * @JvmSynthetic keeps the accessors out of Java's view.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class CommandDsl internal constructor(
  @PublishedApi internal val builder: Command.Builder
) {
  public var platform: Platform
    @JvmSynthetic
    get() = builder.getPlatform()

    @JvmSynthetic
    set(value) {
      builder.platform = value
    }

  public var workingDirectory: String
    @JvmSynthetic
    get() = builder.getWorkingDirectory()

    @JvmSynthetic
    set(value) {
      builder.workingDirectory = value
    }

  public var arguments: List<String>
    @JvmSynthetic
    get() = builder.getArgumentsList()

    @JvmSynthetic
    set(values) {
      // Clears before adding, so after arguments("x", "y") the assignment arguments = listOf("a")
      // leaves just ["a"].
      builder.clearArguments().addAllArguments(values)
    }

  public fun arguments(vararg values: String) {
    // Appends without clearing: arguments("a") then arguments("b") gives ["a", "b"]; the other
    // vararg functions below work the same way.
    builder.addAllArguments(values.toList())
  }

  public var environmentVariables: List<Command.EnvironmentVariable>
    @JvmSynthetic
    get() = builder.getEnvironmentVariablesList()

    @JvmSynthetic
    set(values) {
      builder.clearEnvironmentVariables().addAllEnvironmentVariables(values)
    }

  public fun environmentVariables(vararg values: Command.EnvironmentVariable) {
    builder.addAllEnvironmentVariables(values.toList())
  }

  public var outputFiles: List<String>
    @JvmSynthetic
    get() = builder.getOutputFilesList()

    @JvmSynthetic
    set(values) {
      builder.clearOutputFiles().addAllOutputFiles(values)
    }

  public fun outputFiles(vararg values: String) {
    builder.addAllOutputFiles(values.toList())
  }

  public var outputDirectories: List<String>
    @JvmSynthetic
    get() = builder.getOutputDirectoriesList()

    @JvmSynthetic
    set(values) {
      builder.clearOutputDirectories().addAllOutputDirectories(values)
    }

  public fun outputDirectories(vararg values: String) {
    builder.addAllOutputDirectories(values.toList())
  }

  public var outputPaths: List<String>
    @JvmSynthetic
    get() = builder.getOutputPathsList()

    @JvmSynthetic
    set(values) {
      builder.clearOutputPaths().addAllOutputPaths(values)
    }

  public fun outputPaths(vararg values: String) {
    builder.addAllOutputPaths(values.toList())
  }

  public var outputNodeProperties: List<String>
    @JvmSynthetic
    get() = builder.getOutputNodePropertiesList()

    @JvmSynthetic
    set(values) {
      // Uses the same clear-then-add pattern as the other list setters, so assigning an empty list
      // leaves the field empty.
      builder.clearOutputNodeProperties().addAllOutputNodeProperties(values)
    }

  public fun outputNodeProperties(vararg values: String) {
    builder.addAllOutputNodeProperties(values.toList())
  }
}
