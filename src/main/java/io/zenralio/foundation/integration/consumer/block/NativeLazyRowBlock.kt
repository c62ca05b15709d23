/*
 * Reads a block description from BlockProps and passes the resolved values to NativeLazyRow, or
 * renders nothing when the block's visibility variable reads "false". Each style property is
 * looked up through findWindowSizeClass and falls back to a fixed string default. Padding, colour,
 * border, radius, arrangement and alignment strings are then turned into typed values by the
 * converter that blockHandleTypeConverter returns. The item count comes from a variable that is
 * resolved in an effect into Compose state. Each item is drawn by handing the content slot, the
 * item index and the row scope to onSubBlock.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockHandleVariableValue
import io.zenralio.core.api.util.blockProvideEvent
import io.zenralio.core.api.util.blockProvideSlot
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.lazyRow.NativeLazyRow

@Composable
fun NativeLazyRowBlock(blockProps: BlockProps) {
    // An absent visibility reference is looked up as an empty name, and a variable that is not
    // found leaves the block visible.
    val visibilityVariable = blockProps.onFindVariable(blockProps.block?.visibility.orEmpty())
    val visibilityValue = visibilityVariable?.value ?: "true"
    // Only the exact string "false" hides the block, so "False" or "0" still render it.
    if (visibilityValue == "false") {
        return
    }

    val data = blockProps.block?.data.orEmpty()
    val properties = blockProps.block?.properties.orEmpty()
    val slots = blockProps.block?.slots.orEmpty()

    // This starts at 0, so the first composition shows no items until the effect below has stored
    // the resolved count.
    var lengthValue by remember { mutableStateOf(0) }
    val length = blockProps.onFindVariable(data["length"]?.value.orEmpty())
    // This is keyed on the variable object, so the count is resolved again only when
    // onFindVariable returns a different variable.
    LaunchedEffect(length) {
        // A value of "12" gives 12 items, while "3.5", "abc" or a null result all give 0 because
        // toIntOrNull accepts whole numbers only.
        lengthValue = blockHandleVariableValue(blockProps, length)?.toIntOrNull() ?: 0
    }

    // Width and height stay as raw strings, with "wrap" used when no value is found, and
    // NativeLazyRow interprets them.
    val width = findWindowSizeClass(properties["width"]) ?: "wrap"
    val height = findWindowSizeClass(properties["height"]) ?: "wrap"
    // A weight that is not numeric, such as "auto", becomes 0f in the same way as a missing one.
    val weight = findWindowSizeClass(properties["weight"])?.toFloatOrNull() ?: 0f

    val paddingStartValue = findWindowSizeClass(properties["paddingStart"]) ?: "0.0"
    // The conversion is remembered per raw string, so it runs again only when the resolved padding
    // text changes. The other converted properties below follow the same pattern.
    val paddingStart = remember(paddingStartValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingStartValue) }

    val paddingTopValue = findWindowSizeClass(properties["paddingTop"]) ?: "0.0"
    val paddingTop = remember(paddingTopValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingTopValue) }

    val paddingEndValue = findWindowSizeClass(properties["paddingEnd"]) ?: "0.0"
    val paddingEnd = remember(paddingEndValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingEndValue) }

    val paddingBottomValue = findWindowSizeClass(properties["paddingBottom"]) ?: "0.0"
    val paddingBottom = remember(paddingBottomValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingBottomValue) }

    // The default "#00000000" has zero alpha, so a block with no colour set draws a transparent
    // background. The border colour below uses the same default.
    val backgroundColorValue = findWindowSizeClass(properties["backgroundColor"]) ?: "#00000000"
    val backgroundColor = remember(backgroundColorValue) { blockHandleTypeConverter(blockProps, Color::class).fromString(backgroundColorValue) }

    val borderColorValue = findWindowSizeClass(properties["borderColor"]) ?: "#00000000"
    val borderColor = remember(borderColorValue) { blockHandleTypeConverter(blockProps, Color::class).fromString(borderColorValue) }

    // The border defaults to "0" rather than "0.0", and both strings pass through the same Dp
    // converter.
    val borderWidthValue = findWindowSizeClass(properties["borderWidth"]) ?: "0"
    val borderWidth = remember(borderWidthValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(borderWidthValue) }

    val radiusTopStartValue = findWindowSizeClass(properties["radiusTopStart"]) ?: "0.0"
    val radiusTopStart = remember(radiusTopStartValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusTopStartValue) }

    val radiusTopEndValue = findWindowSizeClass(properties["radiusTopEnd"]) ?: "0.0"
    val radiusTopEnd = remember(radiusTopEndValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusTopEndValue) }

    val radiusBottomStartValue = findWindowSizeClass(properties["radiusBottomStart"]) ?: "0.0"
    val radiusBottomStart = remember(radiusBottomStartValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusBottomStartValue) }

    val radiusBottomEndValue = findWindowSizeClass(properties["radiusBottomEnd"]) ?: "0.0"
    val radiusBottomEnd = remember(radiusBottomEndValue) { blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusBottomEndValue) }

    // When no value is found, arrangement falls back to "start" and alignment to "top" before
    // conversion.
    val horizontalArrangementValue = findWindowSizeClass(properties["horizontalArrangement"]) ?: "start"
    val horizontalArrangement = remember(horizontalArrangementValue) { blockHandleTypeConverter(blockProps, Arrangement.Horizontal::class).fromString(horizontalArrangementValue) }

    val verticalAlignmentValue = findWindowSizeClass(properties["verticalAlignment"]) ?: "top"
    val verticalAlignment = remember(verticalAlignmentValue) { blockHandleTypeConverter(blockProps, Alignment.Vertical::class).fromString(verticalAlignmentValue) }

    // When there is no "content" slot, content is null and every item renders empty.
    val content = blockProps.blockProvideSlot(slots, "content")
    val onClick = blockProps.blockProvideEvent("onClick")

    NativeLazyRow(
        blockProps = blockProps,
        length = lengthValue,
        width = width,
        height = height,
        weight = weight,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        borderWidth = borderWidth,
        radiusTopStart = radiusTopStart,
        radiusTopEnd = radiusTopEnd,
        radiusBottomStart = radiusBottomStart,
        radiusBottomEnd = radiusBottomEnd,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        onClick = if (onClick != null) {
            // Wrapping the event in a remembered lambda keeps the same instance across
            // recompositions while onClick stays equal.
            remember(onClick) { { onClick.invoke() } }
        } else {
            // Passing null rather than an empty lambda lets NativeLazyRow tell that no click
            // handler exists.
            null
        }
    ) { index, scope ->
        content?.let {
            // Every item index receives the whole subBlocks list together with the same slot, and
            // only the index and scope change from one item to the next.
            blockProps.onSubBlock(blockProps.block?.subBlocks.orEmpty(), it, index, scope)
        }
    }
}
