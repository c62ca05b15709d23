/*
 * Converts the three vertical alignments that Compose uses for single-axis placement, such as a
 * Row's verticalAlignment, to names and back. The shared names make each round-trip, for example
 * CenterVertically to "centerVertically".
 */
package io.zenralio.foundation.types

import androidx.compose.ui.Alignment
import io.zenralio.core.api.provider.type.INativeType

public class VerticalAlignmentNativeType : INativeType<Alignment.Vertical?> {
    /**
     * Any other Alignment.Vertical, such as one with a custom bias, reaches the else branch and
     * reads back as Top.
     */
    override fun toString(input: Alignment.Vertical?): String {
        // Other alignments, null included, write "top".
        return when (input) {
            Alignment.Top -> {
                "top"
            }

            Alignment.CenterVertically -> {
                "centerVertically"
            }

            Alignment.Bottom -> {
                "bottom"
            }

            else -> {
                "top"
            }
        }
    }

    override fun fromString(input: String?): Alignment.Vertical {
        // Names are case-sensitive; unknown, empty or null input defaults to Alignment.Top.
        return when (input) {
            "top" -> {
                Alignment.Top
            }

            "centerVertically" -> {
                Alignment.CenterVertically
            }

            "bottom" -> {
                Alignment.Bottom
            }

            else -> {
                Alignment.Top
            }
        }
    }
}
