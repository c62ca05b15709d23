/*
 * Draws a box container. blockSize sets its size, then blockFrame adds shape, background, border,
 * click and inner padding, and the block's content is drawn once inside. The content gets the
 * block's own index and the BoxScope as its Any? argument.
 */
package io.zenralio.foundation.blocks.box

import androidx.compose.foundation.layout.Box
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

@Composable
fun NativeBox(
    blockProps: BlockProps,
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
    verticalAlignment: Alignment,
    onClick: (() -> Unit)?,
    content: @Composable (Int, Any?) -> Unit,
) {
    // blockSize comes before blockFrame, so a width of "100" is the outer size and the padding
    // shrinks the content area inside it. RoundedCornerShape takes bottomEnd before bottomStart,
    // hence the swapped argument order.
    Box(
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .blockFrame(
                RoundedCornerShape(radiusTopStart, radiusTopEnd, radiusBottomEnd, radiusBottomStart),
                backgroundColor, borderWidth, borderColor, onClick,
                PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom),
            ),
        contentAlignment = verticalAlignment,
    ) {
        content(blockProps.index, this)
    }
}
