/*
 * Converts vertical arrangements to and from the names that blocks use. The six named Arrangement
 * objects map both ways by name, and any other text that is read in becomes a spacedBy
 * arrangement.
 */
package io.zenralio.foundation.types

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import io.zenralio.core.api.provider.type.INativeType

public class VerticalArrangementNativeType : INativeType<Arrangement.Vertical?> {
    override fun toString(input: Arrangement.Vertical?): String {
        // Matching is by equality with the Arrangement objects, so a spacedBy arrangement, which
        // is none of them, takes the else branch.
        return when (input) {
            Arrangement.Top -> {
                "top"
            }

            Arrangement.Bottom -> {
                "bottom"
            }

            Arrangement.Center -> {
                "center"
            }

            Arrangement.SpaceBetween -> {
                "spaceBetween"
            }

            Arrangement.SpaceAround -> {
                "spaceAround"
            }

            Arrangement.SpaceEvenly -> {
                "spaceEvenly"
            }

            else -> {
                ""
            }
        }
    }

    override fun fromString(input: String?): Arrangement.Vertical {
        // Only whole numbers count as spacing: "12" gives spacedBy(12.dp), while "12.5", null or
        // an unknown name gives spacedBy(0.dp).
        return when (input) {
            "top" -> {
                Arrangement.Top
            }

            "bottom" -> {
                Arrangement.Bottom
            }

            "center" -> {
                Arrangement.Center
            }

            "spaceBetween" -> {
                Arrangement.SpaceBetween
            }

            "spaceAround" -> {
                Arrangement.SpaceAround
            }

            "spaceEvenly" -> {
                Arrangement.SpaceEvenly
            }

            else -> {
                // Any other value is read as a spacing in dp
                Arrangement.spacedBy(input?.toIntOrNull()?.dp ?: 0.dp)
            }
        }
    }
}
