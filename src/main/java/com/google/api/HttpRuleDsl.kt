package com.google.api

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class HttpRuleDsl(
  public val builder: HttpRule.Builder,
) {
  /**
   * Selects a method to which this rule applies.
   */
  public inline
      var selector: String
    get() = builder.selector
    set(`value`) {
      builder.selector = value
    }
  /**
   * Maps to HTTP GET.
   */
  public inline
      /**
       * Backticks keep the name apart from the get accessor keyword. get through custom share
       * HttpRule's pattern oneof, so setting one clears the others.
       */
      var `get`: String
    get() = builder.`get`
    set(`value`) {
      builder.`get` = value
    }
  /**
   * Maps to HTTP PUT.
   */
  public inline
      var put: String
    get() = builder.put
    set(`value`) {
      builder.put = value
    }
  /**
   * Maps to HTTP POST.
   */
  public inline
      var post: String
    get() = builder.post
    set(`value`) {
      builder.post = value
    }
  /**
   * Maps to HTTP DELETE.
   */
  public inline
      var delete: String
    get() = builder.delete
    set(`value`) {
      builder.delete = value
    }
  /**
   * Maps to HTTP PATCH.
   */
  public inline
      var patch: String
    get() = builder.patch
    set(`value`) {
      builder.patch = value
    }
  /**
   * The custom pattern, used for an HTTP method that has no field of its own.
   */
  public inline
      var custom: CustomHttpPattern
    get() = builder.custom
    set(`value`) {
      builder.custom = value
    }
  /**
   * The name of the request field whose value is mapped to the HTTP request
   * body.
   */
  public inline
      var body: String
    get() = builder.body
    set(`value`) {
      builder.body = value
    }
  /**
   * The name of the response field whose value is mapped to the HTTP
   * response body.
   */
  public inline
      var responseBody: String
    get() = builder.responseBody
    set(`value`) {
      builder.responseBody = value
    }
  /**
   * Additional HTTP bindings for the selector. Setting it replaces all
   * existing bindings.
   */
  public inline
      var additionalBindings: List<com.google.api.HttpRule>
    get() = builder.additionalBindingsList
    set(values) {
      // Clearing first makes assignment a replacement; addAll alone would keep the old bindings
      // ahead of the new ones.
      builder.clearAdditionalBindings().addAllAdditionalBindings(values)
    }

  /**
   * Appends additional HTTP bindings for the selector.
   */
  public inline fun additionalBindings(vararg values: com.google.api.HttpRule) {
    // Unlike assignment, this keeps existing bindings; the vararg array is copied into a list for
    // addAll.
    builder.addAllAdditionalBindings(values.toList())
  }
}
