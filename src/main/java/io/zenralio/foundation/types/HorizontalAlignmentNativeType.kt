/*
 * Maps the three horizontal Compose alignments to and from the keywords "start", "end" and
 * "centerHorizontally". Null or any other Horizontal value is written as an empty string. Unknown,
 * null or differently cased text reads back as Alignment.Start, so Start is the default when
 * reading.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.Alignment
import io.zenralio.core.api.provider.type.INativeType

public class HorizontalAlignmentNativeType : INativeType<Alignment.Horizontal?> {
    override fun toString(input: Alignment.Horizontal?): String {
        return when (input) {
            Alignment.Start -> {
                "start"
            }

            Alignment.End -> {
                "end"
            }

            Alignment.CenterHorizontally -> {
                "centerHorizontally"
            }

            else -> {
                ""
            }
        }
    }

    override fun fromString(input: String?): Alignment.Horizontal {
        return when (input) {
            "end" -> {
                Alignment.End
            }

            "start" -> {
                Alignment.Start
            }

            "centerHorizontally" -> {
                Alignment.CenterHorizontally
            }

            else -> {
                Alignment.Start
            }
        }
    }
}
