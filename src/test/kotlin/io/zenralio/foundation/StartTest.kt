/*
 * Checks that after initialize a frame draws one block of each foundation type, and that a
 * converter is registered for each Compose value class the blocks read. Every block that shows
 * text is bound to a variable named after its own type, and that variable's value is the same
 * name. Finding that text on screen therefore proves the block drew. Blocks without text are found
 * by semantics or by lookup.
 */
package io.zenralio.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import io.zenralio.core.api.ZenralioManager
import org.junit.Assert.assertNotNull
import org.junit.Test

class StartTest : FrameTest() {

    @Test
    fun afterTheStartAFrameDrawsEveryBlockAndEveryConverterIsFound() {
        // Wraps one text in a container keyed by its type, so the container shows up only as that
        // inner text; the length data names the variable "one", which holds "1".
        fun inside(type: String) = block(type, type, data = mapOf("length" to "one"), content = listOf(text("in$type", type)))
        setFrame(
            text("text", "NATIVE_TEXT"),
            block("button", "NATIVE_BUTTON", data = mapOf("text" to "NATIVE_BUTTON")),
            block("field", "NATIVE_TEXT_FIELD", data = mapOf("text" to "NATIVE_TEXT_FIELD")),
            block("checkbox", "NATIVE_CHECKBOX"),
            block("radio", "NATIVE_RADIO_GROUP", data = mapOf("length" to "one")),
            block("image", "NATIVE_IMAGE", data = mapOf("contentDescription" to "NATIVE_IMAGE")),
            block("spacer", "NATIVE_SPACER"),
            inside("NATIVE_BOX"), inside("NATIVE_COLUMN"), inside("NATIVE_ROW"), inside("NATIVE_LAZY_COLUMN"), inside("NATIVE_LAZY_ROW"),
            variables = listOf("NATIVE_TEXT", "NATIVE_BUTTON", "NATIVE_TEXT_FIELD", "NATIVE_IMAGE", "NATIVE_BOX", "NATIVE_COLUMN", "NATIVE_ROW", "NATIVE_LAZY_COLUMN", "NATIVE_LAZY_ROW")
                .associateWith { it } + ("one" to "1"),
        )
        for (shown in listOf("NATIVE_TEXT", "NATIVE_BUTTON", "NATIVE_TEXT_FIELD", "NATIVE_BOX", "NATIVE_COLUMN", "NATIVE_ROW", "NATIVE_LAZY_COLUMN", "NATIVE_LAZY_ROW")) {
            rule.onNodeWithText(shown).assertExists()
        }
        // The image, checkbox and radio group carry no text, so they are found by content
        // description, toggleable semantics and selectable semantics.
        rule.onNodeWithContentDescription("NATIVE_IMAGE").assertExists()
        rule.onNode(isToggleable()).assertExists()
        rule.onNode(isSelectable()).assertExists()
        // A spacer draws nothing to find, so only its registration is checked.
        assertNotNull(ZenralioManager.getInstance().findBlock("NATIVE_SPACER"))

        val types = listOf(
            Alignment::class, Alignment.Horizontal::class, Alignment.Vertical::class, Arrangement.Horizontal::class,
            Arrangement.Vertical::class, Color::class, ContentScale::class, Dp::class, FontWeight::class, KeyboardType::class,
            LayoutDirection::class, TextAlign::class, TextOverflow::class, TextUnit::class,
        )
        // The class name, given as the message, tells which class findType returned no converter
        // for.
        for (type in types) assertNotNull(type.toString(), ZenralioManager.getInstance().findType(type))
    }
}
