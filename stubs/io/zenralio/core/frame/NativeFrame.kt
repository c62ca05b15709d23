// Stand-in for the SDK's frame renderer (the SDK can't be had here): it draws a frame built in
// Kotlin through the blocks registered with ZenralioManager, holds the frame's variables and blocks
// as Compose state, and runs the blocks' triggers through the registered actions.
package io.zenralio.core.frame

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Modifier
import io.zenralio.core.api.ZenralioManager
import io.zenralio.core.api.provider.action.ActionProps
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.frame.domain.model.NativeBlockModel
import io.zenralio.core.frame.domain.model.NativeTriggerModel
import io.zenralio.core.frame.domain.model.NativeVariableModel
import kotlinx.coroutines.CoroutineScope

/** Draws [blocks] one below the other, with [variables] as the frame's variables. */
@Composable
fun NativeFrame(blocks: List<NativeBlockModel>, variables: List<NativeVariableModel>) {
    val coroutineScope = rememberCoroutineScope()
    val frame = remember { FrameState(blocks, variables, coroutineScope) }
    Column(Modifier.fillMaxSize()) {
        blocks.forEach { DrawBlock(frame, it, 0, this) }
    }
}

private class FrameState(
    val blocks: List<NativeBlockModel>,
    variables: List<NativeVariableModel>,
    val coroutineScope: CoroutineScope,
) {
    val variables = variables.map { it.key to it }.toMutableStateMap()
    /** Blocks that actions replaced, by key; they are drawn in place of the frame's own. */
    val changedBlocks = mutableStateMapOf<String, NativeBlockModel>()

    fun changeVariable(variable: NativeVariableModel) {
        variables[variable.key] = variable
    }

    fun findBlock(key: String, among: Collection<NativeBlockModel> = blocks): NativeBlockModel? {
        for (original in among) {
            val block = changedBlocks[original.key] ?: original
            if (block.key == key) return block
            findBlock(key, block.subBlocks.orEmpty().values)?.let { return it }
        }
        return null
    }

    fun runTrigger(trigger: NativeTriggerModel) {
        ZenralioManager.getInstance().findAction(trigger.action)?.handle(
            ActionProps(
                coroutineScope = coroutineScope,
                trigger = trigger,
                variables = variables.toMap(),
                onVariableChange = ::changeVariable,
                onHandleNextTrigger = { it.next?.let(::runTrigger) },
                onFindBlock = { findBlock(it) },
                onBlockChange = { changedBlocks[it.key] = it },
            )
        )
    }
}

@Composable
private fun DrawBlock(frame: FrameState, original: NativeBlockModel, index: Int, scope: Any?) {
    val block = frame.changedBlocks[original.key] ?: original
    val nativeBlock = ZenralioManager.getInstance().findBlock(block.type) ?: return
    nativeBlock.Content(
        BlockProps(
            block = block,
            index = index,
            scope = scope,
            onFindVariable = { frame.variables[it] },
            onVariableChange = frame::changeVariable,
            onTrigger = frame::runTrigger,
            onSubBlock = { subBlocks, slot, itemIndex, itemScope ->
                slot.blocks.forEach { key -> subBlocks[key]?.let { DrawBlock(frame, it, itemIndex, itemScope) } }
            },
        )
    )
}
