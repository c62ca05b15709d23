/*
 * Converts the three Compose text overflow modes to lowercase names for block properties and back.
 * The names are shared, so each of the three round-trips, for example Ellipsis to "ellipsis" and
 * back.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.text.style.TextOverflow
import io.zenralio.core.api.provider.type.INativeType

public class TextOverflowNativeType : INativeType<TextOverflow?> {
    /**
     * Any overflow other than the three listed, not only null, also reaches the else branch and
     * writes "clip".
     */
    override fun toString(input: TextOverflow?): String {
        // Null writes "clip".
        return when (input) {
            TextOverflow.Clip -> {
                "clip"
            }

            TextOverflow.Ellipsis -> {
                "ellipsis"
            }

            TextOverflow.Visible -> {
                "visible"
            }

            else -> {
                "clip"
            }
        }
    }

    override fun fromString(input: String?): TextOverflow {
        // Names are case-sensitive; unknown, empty or null input defaults to TextOverflow.Clip.
        return when (input) {
            "clip" -> {
                TextOverflow.Clip
            }

            "ellipsis" -> {
                TextOverflow.Ellipsis
            }

            "visible" -> {
                TextOverflow.Visible
            }

            else -> {
                TextOverflow.Clip
            }
        }
    }
}
