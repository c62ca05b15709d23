/*
 * Draws one block of each kind in a frame and drives it as a user would, by clicking, typing or
 * choosing, then checks the semantics tree. For the image, it checks real pixels. Several tests
 * bind a block to variables and attach a trigger that writes a status variable. Seeing the new
 * status text shows that the interaction reached the block's event. Each test builds its own
 * variable map, so no state carries over between tests.
 */
package io.zenralio.foundation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/**
 * Native graphics mode makes view.draw in pixelAt paint real pixels, which the image test compares
 * with green.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlocksTest : FrameTest() {

    @Test
    fun textShowsItsVariable() {
        setFrame(text("t", "greeting"), variables = mapOf("greeting" to "Hello"))
        rule.onNodeWithText("Hello").assertExists()
    }

    @Test
    fun buttonShowsItsTextAndIsDisabledByItsVariable() {
        // The enable variable holds "FALSE" in capitals, and the button is still disabled by it.
        setFrame(
            block("b", "NATIVE_BUTTON", data = mapOf("text" to "label", "enable" to "enabled")),
            variables = mapOf("label" to "Send", "enabled" to "FALSE"),
        )
        rule.onNodeWithText("Send").assertIsNotEnabled()
    }

    @Test
    fun typingInTextFieldWritesItsVariableAndRunsItsAction() {
        setFrame(
            block("f", "NATIVE_TEXT_FIELD", data = mapOf("text" to "name"), events = mapOf("onTextChange" to changeVariable("status", "typed"))),
            text("s", "status"),
            variables = mapOf("name" to "", "status" to ""),
        )
        // performTextInput types into the one node that accepts text input.
        rule.onNode(hasSetTextAction()).performTextInput("Bob")
        // The field shows only what its variable holds, so "Bob" went through the variable.
        rule.onNode(hasSetTextAction()).assert(hasText("Bob"))
        rule.onNodeWithText("typed").assertExists()
    }

    @Test
    fun checkingTheBoxWritesItsVariableAndRunsItsAction() {
        setFrame(
            block("c", "NATIVE_CHECKBOX", data = mapOf("isChecked" to "agree"), events = mapOf("onChange" to changeVariable("status", "changed"))),
            text("s", "status"),
            variables = mapOf("agree" to "false", "status" to ""),
        )
        // Starting from "false", one click must turn the box on and also run its onChange trigger.
        rule.onNode(isToggleable()).performClick()
        rule.onNode(isToggleable()).assertIsOn()
        rule.onNodeWithText("changed").assertExists()
    }

    @Test
    fun selectingAnOptionWritesTheSelectedIndexAndRunsTheAction() {
        // Each option text has {index} replaced by the item's index, so the three items read
        // "Option 0" to "Option 2". The content list is offered as the itemContent slot.
        setFrame(
            block(
                "r", "NATIVE_RADIO_GROUP",
                data = mapOf("length" to "count", "selectedIndex" to "selected"),
                content = listOf(text("option", "optionText")),
                events = mapOf("onSelect" to changeVariable("status", "selected")),
                slot = "itemContent",
            ),
            text("s", "status"),
            variables = mapOf("count" to "3", "selected" to "0", "optionText" to "Option {index}", "status" to ""),
        )
        // Clicking the last option selects index 2. assertIsSelected then shows that the redraw
        // picked up the new index.
        rule.onNodeWithText("Option 2").performClick()
        rule.onNodeWithText("Option 2").assertIsSelected()
        rule.onNodeWithText("selected").assertExists()
    }

    @Test
    fun choosingFromTheDropdownWritesTheSelectedIndexAndRunsTheAction() {
        // This follows NativeDropdownBlock: handleOnSelect writes 2 into selected as the string
        // "2" and then invokes onSelect, which sets status to "chosen".
        setFrame(
            block(
                "d", "NATIVE_DROPDOWN",
                data = mapOf("length" to "count", "selectedIndex" to "selected"),
                content = listOf(text("option", "optionText")),
                events = mapOf("onSelect" to changeVariable("status", "chosen")),
                slot = "itemContent",
            ),
            text("s", "status"),
            variables = mapOf("count" to "3", "selected" to "0", "optionText" to "Fruit {index}", "status" to ""),
        )
        // Closed, the dropdown shows only the selected item; a click opens the menu of all three.
        rule.onNodeWithText("Fruit 2").assertDoesNotExist()
        rule.onNodeWithText("Fruit 0").performClick()
        // Choosing an item closes the menu. Afterwards only the new selection "Fruit 2" is shown,
        // and "Fruit 0" has gone from the closed dropdown.
        rule.onNodeWithText("Fruit 2").performClick()
        rule.onNodeWithText("Fruit 0").assertDoesNotExist()
        rule.onNodeWithText("Fruit 2").assertExists()
        rule.onNodeWithText("chosen").assertExists()
    }

    @Test
    fun repeatingBlocksDrawTheirContentSlotLengthTimes() {
        // The length variables give two, three and two items. The column, lazy column and lazy row
        // each draw their single content block that many times, with {index} numbering each copy
        // from 0.
        setFrame(
            block("col", "NATIVE_COLUMN", data = mapOf("length" to "two"), content = listOf(text("c", "cText"))),
            // No length variable: the content is drawn once.
            block("row", "NATIVE_ROW", content = listOf(text("r", "rText"))),
            block("lazyCol", "NATIVE_LAZY_COLUMN", data = mapOf("length" to "three"), content = listOf(text("l", "lText"))),
            block("lazyRow", "NATIVE_LAZY_ROW", data = mapOf("length" to "two"), content = listOf(text("h", "hText"))),
            variables = mapOf("two" to "2", "three" to "3", "cText" to "C{index}", "rText" to "R{index}", "lText" to "L{index}", "hText" to "H{index}"),
        )
        for (shown in listOf("C0", "C1", "R0", "L0", "L1", "L2", "H0", "H1")) rule.onNodeWithText(shown).assertExists()
        // The missing C2, R1 and L3 show that no block draws one item more than its length.
        rule.onNodeWithText("C2").assertDoesNotExist()
        rule.onNodeWithText("R1").assertDoesNotExist()
        rule.onNodeWithText("L3").assertDoesNotExist()
    }

    @Test
    fun clickingTheBoxRunsItsAction() {
        // The box's onClick rewrites the same variable that its inner text shows, so the new text
        // proves that the click ran the action.
        setFrame(
            block("box", "NATIVE_BOX", content = listOf(text("in", "label")), events = mapOf("onClick" to changeVariable("label", "Clicked"))),
            variables = mapOf("label" to "Click me"),
        )
        // The click lands on the inner text and still reaches the box's onClick.
        rule.onNodeWithText("Click me").performClick()
        rule.onNodeWithText("Clicked").assertExists()
    }

    @Test
    fun weightedSpacerPushesTheNextBlockToTheRowEnd() {
        // The row fills the width, and the spacer with weight 1 takes all the space left over
        // after A and B.
        setFrame(
            block(
                "row", "NATIVE_ROW", properties = mapOf("width" to "match"),
                content = listOf(text("a", "aText"), block("gap", "NATIVE_SPACER", properties = mapOf("weight" to "1")), text("b", "bText")),
            ),
            variables = mapOf("aText" to "A", "bText" to "B"),
        )
        // B's right edge must equal the root's right edge. This holds only if the spacer pushed B
        // to the end.
        assertEquals(rule.onRoot().getBoundsInRoot().right, rule.onNodeWithText("B").getBoundsInRoot().right)
    }

    @Test
    fun imageShowsThePictureAtItsUrl() {
        // A 4 by 4 solid green PNG is served, so once the image has loaded every pixel it draws is
        // green, whatever the scaling.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system pick a free port, read back later from server.address.port. A
        // backlog of 0 uses the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler sends the exact body length before writing, and closing the body ends the
        // exchange.
        server.createContext("/logo.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            setFrame(
                block(
                    "img", "NATIVE_IMAGE",
                    data = mapOf("imageUrl" to "url", "contentDescription" to "description"),
                    properties = mapOf("width" to "40", "height" to "40", "scaleType" to "fillBounds"),
                ),
                variables = mapOf("url" to "http://127.0.0.1:${server.address.port}/logo.png", "description" to "Logo"),
            )
            // The image's center, in window coordinates, is the point sampled for color.
            val center = rule.onNodeWithContentDescription("Logo").fetchSemanticsNode().boundsInWindow.center
            // Coil posts its result to the main looper, which only runs when idled.
            rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); pixelAt(center) == Color.GREEN }
        } finally {
            // In the finally block, the server stops even when waitUntil times out. stop(0) does
            // not wait for open exchanges.
            server.stop(0)
        }
    }

    /**
     * Draws the whole decor view into a new bitmap on the UI thread and returns the ARGB color at
     * the point, with the coordinates truncated to whole pixels. The var carries the color out of
     * the runOnUiThread lambda.
     */
    private fun pixelAt(point: Offset): Int {
        var pixel = 0
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            pixel = bitmap.getPixel(point.x.toInt(), point.y.toInt())
        }
        return pixel
    }
}
