/*
 * Builds a NativeSpacer from block props, skipping it when the block's visibility variable
 * resolves to "false" and otherwise passing width, height and weight read from the block's
 * properties.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.spacer.NativeSpacer

@Composable
fun NativeSpacerBlock(
    blockProps: BlockProps
) {
    val isVisible =
        blockProps.onFindVariable(blockProps.block?.visibility.orEmpty())?.value ?: "true"

    // Only the exact string "false" hides the spacer; a missing variable or value counts as
    // "true", so it shows.
    if (isVisible == "false") return

    val properties = blockProps.block?.properties.orEmpty()

    val width = properties["width"].findWindowSizeClass() ?: "wrap"
    val height = properties["height"].findWindowSizeClass() ?: "wrap"
    // An absent or non-numeric weight becomes 0F.
    val weight = properties["weight"].findWindowSizeClass()?.toFloatOrNull() ?: 0F

    NativeSpacer(
        blockProps = blockProps,
        width = width,
        height = height,
        weight = weight,
    )
}
