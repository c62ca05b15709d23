/*
 * Draws a row container, sized by blockSize and framed by blockFrame, that either renders onRender
 * once or repeats it per index. The RowScope goes to onRender as its Any? argument, which is the
 * kind of scope blockSize checks before it applies a weight. When onClickAction is not null, it
 * makes the whole framed row clickable.
 */
package io.zenralio.foundation.blocks.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFrame
import io.zenralio.foundation.blocks.blockSize

/** Draws [onRender] once when [length] is below 0, else [length] times with index 0 until length. */
@Composable
fun NativeRow(
    blockProps: BlockProps,
    length: Int,
    width: String,
    height: String,
    weight: Float,
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    backgroundColor: Color,
    borderColor: Color,
    borderWidth: Dp,
    radiusTopStart: Dp,
    radiusTopEnd: Dp,
    radiusBottomStart: Dp,
    radiusBottomEnd: Dp,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    onClickAction: (() -> Unit)?,
    onRender: @Composable (Int, Any?) -> Unit,
) {
    // The frame padding lies inside the sized area, so the arrangement and alignment work within
    // it.
    Row(
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .blockFrame(
                RoundedCornerShape(radiusTopStart, radiusTopEnd, radiusBottomEnd, radiusBottomStart),
                backgroundColor, borderWidth, borderColor, onClickAction,
                PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom),
            ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // The single pass hands on the block's own index instead of 0. Length 0 draws nothing, and
        // a length of 2 draws indices 0 and 1.
        if (length < 0) onRender(blockProps.index, this) else repeat(length) { onRender(it, this) }
    }
}
