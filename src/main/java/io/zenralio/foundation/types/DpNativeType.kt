/*
 * Stores Dp as decimal text, so 16.dp becomes "16.0". Null writes "0.0", and null or unparsable
 * text reads as 0.dp.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.type.INativeType

public class DpNativeType : INativeType<Dp?> {
    override fun toString(input: Dp?): String {
        return input?.value?.toDouble()?.toString() ?: "0.0"
    }

    override fun fromString(input: String?): Dp {
        return Dp(input?.toDoubleOrNull()?.toFloat() ?: 0f)
    }
}
