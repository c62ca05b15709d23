/*
 * Hands the manager singleton one converter per Compose type, chaining each provideType call onto
 * the result of the one before. After this runs, block property strings can be turned into layout,
 * color, text and unit values and back. Examples are the Dp and Color strings that the dropdown
 * block passes to blockHandleTypeConverter, such as "8" or "#FF888888". The object keeps no state
 * of its own, and all fourteen pairs end up wherever the manager stores them.
 */
package io.zenralio.foundation.integration.consumer.type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import io.zenralio.core.api.ZenralioManager
import io.zenralio.foundation.types.AlignmentNativeType
import io.zenralio.foundation.types.ColorNativeType
import io.zenralio.foundation.types.ContentScaleNativeType
import io.zenralio.foundation.types.DpNativeType
import io.zenralio.foundation.types.FontWeightNativeType
import io.zenralio.foundation.types.HorizontalAlignmentNativeType
import io.zenralio.foundation.types.HorizontalArrangementNativeType
import io.zenralio.foundation.types.KeyboardTypeNativeType
import io.zenralio.foundation.types.LayoutDirectionNativeType
import io.zenralio.foundation.types.TextAlignNativeType
import io.zenralio.foundation.types.TextOverflowNativeType
import io.zenralio.foundation.types.TextUnitNativeType
import io.zenralio.foundation.types.VerticalAlignmentNativeType
import io.zenralio.foundation.types.VerticalArrangementNativeType

/** Registers every foundation type converter with the shared manager under the type it converts. */
internal object FoundationTypeProvider {

    /**
     * The registrations run in one chained expression, in the order written.
     */
    fun provideTypes() {
        // Alignment and its nested Alignment.Horizontal and Alignment.Vertical are three different
        // class keys, and Arrangement.Horizontal and Arrangement.Vertical are two more. So a value
        // typed Alignment.Vertical is matched with VerticalAlignmentNativeType, not
        // AlignmentNativeType, even though the types are related.
        ZenralioManager.getInstance()
            .provideType(Alignment::class, AlignmentNativeType())
            .provideType(Alignment.Horizontal::class, HorizontalAlignmentNativeType())
            .provideType(Alignment.Vertical::class, VerticalAlignmentNativeType())
            .provideType(Arrangement.Horizontal::class, HorizontalArrangementNativeType())
            .provideType(Arrangement.Vertical::class, VerticalArrangementNativeType())
            .provideType(Color::class, ColorNativeType())
            .provideType(ContentScale::class, ContentScaleNativeType())
            .provideType(Dp::class, DpNativeType())
            .provideType(FontWeight::class, FontWeightNativeType())
            .provideType(KeyboardType::class, KeyboardTypeNativeType())
            .provideType(LayoutDirection::class, LayoutDirectionNativeType())
            .provideType(TextAlign::class, TextAlignNativeType())
            .provideType(TextOverflow::class, TextOverflowNativeType())
            .provideType(TextUnit::class, TextUnitNativeType())
    }
}
