/*
 * Converts between nine Compose keyboard types and lowercase or camelCase names for text-field
 * block properties. The names are shared by both directions, so each listed type round-trips. For
 * example, NumberPassword writes "numberPassword" and reads back as NumberPassword.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.text.input.KeyboardType
import io.zenralio.core.api.provider.type.INativeType

public class KeyboardTypeNativeType : INativeType<KeyboardType?> {
    /**
     * A keyboard type that is not among the nine is written as "text" and therefore reads back as
     * Text rather than as itself.
     */
    override fun toString(input: KeyboardType?): String {
        // Other keyboard types, null included, write "text".
        return when (input) {
            KeyboardType.Text -> {
                "text"
            }

            KeyboardType.Ascii -> {
                "ascii"
            }

            KeyboardType.Number -> {
                "number"
            }

            KeyboardType.Phone -> {
                "phone"
            }

            KeyboardType.Uri -> {
                "uri"
            }

            KeyboardType.Email -> {
                "email"
            }

            KeyboardType.Password -> {
                "password"
            }

            KeyboardType.NumberPassword -> {
                "numberPassword"
            }

            KeyboardType.Decimal -> {
                "decimal"
            }

            else -> {
                "text"
            }
        }
    }

    /**
     * Matching is exact, so "Number" or "number_password" does not match and falls to the default.
     * "number", "numberPassword" and "decimal" each map to a separate type.
     */
    override fun fromString(input: String?): KeyboardType {
        // Names are case-sensitive; unknown, empty or null input defaults to KeyboardType.Text.
        return when (input) {
            "text" -> {
                KeyboardType.Text
            }

            "ascii" -> {
                KeyboardType.Ascii
            }

            "number" -> {
                KeyboardType.Number
            }

            "phone" -> {
                KeyboardType.Phone
            }

            "uri" -> {
                KeyboardType.Uri
            }

            "email" -> {
                KeyboardType.Email
            }

            "password" -> {
                KeyboardType.Password
            }

            "numberPassword" -> {
                KeyboardType.NumberPassword
            }

            "decimal" -> {
                KeyboardType.Decimal
            }

            else -> {
                KeyboardType.Text
            }
        }
    }
}
