/*
 * Builds a fixed three-block screen and hands it, with its starting variables, to the SDK's
 * NativeFrame. A column lays out a text, a text field and a button. Each block's data values name
 * entries in the variables list, and the button's onClick trigger names the NATIVE_CHANGE_VARIABLE
 * action to set greeting. onCreate must register the foundation before setContent draws the frame.
 */
package io.zenralio.foundation.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import io.zenralio.core.frame.NativeFrame
import io.zenralio.core.frame.domain.model.NativeBlockDataModel
import io.zenralio.core.frame.domain.model.NativeBlockModel
import io.zenralio.core.frame.domain.model.NativeBlockPropertyModel
import io.zenralio.core.frame.domain.model.NativeBlockSlotModel
import io.zenralio.core.frame.domain.model.NativeTriggerModel
import io.zenralio.core.frame.domain.model.NativeVariableModel
import io.zenralio.foundation.ZenralioFoundation

/** The host app's part: the foundation's start, then a small frame drawn by the SDK's renderer. */
class ExampleActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the foundation's types, blocks and actions are registered by
        // the time the frame is first drawn.
        ZenralioFoundation.initialize()
        setContent { NativeFrame(listOf(column), variables) }
    }

    private val greeting = NativeBlockModel(
        key = "greeting",
        type = "NATIVE_TEXT",
        data = mapOf("text" to NativeBlockDataModel("greeting")),
        properties = mapOf("fontSize" to NativeBlockPropertyModel("22"), "fontWeight" to NativeBlockPropertyModel("bold")),
    )
    private val name = NativeBlockModel(
        key = "name",
        type = "NATIVE_TEXT_FIELD",
        data = mapOf("text" to NativeBlockDataModel("name"), "label" to NativeBlockDataModel("nameLabel")),
        properties = mapOf("width" to NativeBlockPropertyModel("match")),
    )
    private val button = NativeBlockModel(
        key = "button",
        type = "NATIVE_BUTTON",
        data = mapOf("text" to NativeBlockDataModel("buttonText")),
        events = mapOf(
            "onClick" to NativeTriggerModel(
                action = "NATIVE_CHANGE_VARIABLE",
                data = mapOf("variableKey" to NativeBlockDataModel("greeting")),
                properties = mapOf("variableValue" to NativeBlockDataModel("Hello from the button")),
            )
        ),
    )
    /**
     * Must come after greeting, name and button, because property initializers run top to bottom
     * at construction and column reads all three. The slot's keys match the subBlocks map keys,
     * which associateBy takes from each block's key.
     */
    private val column = NativeBlockModel(
        key = "column",
        type = "NATIVE_COLUMN",
        properties = mapOf(
            "width" to NativeBlockPropertyModel("match"),
            "verticalArrangement" to NativeBlockPropertyModel("12"),
            "paddingStart" to NativeBlockPropertyModel("16"),
            "paddingTop" to NativeBlockPropertyModel("16"),
            "paddingEnd" to NativeBlockPropertyModel("16"),
        ),
        slots = mapOf("content" to NativeBlockSlotModel(listOf("greeting", "name", "button"))),
        subBlocks = listOf(greeting, name, button).associateBy { it.key },
    )
    /**
     * Keys here match the blocks' data values. For example, greeting is read by the text block and
     * is also the variable named by the button's trigger.
     */
    private val variables = listOf(
        NativeVariableModel("greeting", "Hello, foundation"),
        NativeVariableModel("name", "Ada"),
        NativeVariableModel("nameLabel", "Name"),
        NativeVariableModel("buttonText", "Say hello"),
    )
}
