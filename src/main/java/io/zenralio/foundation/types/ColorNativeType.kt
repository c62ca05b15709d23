/*
 * Converts Compose colors to and from "#AARRGGBB" hex text. Any failure, such as null input or
 * text that parseColor rejects, gives fully transparent black instead of an exception.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.graphics.Color
import io.zenralio.core.api.provider.type.INativeType

public class ColorNativeType : INativeType<Color?> {
    override fun toString(input: Color?): String {
        return try {
            requireNotNull(input)

            // Each channel is scaled to 0..255 and truncated, so an alpha of 0.5 gives 127.5, then
            // 127, written as 7F.
            val a = (input.alpha * 255).toInt()
            val r = (input.red * 255).toInt()
            val g = (input.green * 255).toInt()
            val b = (input.blue * 255).toInt()

            // Written as #AARRGGBB
            String.format("#%02X%02X%02X%02X", a, r, g, b)
        } catch (exception: Exception) {
            "#00000000"
        }
    }

    override fun fromString(input: String?): Color {
        return try {
            requireNotNull(input)
            Color(android.graphics.Color.parseColor(input))
        } catch (exception: Exception) {
            Color.Transparent
        }
    }
}
