/*
 * Runs both actions end to end inside a drawn frame. A button's onClick trigger fires, and the
 * tests read the redrawn texts. Each trigger carries a next trigger, so each test also shows that
 * the chain continues after the first action.
 */
package io.zenralio.foundation

import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Test

class ActionsTest : FrameTest() {

    @Test
    fun changeVariableRedrawsBoundBlocksAndRunsTheNextTrigger() {
        // The click sets greeting to "Hi", and the chained trigger then sets shown to "false".
        // That hides the text whose visibility names shown. The last assertion holds only if the
        // next trigger ran after the variable change.
        setFrame(
            block(
                "b", "NATIVE_BUTTON", data = mapOf("text" to "label"),
                events = mapOf("onClick" to changeVariable("greeting", "Hi", next = changeVariable("shown", "false"))),
            ),
            text("greeting", "greeting"),
            text("hidden", "note", visibility = "shown"),
            variables = mapOf("label" to "Go", "greeting" to "Hello", "note" to "Visible", "shown" to "true"),
        )
        rule.onNodeWithText("Visible").assertExists()
        rule.onNodeWithText("Go").performClick()
        rule.onNodeWithText("Hi").assertExists()
        rule.onNodeWithText("Visible").assertDoesNotExist()
    }

    @Test
    fun changeBlockPropertyRedrawsTheBlockAndRunsTheNextTrigger() {
        val widen = trigger(
            "NATIVE_CHANGE_BLOCK_PROPERTY", emptyMap(),
            mapOf("blockKey" to "t", "propertyKey" to "width", "propertyValueMobile" to "200", "propertyValueTablet" to "300", "propertyValueDesktop" to "400"),
            next = changeVariable("greeting", "Wide"),
        )
        setFrame(
            block("b", "NATIVE_BUTTON", data = mapOf("text" to "label"), events = mapOf("onClick" to widen)),
            block("col", "NATIVE_COLUMN", content = listOf(text("t", "greeting"))),
            variables = mapOf("label" to "Go", "greeting" to "Hi"),
        )
        // Finding "Wide" proves that the chained variable change ran. Its width of 200 dp proves
        // that the property change reached block t inside the column.
        rule.onNodeWithText("Go").performClick()
        // The window is 400 dp wide: the mobile value applies to the block inside the column.
        rule.onNodeWithText("Wide").assertWidthIsEqualTo(200.dp)
    }
}
