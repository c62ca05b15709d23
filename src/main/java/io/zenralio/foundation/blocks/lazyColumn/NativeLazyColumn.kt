/*
 * Draws a vertically scrolling list that composes only the visible items, sized by blockSize and
 * framed by blockFrame. Each item calls content with its index and a LazyItemScope as its Any?
 * argument.
 */
package io.zenralio.foundation.blocks.lazyColumn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFrame
import io.zenralio.foundation.blocks.blockSize

/** Draws [length] items lazily, each through [content] with its index and its LazyItemScope. */
@Composable
fun NativeLazyColumn(
    blockProps: BlockProps,
    height: String,
    length: Int,
    width: String,
    weight: Float,
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    borderColor: Color,
    borderWidth: Dp,
    backgroundColor: Color,
    radiusTopStart: Dp,
    radiusTopEnd: Dp,
    radiusBottomStart: Dp,
    radiusBottomEnd: Dp,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    onClick: (() -> Unit)?,
    content: @Composable (Int, Any?) -> Unit,
) {
    // blockFrame's padding is a modifier, not the list's contentPadding, so items scroll only
    // inside the padded area and never under the padding.
    LazyColumn(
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
        // Unlike NativeColumn, there is no single-pass case for a length below 0, and length 0
        // draws nothing. A LazyItemScope is neither a RowScope nor a ColumnScope, so blockSize
        // ignores a weight when given this scope.
        items(length) { content(it, this) }
    }
}
