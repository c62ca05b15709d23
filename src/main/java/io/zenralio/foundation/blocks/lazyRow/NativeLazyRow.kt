/*
 * Draws a horizontally scrolling list that composes only the visible items, sized by blockSize and
 * framed by blockFrame. Each item calls content with its index and a LazyItemScope.
 */
package io.zenralio.foundation.blocks.lazyRow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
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
fun NativeLazyRow(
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
    onClick: (() -> Unit)?,
    content: @Composable (Int, Any?) -> Unit,
) {
    // The padding comes from blockFrame's modifier, not contentPadding, so items scroll only
    // inside the padded area. horizontalArrangement spaces the items, and verticalAlignment places
    // them within the row's height.
    LazyRow(
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .blockFrame(
                RoundedCornerShape(radiusTopStart, radiusTopEnd, radiusBottomEnd, radiusBottomStart),
                backgroundColor, borderWidth, borderColor, onClick,
                PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom),
            ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // Length 0 draws nothing, and no case repeats the block's own index. blockSize applies no
        // weight under a LazyItemScope, since it is neither a RowScope nor a ColumnScope.
        items(length) { content(it, this) }
    }
}
