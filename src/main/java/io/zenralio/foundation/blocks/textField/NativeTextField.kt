/*
 * Draws a Material outlined text field whose text, label, placeholder, icons, colors and line
 * limit come from the block. The field is stateless: it shows the text passed in and reports each
 * edit through onTextChange, so typing appears only when the caller passes the new text back. The
 * enable flag picks the disabled text, border and background colors.
 */
package io.zenralio.foundation.blocks.textField

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFontFamily
import io.zenralio.foundation.blocks.blockSize

/** An outlined text field showing [text] and calling [onTextChange] with each edit; maxLines 1 is a single line. */
@Composable
fun NativeTextField(
    blockProps: BlockProps,
    text: String,
    placeholder: String,
    label: String,
    enable: Boolean,
    readOnly: Boolean,
    width: String,
    height: String,
    weight: Float,
    contentColor: Color,
    disabledContentColor: Color,
    backgroundColor: Color,
    disableBackgroundColor: Color,
    borderColor: Color,
    disableBorderColor: Color,
    borderFocusColor: Color,
    radiusTopStart: Dp,
    radiusTopEnd: Dp,
    radiusBottomStart: Dp,
    radiusBottomEnd: Dp,
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    fontSize: TextUnit,
    fontFamily: String,
    textAlign: TextAlign,
    fontWeight: FontWeight,
    maxLines: Int,
    keyboardType: KeyboardType,
    onLeadingIcon: (@Composable (Int, Any?) -> Unit)?,
    onTrailingIcon: (@Composable (Int, Any?) -> Unit)?,
    onTextChange: (String) -> Unit,
) {
    // The padding follows blockSize, so it is taken out of the sized width: "200" with start and
    // end padding of 8 leaves 184dp for the field. An empty label passes null, so no label is
    // drawn. The placeholder is always passed but shows only while the field is empty. Icons get
    // the block's index and a null scope, unlike the button's icons, which get a RowScope. The
    // label and placeholder use contentColor when unfocused, while the focused label keeps
    // Material's default color.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .padding(PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom)),
        enabled = enable,
        readOnly = readOnly,
        textStyle = TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = blockFontFamily(fontFamily),
            textAlign = textAlign,
        ),
        label = if (label.isNotEmpty()) {
            { Text(label) }
        } else null,
        placeholder = { Text(placeholder) },
        leadingIcon = onLeadingIcon?.let { { it(blockProps.index, null) } },
        trailingIcon = onTrailingIcon?.let { { it(blockProps.index, null) } },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = maxLines == 1,
        maxLines = maxLines,
        shape = RoundedCornerShape(radiusTopStart, radiusTopEnd, radiusBottomEnd, radiusBottomStart),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = contentColor,
            disabledTextColor = disabledContentColor,
            backgroundColor = if (enable) backgroundColor else disableBackgroundColor,
            focusedBorderColor = borderFocusColor,
            unfocusedBorderColor = borderColor,
            disabledBorderColor = disableBorderColor,
            unfocusedLabelColor = contentColor,
            placeholderColor = contentColor,
        ),
    )
}
