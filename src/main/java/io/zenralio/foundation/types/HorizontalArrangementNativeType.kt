/*
 * Maps the six named horizontal Compose arrangements to and from keywords, and treats any other
 * text as a fixed gap between children. Null or any other arrangement, including one built with
 * spacedBy, is written as an empty string, which reads back as spacedBy(0.dp).
 */
package io.zenralio.foundation.types

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import io.zenralio.core.api.provider.type.INativeType

public class HorizontalArrangementNativeType : INativeType<Arrangement.Horizontal?> {
    override fun toString(input: Arrangement.Horizontal?): String {
        return when (input) {
            Arrangement.Start -> {
                "start"
            }

            Arrangement.End -> {
                "end"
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

    /**
     * Keywords are case-sensitive, and only whole numbers become spacing. "8" gives
     * spacedBy(8.dp), while "8.5", null or "Center" give spacedBy(0.dp).
     */
    override fun fromString(input: String?): Arrangement.Horizontal {
        return when (input) {
            "start" -> {
                Arrangement.Start
            }

            "end" -> {
                Arrangement.End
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
