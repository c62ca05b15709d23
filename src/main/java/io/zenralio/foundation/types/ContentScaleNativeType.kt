/*
 * Maps the seven named Compose ContentScale values to and from fixed keywords, so a scale chosen
 * in code can be stored as text and restored. Null or any other ContentScale is written as an
 * empty string. Unknown or null text is read back as ContentScale.None, so those cases return as
 * None.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.layout.ContentScale
import io.zenralio.core.api.provider.type.INativeType

public class ContentScaleNativeType : INativeType<ContentScale?> {
    override fun toString(input: ContentScale?): String {
        return when (input) {
            ContentScale.None -> {
                "none"
            }

            ContentScale.Crop -> {
                "crop"
            }

            ContentScale.Inside -> {
                "inside"
            }

            ContentScale.Fit -> {
                "fit"
            }

            ContentScale.FillBounds -> {
                "fillBounds"
            }

            ContentScale.FillWidth -> {
                "fillWidth"
            }

            ContentScale.FillHeight -> {
                "fillHeight"
            }

            else -> {
                ""
            }
        }
    }

    override fun fromString(input: String?): ContentScale {
        // Matching is case-sensitive, so "Crop" does not match "crop" and yields None.
        return when (input) {
            "none" -> {
                ContentScale.None
            }

            "crop" -> {
                ContentScale.Crop
            }

            "inside" -> {
                ContentScale.Inside
            }

            "fit" -> {
                ContentScale.Fit
            }

            "fillBounds" -> {
                ContentScale.FillBounds
            }

            "fillWidth" -> {
                ContentScale.FillWidth
            }

            "fillHeight" -> {
                ContentScale.FillHeight
            }

            else -> {
                ContentScale.None
            }
        }
    }
}
