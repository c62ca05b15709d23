/*
 * Converts between Compose's nine fixed two-axis alignments and the camelCase names used in block
 * properties. toString and fromString use the same nine names, so each of the nine survives a
 * round trip. For example, BottomEnd writes "bottomEnd", which reads back as BottomEnd.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.Alignment
import io.zenralio.core.api.provider.type.INativeType

public class AlignmentNativeType : INativeType<Alignment?> {
    /**
     * The when compares with equals, so only an alignment equal to one of the nine constants
     * writes its own name. An alignment with a bias such as 0.5 matches none of them and is
     * written as the default, so it does not come back as itself.
     */
    override fun toString(input: Alignment?): String {
        // Other alignments, null included, write "center".
        return when (input) {
            Alignment.TopStart -> {
                "topStart"
            }

            Alignment.TopCenter -> {
                "topCenter"
            }

            Alignment.TopEnd -> {
                "topEnd"
            }

            Alignment.CenterStart -> {
                "centerStart"
            }

            Alignment.Center -> {
                "center"
            }

            Alignment.CenterEnd -> {
                "centerEnd"
            }

            Alignment.BottomStart -> {
                "bottomStart"
            }

            Alignment.BottomCenter -> {
                "bottomCenter"
            }

            Alignment.BottomEnd -> {
                "bottomEnd"
            }

            else -> {
                "center"
            }
        }
    }

    /**
     * Because the parameter is String?, a property that was never set can be passed in directly.
     * For example, "TopStart" with a capital T does not match and falls through to the default.
     */
    override fun fromString(input: String?): Alignment {
        // Names are case-sensitive; unknown, empty or null input defaults to Alignment.Center,
        // the blocks' default.
        return when (input) {
            "topStart" -> {
                Alignment.TopStart
            }

            "topCenter" -> {
                Alignment.TopCenter
            }

            "topEnd" -> {
                Alignment.TopEnd
            }

            "centerStart" -> {
                Alignment.CenterStart
            }

            "center" -> {
                Alignment.Center
            }

            "centerEnd" -> {
                Alignment.CenterEnd
            }

            "bottomStart" -> {
                Alignment.BottomStart
            }

            "bottomCenter" -> {
                Alignment.BottomCenter
            }

            "bottomEnd" -> {
                Alignment.BottomEnd
            }

            else -> {
                Alignment.Center
            }
        }
    }
}
