/*
 * Converts between the nine named Compose font weights and camelCase names for block properties.
 * Both directions share the same names, so SemiBold writes "semiBold" and reads back as SemiBold.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.text.font.FontWeight
import io.zenralio.core.api.provider.type.INativeType

public class FontWeightNativeType : INativeType<FontWeight?> {
    /**
     * FontWeight equality compares the numeric weight, so FontWeight(600) matches SemiBold and
     * writes "semiBold". A weight between the named steps, such as 550, matches no branch and
     * comes back as Normal after a round trip.
     */
    override fun toString(input: FontWeight?): String {
        // Other weights, null included, write "normal".
        return when (input) {
            FontWeight.Thin -> {
                "thin"
            }

            FontWeight.ExtraLight -> {
                "extraLight"
            }

            FontWeight.Light -> {
                "light"
            }

            FontWeight.Normal -> {
                "normal"
            }

            FontWeight.Medium -> {
                "medium"
            }

            FontWeight.SemiBold -> {
                "semiBold"
            }

            FontWeight.Bold -> {
                "bold"
            }

            FontWeight.ExtraBold -> {
                "extraBold"
            }

            FontWeight.Black -> {
                "black"
            }

            else -> {
                "normal"
            }
        }
    }

    /**
     * Only the nine words are recognised. A numeric string such as "700" is not parsed as a weight
     * and gives the default, not Bold.
     */
    override fun fromString(input: String?): FontWeight {
        // Names are case-sensitive; unknown, empty or null input defaults to FontWeight.Normal.
        return when (input) {
            "thin" -> {
                FontWeight.Thin
            }

            "extraLight" -> {
                FontWeight.ExtraLight
            }

            "light" -> {
                FontWeight.Light
            }

            "normal" -> {
                FontWeight.Normal
            }

            "medium" -> {
                FontWeight.Medium
            }

            "semiBold" -> {
                FontWeight.SemiBold
            }

            "bold" -> {
                FontWeight.Bold
            }

            "extraBold" -> {
                FontWeight.ExtraBold
            }

            "black" -> {
                FontWeight.Black
            }

            else -> {
                FontWeight.Normal
            }
        }
    }
}
