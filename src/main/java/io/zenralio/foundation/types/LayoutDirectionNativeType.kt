/*
 * Stores a Compose layout direction as "RTL" or "LTR", and null is written as "LTR". Reading
 * accepts "rtl" in any case and treats every other value, null included, as Ltr.
 */
package io.zenralio.foundation.types

import androidx.compose.ui.unit.LayoutDirection
import io.zenralio.core.api.provider.type.INativeType

public class LayoutDirectionNativeType : INativeType<LayoutDirection?> {
    override fun toString(input: LayoutDirection?): String {
        return if (input === LayoutDirection.Rtl) {
            "RTL"
        } else {
            "LTR"
        }
    }

    override fun fromString(input: String?): LayoutDirection {
        return if (input?.uppercase() == "RTL") {
            LayoutDirection.Rtl
        } else {
            LayoutDirection.Ltr
        }
    }
}
