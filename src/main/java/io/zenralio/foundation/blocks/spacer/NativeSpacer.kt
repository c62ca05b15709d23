/*
 * Reserves empty space, sized only by blockSize.
 */
package io.zenralio.foundation.blocks.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockSize

@Composable
fun NativeSpacer(
    blockProps: BlockProps,
    width: String,
    height: String,
    weight: Float,
) {
    // With width and height both "wrap" and weight 0, blockSize adds nothing to the modifier.
    Spacer(Modifier.blockSize(blockProps, width, height, weight))
}
