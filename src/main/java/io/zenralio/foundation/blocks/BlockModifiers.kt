package io.zenralio.foundation.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.zenralio.core.api.provider.block.BlockProps

/**
 * Sizes a block the same way in every block: "match" fills the parent, a number is that many dp,
 * and "wrap" or anything else wraps the content. A weight above 0 goes through the Row or Column
 * scope that the parent handed the block.
 */
fun Modifier.blockSize(blockProps: BlockProps, width: String, height: String, weight: Float): Modifier {
    val scope = blockProps.scope
    val weighted = when {
        weight <= 0f -> this
        scope is RowScope -> with(scope) { this@blockSize.weight(weight) }
        scope is ColumnScope -> with(scope) { this@blockSize.weight(weight) }
        else -> this
    }
    return weighted
        .then(if (width == "match") Modifier.fillMaxWidth() else width.toFloatOrNull()?.let { Modifier.width(it.dp) } ?: Modifier)
        .then(if (height == "match") Modifier.fillMaxHeight() else height.toFloatOrNull()?.let { Modifier.height(it.dp) } ?: Modifier)
}

/** Shape, background, border (when wider than 0), click (when given) and inner padding of a block. */
fun Modifier.blockFrame(
    shape: Shape,
    backgroundColor: Color,
    borderWidth: Dp,
    borderColor: Color,
    onClick: (() -> Unit)?,
    padding: PaddingValues,
): Modifier = clip(shape)
    .background(backgroundColor, shape)
    .then(if (borderWidth > 0.dp) Modifier.border(borderWidth, borderColor, shape) else Modifier)
    .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
    .padding(padding)

/** "default" and the generic families by name: "sansSerif", "serif", "monospace", "cursive". */
fun blockFontFamily(name: String): FontFamily = when (name) {
    "sansSerif" -> FontFamily.SansSerif
    "serif" -> FontFamily.Serif
    "monospace" -> FontFamily.Monospace
    "cursive" -> FontFamily.Cursive
    else -> FontFamily.Default
}
