/*
 * Maps four Compose text alignments to and from lowercase keywords, with "unspecified" covering
 * everything else. Null, Left, Right and Unspecified are all written as "unspecified". Any text
 * other than the four exact keywords, including null or different casing, reads back as
 * TextAlign.Unspecified.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.text.style.TextAlign
import io.zenralio.core.api.provider.type.INativeType

public class TextAlignNativeType : INativeType<TextAlign?> {
    override fun toString(input: TextAlign?): String {
        return when (input) {
            TextAlign.Start -> {
                "start"
            }

            TextAlign.Center -> {
                "center"
            }

            TextAlign.End -> {
                "end"
            }

            TextAlign.Justify -> {
                "justify"
            }

            else -> {
                "unspecified"
            }
        }
    }

    override fun fromString(input: String?): TextAlign {
        return when (input) {
            "start" -> {
                TextAlign.Start
            }

            "center" -> {
                TextAlign.Center
            }

            "end" -> {
                TextAlign.End
            }

            "justify" -> {
                TextAlign.Justify
            }

            else -> {
                TextAlign.Unspecified
            }
        }
    }
}
