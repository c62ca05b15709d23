/*
 * Tests each INativeType converter directly, without a frame. It checks that names read back to
 * the same text and that unknown, empty and null text give each converter's default. It also
 * checks that whole numbers become arrangement spacing, and how colours are parsed and written.
 * roundTrips and fallsBackTo hold the shared checks; each test hands them a fresh converter and
 * its inputs.
 */
package io.zenralio.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.zenralio.core.api.provider.type.INativeType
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypesTest {

    /**
     * Reads each name and writes the result back; passing means both directions agree on that
     * exact spelling.
     */
    private fun <T> roundTrips(type: INativeType<T>, vararg names: String) =
        names.forEach { assertEquals(it, type.toString(type.fromString(it))) }

    /**
     * The message names the converter and the input, so a failure shows which of the three inputs
     * missed the default.
     */
    private fun <T> fallsBackTo(type: INativeType<T>, default: T) =
        listOf("unknown", "", null).forEach { assertEquals("$type reading $it", default, type.fromString(it)) }

    @Test
    fun everyNameRoundTrips() {
        roundTrips(AlignmentNativeType(), "topStart", "topCenter", "topEnd", "centerStart", "center", "centerEnd", "bottomStart", "bottomCenter", "bottomEnd")
        roundTrips(HorizontalAlignmentNativeType(), "start", "centerHorizontally", "end")
        roundTrips(VerticalAlignmentNativeType(), "top", "centerVertically", "bottom")
        roundTrips(HorizontalArrangementNativeType(), "start", "end", "center", "spaceBetween", "spaceAround", "spaceEvenly")
        roundTrips(VerticalArrangementNativeType(), "top", "bottom", "center", "spaceBetween", "spaceAround", "spaceEvenly")
        roundTrips(FontWeightNativeType(), "thin", "extraLight", "light", "normal", "medium", "semiBold", "bold", "extraBold", "black")
        roundTrips(TextOverflowNativeType(), "clip", "ellipsis", "visible")
        roundTrips(KeyboardTypeNativeType(), "text", "ascii", "number", "phone", "uri", "email", "password", "numberPassword", "decimal")
        roundTrips(ContentScaleNativeType(), "none", "crop", "inside", "fit", "fillBounds", "fillWidth", "fillHeight")
        roundTrips(TextAlignNativeType(), "start", "center", "end", "justify")
        // Layout directions are spelled in upper case, unlike the camel-case names the other
        // converters use.
        roundTrips(LayoutDirectionNativeType(), "LTR", "RTL")
        // Numbers are given with a fractional part, in the exact form the round trip must return.
        roundTrips(TextUnitNativeType(), "14.0", "18.5")
        roundTrips(DpNativeType(), "8.0")
    }

    @Test
    fun unknownEmptyAndNullTextFallBackToTheBlocksDefaults() {
        fallsBackTo(AlignmentNativeType(), Alignment.Center)
        fallsBackTo(VerticalAlignmentNativeType(), Alignment.Top)
        fallsBackTo(FontWeightNativeType(), FontWeight.Normal)
        fallsBackTo(TextOverflowNativeType(), TextOverflow.Clip)
        fallsBackTo(KeyboardTypeNativeType(), KeyboardType.Text)
        fallsBackTo(TextUnitNativeType(), 14.sp)
        // The vertical arrangement's default is a zero spacing, not a named arrangement such as
        // top.
        fallsBackTo(VerticalArrangementNativeType(), Arrangement.spacedBy(0.dp))
        fallsBackTo(ContentScaleNativeType(), ContentScale.None)
        fallsBackTo(TextAlignNativeType(), TextAlign.Unspecified)
        fallsBackTo(LayoutDirectionNativeType(), LayoutDirection.Ltr)
        fallsBackTo(ColorNativeType(), Color.Transparent)
    }

    @Test
    fun wholeNumbersAreArrangementSpacingsInDp() {
        // A whole number reads as spacing, so "8" gives spacedBy(8.dp) in both directions. "8.5"
        // is not a whole number and falls back to the zero-spacing default.
        assertEquals(Arrangement.spacedBy(8.dp), HorizontalArrangementNativeType().fromString("8"))
        assertEquals(Arrangement.spacedBy(8.dp), VerticalArrangementNativeType().fromString("8"))
        assertEquals(Arrangement.spacedBy(0.dp), VerticalArrangementNativeType().fromString("8.5"))
    }

    @Test
    fun coloursAreReadWithAndWithoutAlphaAndWrittenWithIt() {
        val color = ColorNativeType()
        // Eight hex digits read as alpha, then red, green and blue, so "#80FF0000" is red at alpha
        // 0x80; six digits read as opaque.
        assertEquals(Color(0x80FF0000), color.fromString("#80FF0000"))
        assertEquals(Color.Red, color.fromString("#FF0000"))
        // Writing always gives eight digits with alpha first, and null writes fully transparent
        // black.
        assertEquals("#FFFF0000", color.toString(Color.Red))
        assertEquals("#00000000", color.toString(null))
    }
}
