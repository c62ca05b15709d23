/*
 * Checks both actions without drawing anything, using an ActionProps whose callbacks append every
 * reported variable, next trigger and block change to three lists. Only variable "name" exists,
 * and onFindBlock returns a text block only for key "t". This lets the tests reach both the found
 * and the not-found path. JUnit creates a new instance for each test, so the lists start empty
 * every time.
 */
package io.zenralio.foundation

import io.zenralio.core.api.provider.action.ActionProps
import io.zenralio.core.frame.domain.model.NativeBlockModel
import io.zenralio.core.frame.domain.model.NativeTriggerModel
import io.zenralio.core.frame.domain.model.NativeVariableModel
import io.zenralio.foundation.actions.NativeChangeBlockProperty
import io.zenralio.foundation.actions.NativeChangeVariable
import io.zenralio.foundation.integration.consumer.action.NativeChangeBlockPropertyAction
import io.zenralio.foundation.integration.consumer.action.NativeChangeVariableAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** The branches of the two actions, with ActionProps that record what the actions report. */
class ActionBranchesTest {
    private val changedVariables = mutableListOf<NativeVariableModel>()
    private val nextTriggers = mutableListOf<NativeTriggerModel>()
    private val changedBlocks = mutableListOf<NativeBlockModel>()

    /**
     * Dispatchers.Unconfined starts launched coroutines right away on the calling thread. Work
     * that an action launches without suspending has therefore run before handle returns, and the
     * assertions can read the lists at once.
     */
    private fun props(trigger: NativeTriggerModel?) = ActionProps(
        coroutineScope = CoroutineScope(Dispatchers.Unconfined),
        trigger = trigger,
        variables = mapOf("name" to NativeVariableModel("name", "Ada")),
        onVariableChange = { changedVariables += it },
        onHandleNextTrigger = { nextTriggers += it },
        onFindBlock = { key -> NativeBlockModel(key, "NATIVE_TEXT").takeIf { key == "t" } },
        onBlockChange = { changedBlocks += it },
    )

    @Test
    fun unknownVariableOrBlockChangesNothingButTheNextTriggerRuns() {
        // "missing" is not in the variable map, and "missing" is not "t", so neither lookup finds
        // anything.
        val variableTrigger = changeVariable("missing", "x")
        NativeChangeVariableAction(NativeChangeVariable()).handle(props(variableTrigger))
        val blockTrigger = trigger("NATIVE_CHANGE_BLOCK_PROPERTY", emptyMap(), mapOf("blockKey" to "missing", "propertyKey" to "width"))
        NativeChangeBlockPropertyAction(NativeChangeBlockProperty()).handle(props(blockTrigger))

        // Joining the two lists checks in one assertion that neither action reported a change.
        assertEquals(emptyList<Any>(), changedVariables + changedBlocks)
        // The next triggers are expected in call order and equal to the triggers passed in. This
        // shows that a failed lookup still passes control on.
        assertEquals(listOf(variableTrigger, blockTrigger), nextTriggers)
    }

    @Test
    fun knownVariableAndBlockAreChanged() {
        NativeChangeVariableAction(NativeChangeVariable()).handle(props(changeVariable("name", "Grace")))
        NativeChangeBlockPropertyAction(NativeChangeBlockProperty()).handle(
            props(trigger("NATIVE_CHANGE_BLOCK_PROPERTY", emptyMap(), mapOf("blockKey" to "t", "propertyKey" to "textColor", "propertyValueMobile" to "#FF0000")))
        )

        assertEquals(listOf(NativeVariableModel("name", "Grace")), changedVariables)
        // single() also fails unless exactly one block change was reported. The !! calls make the
        // test throw if the block has no properties or no textColor entry.
        val property = changedBlocks.single().properties!!.getValue("textColor")!!
        // Values that the trigger leaves out become empty strings.
        assertEquals(listOf("#FF0000", "", ""), listOf(property.mobile, property.tablet, property.desktop))
    }

    @Test
    fun withoutATriggerNothingIsChangedAndNothingFollows() {
        NativeChangeVariableAction(NativeChangeVariable()).handle(props(null))
        NativeChangeBlockPropertyAction(NativeChangeBlockProperty()).handle(props(null))

        // With a null trigger, neither action reports anything, not even a next trigger.
        assertEquals(emptyList<Any>(), changedVariables + changedBlocks + nextTriggers)
    }
}
