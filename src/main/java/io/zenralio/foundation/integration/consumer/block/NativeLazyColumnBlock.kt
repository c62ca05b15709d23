/*
 * Renders a lazy column described by a block. It first reads the block's visibility variable and
 * returns early when that variable resolves to "false". It then pulls raw strings from the block's
 * data, properties and slots maps and turns each style property into a typed value through a type
 * converter. The item count comes from a variable resolved inside a coroutine, so the column first
 * composes with zero items. Each item is drawn by passing the "content" slot, the item index and
 * the item scope to the block's sub-block renderer.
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
import io.zenralio.foundation.blocks.lazyColumn.NativeLazyColumn

@Composable
fun NativeLazyColumnBlock(blockProps: BlockProps) {
    // A missing block, variable or value falls back to "true", so only the exact string "false"
    // hides the block; "False" or "0" keep it visible.
    val visibility = blockProps.onFindVariable(blockProps.block?.visibility ?: "")
    val isVisibleValue = visibility?.value ?: "true"
    if (isVisibleValue == "false") return

    val data = blockProps.block?.data ?: mapOf()
    val properties = blockProps.block?.properties ?: mapOf()
    val slots = blockProps.block?.slots ?: mapOf()

    // The item count starts at 0 and survives recomposition, and only the effect below writes it,
    // so NativeLazyColumn renders no items until that effect has run.
    var length by remember { mutableStateOf(0) }
    val lengthVariable = blockProps.onFindVariable(data["length"]?.value ?: "")
    // The effect restarts only when the found variable object changes, and then reads its value
    // again. A value that isn't an integer, such as "3.5", or a null result gives 0 items.
    LaunchedEffect(lengthVariable) {
        length = blockHandleVariableValue(blockProps, lengthVariable)?.toIntOrNull() ?: 0
    }

    // When no value is found, width and height stay the plain string "wrap" and are passed on
    // unconverted. A weight that doesn't parse as a float becomes 0f.
    val width = findWindowSizeClass(properties["width"]) ?: "wrap"
    val height = findWindowSizeClass(properties["height"]) ?: "wrap"
    val weight =
        findWindowSizeClass(properties["weight"])?.toFloatOrNull()
            ?: 0f

    // Each converted value is cached until its raw property value changes
    val paddingStartValue = findWindowSizeClass(properties["paddingStart"])
        ?: "0.0"
    // The remember key is only the raw string, so a new blockProps with the same string reuses the
    // converted value and does not call the converter again. The padding, colour, border and
    // radius values below follow the same pattern.
    val paddingStart = remember(paddingStartValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(paddingStartValue)
    }

    val paddingTopValue = findWindowSizeClass(properties["paddingTop"])
        ?: "0.0"
    val paddingTop = remember(paddingTopValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(paddingTopValue)
    }

    val paddingEndValue = findWindowSizeClass(properties["paddingEnd"])
        ?: "0.0"
    val paddingEnd = remember(paddingEndValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(paddingEndValue)
    }

    val paddingBottomValue = findWindowSizeClass(properties["paddingBottom"])
        ?: "0.0"
    val paddingBottom = remember(paddingBottomValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(paddingBottomValue)
    }

    val backgroundColorValue = findWindowSizeClass(properties["backgroundColor"])
        ?: "#00000000"
    val backgroundColor = remember(backgroundColorValue) {
        blockHandleTypeConverter(
            blockProps,
            Color::class
        ).fromString(backgroundColorValue)
    }

    val borderColorValue = findWindowSizeClass(properties["borderColor"])
        ?: "#00000000"
    val borderColor = remember(borderColorValue) {
        blockHandleTypeConverter(
            blockProps,
            Color::class
        ).fromString(borderColorValue)
    }

    val borderWidthValue = findWindowSizeClass(properties["borderWidth"])
        ?: "0"
    val borderWidth = remember(borderWidthValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(borderWidthValue)
    }

    val radiusTopStartValue = findWindowSizeClass(properties["radiusTopStart"])
        ?: "0.0"
    val radiusTopStart = remember(radiusTopStartValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(radiusTopStartValue)
    }

    val radiusTopEndValue = findWindowSizeClass(properties["radiusTopEnd"])
        ?: "0.0"
    val radiusTopEnd = remember(radiusTopEndValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(radiusTopEndValue)
    }

    val radiusBottomStartValue = findWindowSizeClass(properties["radiusBottomStart"])
        ?: "0.0"
    val radiusBottomStart = remember(radiusBottomStartValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(radiusBottomStartValue)
    }
    val radiusBottomEndValue = findWindowSizeClass(properties["radiusBottomEnd"])
        ?: "0.0"
    val radiusBottomEnd = remember(radiusBottomEndValue) {
        blockHandleTypeConverter(
            blockProps,
            Dp::class
        ).fromString(radiusBottomEndValue)
    }

    // When the property is absent, the strings "top" and "start" go through the converters for
    // Arrangement.Vertical and Alignment.Horizontal.
    val verticalArrangementValue = findWindowSizeClass(properties["verticalArrangement"]) ?: "top"
    val verticalArrangement = remember(verticalArrangementValue) {
        blockHandleTypeConverter(
            blockProps,
            Arrangement.Vertical::class
        ).fromString(verticalArrangementValue)
    }

    val horizontalAlignmentValue = findWindowSizeClass(properties["horizontalAlignment"]) ?: "start"
    val horizontalAlignment = remember(horizontalAlignmentValue) {
        blockHandleTypeConverter(
            blockProps,
            Alignment.Horizontal::class
        ).fromString(horizontalAlignmentValue)
    }

    // When the slots map has no "content" entry, slotContent is null and every item in the column
    // renders nothing.
    val slotContent = blockProps.blockProvideSlot(slots, "content")

    // When no event is found, onClick is passed as null rather than as an empty lambda, so
    // NativeLazyColumn receives no click handler at all.
    val clickEvent = blockProps.blockProvideEvent("onClick")

    // The content lambda is called with each item's index and scope. A missing subBlocks map is
    // replaced by an empty map, so onSubBlock still gets the slot, index and scope.
    NativeLazyColumn(
        blockProps = blockProps,
        height = height,
        length = length,
        width = width,
        weight = weight,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom,
        borderColor = borderColor,
        borderWidth = borderWidth,
        backgroundColor = backgroundColor,
        radiusTopStart = radiusTopStart,
        radiusTopEnd = radiusTopEnd,
        radiusBottomStart = radiusBottomStart,
        radiusBottomEnd = radiusBottomEnd,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        onClick = if (clickEvent != null) {
            { clickEvent.invoke() }
        } else null,
        content = { index, scope ->
            slotContent?.let { slot ->
                blockProps.onSubBlock(
                    blockProps.block?.subBlocks ?: mapOf(),
                    slot,
                    index,
                    scope
                )
            }
        },
    )
}
