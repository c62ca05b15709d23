/*
 * Draws a Material button with optional icons around a text label. It is sized by blockSize and
 * styled from the block's colors, border, radii and font. The enable flag picks both the Material
 * enabled or disabled colors and the border color, and Button calls onClick only while enabled.
 */
package io.zenralio.foundation.blocks.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFontFamily
import io.zenralio.foundation.blocks.blockSize

/** A button showing [text] between the icon slots; the padding is outside it, the content padding inside. */
@Composable
fun NativeButton(
    blockProps: BlockProps,
    text: String,
    enable: Boolean,
    width: String,
    height: String,
    weight: Float,
    contentColor: Color,
    disabledContentColor: Color,
    backgroundColor: Color,
    disableBackgroundColor: Color,
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    contentPaddingStart: Dp,
    contentPaddingTop: Dp,
    contentPaddingEnd: Dp,
    contentPaddingBottom: Dp,
    borderColor: Color,
    disableBorderColor: Color,
    borderWidth: Dp,
    radiusTopStart: Dp,
    radiusTopEnd: Dp,
    radiusBottomStart: Dp,
    radiusBottomEnd: Dp,
    fontSize: TextUnit,
    fontFamily: String,
    textAlign: TextAlign,
    fontWeight: FontWeight,
    leadingIcon: (@Composable (Int, Any?) -> Unit)?,
    trailingIcon: (@Composable (Int, Any?) -> Unit)?,
    onClick: () -> Unit,
) {
    // The outer padding follows blockSize, so it is taken out of the block's size: width "100"
    // with paddingStart and paddingEnd of 8 leaves 84dp for the button itself. No border is drawn
    // when the width is 0 or less.
    Button(
        onClick = onClick,
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .padding(paddingStart, paddingTop, paddingEnd, paddingBottom),
        enabled = enable,
        shape = RoundedCornerShape(radiusTopStart, radiusTopEnd, radiusBottomEnd, radiusBottomStart),
        border = if (borderWidth > 0.dp) BorderStroke(borderWidth, if (enable) borderColor else disableBorderColor) else null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disableBackgroundColor,
            disabledContentColor = disabledContentColor,
        ),
        contentPadding = PaddingValues(contentPaddingStart, contentPaddingTop, contentPaddingEnd, contentPaddingBottom),
    ) {
        // Icons get the block's own index and the button's RowScope, so they sit in one row with
        // the text.
        leadingIcon?.invoke(blockProps.index, this)
        // No color is set here, so the text takes the content color that Button provides for its
        // enabled or disabled state.
        Text(
            text = text,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = blockFontFamily(fontFamily),
            textAlign = textAlign,
        )
        // Drawn after the text, so it sits at the row's end side.
        trailingIcon?.invoke(blockProps.index, this)
    }
}
