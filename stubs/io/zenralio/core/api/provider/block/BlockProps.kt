// Stand-in for the SDK's BlockProps (the SDK can't be had here): what the frame hands a block.
package io.zenralio.core.api.provider.block

import androidx.compose.runtime.Composable
import io.zenralio.core.frame.domain.model.NativeBlockModel
import io.zenralio.core.frame.domain.model.NativeBlockSlotModel
import io.zenralio.core.frame.domain.model.NativeTriggerModel
import io.zenralio.core.frame.domain.model.NativeVariableModel

class BlockProps(
    val block: NativeBlockModel?,
    /** The item index that a repeated slot gave this block; blocks outside such a slot get 0. */
    val index: Int,
    /** The layout scope (RowScope, ColumnScope, ...) of the parent that draws this block, if any. */
    val scope: Any?,
    val onFindVariable: (String) -> NativeVariableModel?,
    val onVariableChange: (NativeVariableModel) -> Unit,
    val onTrigger: (NativeTriggerModel) -> Unit,
    /** Draws the sub-blocks that fill a slot, handing them the item index and the layout scope. */
    val onSubBlock: @Composable (Map<String, NativeBlockModel>, NativeBlockSlotModel, Int, Any?) -> Unit,
)
