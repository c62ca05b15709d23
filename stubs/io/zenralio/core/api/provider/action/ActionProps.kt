// Stand-in for the SDK's ActionProps (the SDK can't be had here): what the frame hands an action
// when it runs one of a block's triggers.
package io.zenralio.core.api.provider.action

import io.zenralio.core.frame.domain.model.NativeBlockModel
import io.zenralio.core.frame.domain.model.NativeTriggerModel
import io.zenralio.core.frame.domain.model.NativeVariableModel
import kotlinx.coroutines.CoroutineScope

class ActionProps(
    val coroutineScope: CoroutineScope,
    val trigger: NativeTriggerModel?,
    val variables: Map<String, NativeVariableModel>?,
    val onVariableChange: ((NativeVariableModel) -> Unit)?,
    /** Runs the trigger that follows the one handed in. */
    val onHandleNextTrigger: ((NativeTriggerModel) -> Unit)?,
    /** Reads the frame's block with that key, as currently drawn. */
    val onFindBlock: ((String) -> NativeBlockModel?)?,
    /** Replaces the frame's block that has the same key, which then redraws. */
    val onBlockChange: ((NativeBlockModel) -> Unit)?,
)
