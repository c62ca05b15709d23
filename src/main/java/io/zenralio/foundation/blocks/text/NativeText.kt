/*
 * Draws a Material text with the block's font, color, alignment and line limits, sized by
 * blockSize.
 */
package io.zenralio.foundation.blocks.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFontFamily
import io.zenralio.foundation.blocks.blockSize

@Composable
fun NativeText(
    blockProps: BlockProps,
    text: String,
    width: String,
    height: String,
    weight: Float,
    fontFamily: String,
    fontSize: TextUnit,
    textColor: Color,
    textAlign: TextAlign,
    fontWeight: FontWeight,
    overflow: TextOverflow,
    minLines: Int,
    maxLines: Int,
) {
    // blockFontFamily maps the family name, and unknown names fall back to the default family.
    // Compose rejects a minLines above maxLines or below 1. overflow decides how text cut off at
    // maxLines ends, for example with an ellipsis.
    Text(
        text = text,
        modifier = Modifier.blockSize(blockProps, width, height, weight),
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = blockFontFamily(fontFamily),
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
    )
}
