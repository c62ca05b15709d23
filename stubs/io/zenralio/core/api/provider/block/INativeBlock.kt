// Stand-in for the SDK's block contract (the SDK can't be had here): the frame draws a block of a
// registered type through Content.
package io.zenralio.core.api.provider.block

import androidx.compose.runtime.Composable

fun interface INativeBlock {
    @Composable
    fun Content(blockProps: BlockProps)
}
