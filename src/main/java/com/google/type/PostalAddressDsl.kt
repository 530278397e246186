/*
 * Lets Kotlin code fill a PostalAddress.Builder through properties: every get and set forwards to
 * the wrapped builder, which holds all the state. Lists can be replaced by assignment or extended
 * with the vararg functions.
 */
package com.google.type

import com.google.api.kgax.ProtoBuilder

/**
 * DSL Builder class for PostalAddress
 */

@ProtoBuilder
@JvmInline
public value class PostalAddressDsl(public val builder: PostalAddress.Builder) {

  public var revision: Int
    get() = builder.revision
    set(value) { builder.setRevision(value) }

  public var regionCode: String
    get() = builder.regionCode
    set(value) { builder.setRegionCode(value) }

  public var languageCode: String
    get() = builder.languageCode
    set(value) { builder.setLanguageCode(value) }

  public var postalCode: String
    get() = builder.postalCode
    set(value) { builder.setPostalCode(value) }

  public var sortingCode: String
    get() = builder.sortingCode
    set(value) { builder.setSortingCode(value) }

  public var administrativeArea: String
    get() = builder.administrativeArea
    set(value) { builder.setAdministrativeArea(value) }

  public var locality: String
    get() = builder.locality
    set(value) { builder.setLocality(value) }

  public var sublocality: String
    get() = builder.sublocality
    set(value) { builder.setSublocality(value) }

  public var organization: String
    get() = builder.organization
    set(value) { builder.setOrganization(value) }

  public var addressLines: List<String>
    get() = builder.addressLinesList
    set(values) {
      // Clearing first makes assignment replace the list; without it the new values would be
      // appended after the old ones.
      builder.clearAddressLines()
      builder.addAllAddressLines(values)
    }

  public var recipients: List<String>
    get() = builder.recipientsList
    set(values) {
      builder.clearRecipients()
      builder.addAllRecipients(values)
    }

  /**
   * Appends rather than replaces: after addressLines = listOf("a", "b"), calling addressLines("c")
   * leaves a, b, c.
   */
  public fun addressLines(vararg values: String) {
    builder.addAllAddressLines(values.asList())
  }

  /**
   * Like addressLines, this appends to any recipients already present.
   */
  public fun recipients(vararg values: String) {
    builder.addAllRecipients(values.asList())
  }
}
