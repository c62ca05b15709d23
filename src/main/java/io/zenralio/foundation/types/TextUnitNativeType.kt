package io.zenralio.foundation.types

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.zenralio.core.api.provider.type.INativeType

public class TextUnitNativeType : INativeType<TextUnit?> {
    override fun toString(input: TextUnit?): String {
        // Sizes in sp are written as their number; null and sizes in em or unspecified write
        // "14.0", the blocks' default.
        return if (input != null && input.isSp) {
            input.value.toDouble().toString()
        } else {
            "14.0"
        }
    }

    override fun fromString(input: String?): TextUnit {
        // A number is a size in sp; null or text that is not a number gives the blocks' default,
        // 14.sp.
        return (input?.toFloatOrNull() ?: 14f).sp
    }
}
