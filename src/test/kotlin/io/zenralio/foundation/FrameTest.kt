/*
 * Gives tests a base that launches a bare ComponentActivity under Robolectric, runs
 * ZenralioFoundation.initialize and draws block models in NativeFrame. It also gives top-level
 * builders that turn plain string maps into the frame's models. Setup runs in a fixed order: the
 * activity is registered, then the compose rule launches it, then a test calls setFrame. The 400
 * dp width puts findWindowSizeClass in the mobile class.
 */
package io.zenralio.foundation

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import io.zenralio.core.frame.NativeFrame
import io.zenralio.core.frame.domain.model.NativeBlockDataModel
import io.zenralio.core.frame.domain.model.NativeBlockModel
import io.zenralio.core.frame.domain.model.NativeBlockPropertyModel
import io.zenralio.core.frame.domain.model.NativeBlockSlotModel
import io.zenralio.core.frame.domain.model.NativeTriggerModel
import io.zenralio.core.frame.domain.model.NativeVariableModel
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Draws a frame built in Kotlin through the start and the SDK stand-in's renderer, as a host app does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
abstract class FrameTest {
    /**
     * Robolectric's package manager must know ComponentActivity before the compose rule, which is
     * ordered after this one, launches it.
     */
    @get:Rule(order = 0)
    val registerActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Call this once per test, since the compose rule takes content only once and NativeFrame
     * remembers the blocks it first got.
     */
    fun setFrame(vararg blocks: NativeBlockModel, variables: Map<String, String> = emptyMap()) {
        ZenralioFoundation.initialize()
        rule.setContent { NativeFrame(blocks.toList(), variables.map { NativeVariableModel(it.key, it.value) }) }
    }
}

/**
 * Content fills the one slot named by slot, in list order, and is also stored by key in subBlocks;
 * with no content the block has no slots at all. Each property becomes one value for every size
 * class. For example, content of text("a", "x") gives slots {content: [a]} and subBlocks {a: that
 * text}.
 */
fun block(
    key: String,
    type: String,
    data: Map<String, String> = emptyMap(),
    properties: Map<String, String> = emptyMap(),
    content: List<NativeBlockModel> = emptyList(),
    events: Map<String, NativeTriggerModel> = emptyMap(),
    visibility: String? = null,
    slot: String = "content",
) = NativeBlockModel(
    key = key,
    type = type,
    visibility = visibility,
    data = data.mapValues { NativeBlockDataModel(it.value) },
    properties = properties.mapValues { NativeBlockPropertyModel(it.value) },
    slots = if (content.isEmpty()) emptyMap() else mapOf(slot to NativeBlockSlotModel(content.map { it.key })),
    subBlocks = content.associateBy { it.key },
    events = events,
)

/**
 * The text is the name of the variable to show, not the shown text itself.
 */
fun text(key: String, variable: String, visibility: String? = null) =
    block(key, "NATIVE_TEXT", data = mapOf("text" to variable), visibility = visibility)

/**
 * Trigger properties are wrapped as NativeBlockDataModel, since NativeTriggerModel takes them that
 * way, not as size-class properties.
 */
fun trigger(action: String, data: Map<String, String>, properties: Map<String, String>, next: NativeTriggerModel? = null) =
    NativeTriggerModel(action, data.mapValues { NativeBlockDataModel(it.value) }, properties.mapValues { NativeBlockDataModel(it.value) }, next)

fun changeVariable(variable: String, value: String, next: NativeTriggerModel? = null) =
    trigger("NATIVE_CHANGE_VARIABLE", mapOf("variableKey" to variable), mapOf("variableValue" to value), next)
