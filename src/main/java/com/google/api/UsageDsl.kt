/*
 * Wraps a Usage builder so Kotlin code can set its requirements, rules and producer notification
 * channel. Assigning a list property replaces its contents, while the vararg functions append.
 */
package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class UsageDsl(public val builder: Usage.Builder) {
  public var requirements: List<String>
    get() = builder.requirementsList
    set(`values`) {
      builder.clearRequirements().addAllRequirements(values)
    }

  public var rules: List<UsageRule>
    get() = builder.rulesList
    set(`values`) {
      builder.clearRules().addAllRules(values)
    }

  public var producerNotificationChannel: String
    get() = builder.producerNotificationChannel
    set(`value`) {
      builder.producerNotificationChannel = value
    }

  /**
   * Keeps requirements already present, so calling requirements("a") and then requirements("b")
   * leaves both in the builder.
   */
  public fun requirements(vararg `values`: String): Unit {
    builder.addAllRequirements(values.toList())
  }

  public fun rules(vararg `values`: UsageRule): Unit {
    builder.addAllRules(values.toList())
  }
}
