/*
 * Renders a configurable text block by reading its visibility, data and properties from BlockProps
 * and passing the resolved values to NativeText. Visibility is checked first, and the block emits
 * nothing when it resolves to the string "false". The text is resolved inside an effect into local
 * state, so the first composition shows an empty string. Each styling property falls back to a
 * default string when absent, and typed ones are parsed through blockHandleTypeConverter.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockHandleVariableValue
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.text.NativeText

@Composable
fun NativeTextBlock(blockProps: BlockProps) {
    // A missing variable or a null value counts as visible. Only the exact string "false" hides
    // the block, so "False" or "0" still render.
    val blockVisible = blockProps.onFindVariable(blockProps.block?.visibility.orEmpty())?.value ?: "true"

    if (blockVisible == "false") {
        return
    }

    val data = blockProps.block?.data.orEmpty()
    val properties = blockProps.block?.properties.orEmpty()

    // Keeps the resolved text across recompositions. It starts empty, so NativeText receives ""
    // until the effect below assigns a value.
    var textValue by remember { mutableStateOf("") }

    val text = blockProps.onFindVariable(data["text"]?.value.orEmpty())
    // Keyed on the looked-up variable, so the text is resolved again whenever onFindVariable
    // returns a different value. A null result from blockHandleVariableValue becomes an empty
    // string.
    LaunchedEffect(text) {
        textValue = blockProps.blockHandleVariableValue(text).orEmpty()
    }

    val width = properties["width"].findWindowSizeClass() ?: "wrap"
    val height = properties["height"].findWindowSizeClass() ?: "wrap"
    // A missing or non-numeric weight such as "1.5x" becomes 0f.
    val weight = properties["weight"].findWindowSizeClass()?.toFloatOrNull() ?: 0f
    val fontFamily = properties["fontFamily"].findWindowSizeClass() ?: "default"

    // Converted values are cached and only recomputed when the raw property string changes
    val fontSizeValue = properties["fontSize"].findWindowSizeClass() ?: "14"
    val fontSize = remember(fontSizeValue) {
        blockProps.blockHandleTypeConverter(TextUnit::class).fromString(fontSizeValue)
    }
    val textColorValue = properties["textColor"].findWindowSizeClass() ?: "#ff000000"
    val textColor = remember(textColorValue) {
        blockProps.blockHandleTypeConverter(Color::class).fromString(textColorValue)
    }
    val textAlignValue = properties["textAlign"].findWindowSizeClass() ?: "start"
    val textAlign = remember(textAlignValue) {
        blockProps.blockHandleTypeConverter(TextAlign::class).fromString(textAlignValue)
    }
    val fontWeightValue = properties["fontWeight"].findWindowSizeClass() ?: "normal"
    val fontWeight = remember(fontWeightValue) {
        blockProps.blockHandleTypeConverter(FontWeight::class).fromString(fontWeightValue)
    }
    val overflowValue = properties["overflow"].findWindowSizeClass() ?: "clip"
    val overflow = remember(overflowValue) {
        blockProps.blockHandleTypeConverter(TextOverflow::class).fromString(overflowValue)
    }

    // Missing or non-integer values fall back to 1. For example, "3" gives 3 but "three" gives 1,
    // so text is limited to one line unless these properties are set.
    val minLines = properties["minLines"].findWindowSizeClass()?.toIntOrNull() ?: 1
    val maxLines = properties["maxLines"].findWindowSizeClass()?.toIntOrNull() ?: 1

    NativeText(
        blockProps = blockProps,
        text = textValue,
        width = width,
        height = height,
        weight = weight,
        fontFamily = fontFamily,
        fontSize = fontSize,
        textColor = textColor,
        textAlign = textAlign,
        fontWeight = fontWeight,
        overflow = overflow,
        minLines = minLines,
        maxLines = maxLines,
    )
}
