/*
 * Draws a column container, sized by blockSize and framed by blockFrame, that either renders its
 * slot once or repeats it per index. The ColumnScope is handed to the slot as its Any? argument.
 * That is the kind of scope blockSize checks before it applies a weight.
 */
package io.zenralio.foundation.blocks.column

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFrame
import io.zenralio.foundation.blocks.blockSize

/** Draws [slot] once when [length] is below 0, else [length] times with index 0 until length. */
@Composable
fun NativeColumn(
    blockProps: BlockProps,
    length: Int,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    width: String,
    height: String,
    weight: Float,
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    backgroundColor: Color,
    borderWidth: Dp,
    borderColor: Color,
    radiusTopStart: Dp,
    radiusTopEnd: Dp,
    radiusBottomStart: Dp,
    radiusBottomEnd: Dp,
    onClick: (() -> Unit)?,
    slot: @Composable (Int, Any?) -> Unit,
) {
    // The frame padding lies inside the sized area, so the arrangement and alignment place
    // children within it.
    Column(
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .blockFrame(
                RoundedCornerShape(radiusTopStart, radiusTopEnd, radiusBottomEnd, radiusBottomStart),
                backgroundColor, borderWidth, borderColor, onClick,
                PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom),
            ),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // The single pass hands on the block's own index instead of 0. Length 0 draws nothing, and
        // a length of 3 draws indices 0, 1 and 2.
        if (length < 0) slot(blockProps.index, this) else repeat(length) { slot(it, this) }
    }
}
