/*
 * Renders a column block from a block description held in BlockProps, and skips rendering entirely
 * when the block's visibility variable says it is hidden. Layout and style properties arrive as
 * strings, are picked through findWindowSizeClass and are turned into Compose types by converters
 * from blockHandleTypeConverter. Each converted value is remembered against its raw string. A
 * length variable is resolved in a LaunchedEffect into state, and everything is handed to
 * NativeColumn, whose slot callback draws each index through onSubBlock.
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
import io.zenralio.core.frame.domain.model.NativeBlockDataModel
import io.zenralio.core.frame.domain.model.NativeBlockPropertyModel
import io.zenralio.core.frame.domain.model.NativeBlockSlotModel
import io.zenralio.core.frame.domain.model.NativeVariableModel
import io.zenralio.foundation.blocks.column.NativeColumn

@Composable
fun NativeColumnBlock(blockProps: BlockProps) {
    // When the block is null or names no visibility variable, the lookup is made with an empty
    // name.
    val variable: NativeVariableModel? =
        blockProps.onFindVariable(blockProps.block?.visibility ?: "")
    // A missing variable or a null value defaults to "true", so a block without a visibility
    // variable is shown.
    val visibility = variable?.value ?: "true"
    // The block is hidden only when its visibility variable is explicitly "false"
    if (visibility == "false") return
    val data: Map<String, NativeBlockDataModel?> = blockProps.block?.data ?: emptyMap()
    val properties: Map<String, NativeBlockPropertyModel?> = blockProps.block?.properties ?: emptyMap()
    val slots: Map<String, NativeBlockSlotModel> = blockProps.block?.slots ?: emptyMap()
    // -1 marks a length that is not yet resolved. NativeColumn receives it on the first
    // composition, before the effect below has run.
    var lengthValue by remember { mutableStateOf(-1) }
    val lengthVariable: NativeVariableModel? =
        blockProps.onFindVariable(data["length"]?.value ?: "")
    // Keyed on the found variable, so the value is read again only when a different variable is
    // found. A value of "5" gives 5, while "abc" or null gives -1.
    LaunchedEffect(lengthVariable) {
        lengthValue = blockHandleVariableValue(blockProps, lengthVariable)?.toIntOrNull() ?: -1
    }
    // Width and height stay raw strings, defaulting to "wrap", and are passed to NativeColumn
    // unconverted.
    val width = properties["width"].findWindowSizeClass() ?: "wrap"
    val height = properties["height"].findWindowSizeClass() ?: "wrap"
    // A value such as "2.5" becomes 2.5f, and a missing or non-numeric value becomes 0f.
    val weight = properties["weight"].findWindowSizeClass()?.toFloatOrNull() ?: 0f
    val paddingStartValue = properties["paddingStart"].findWindowSizeClass() ?: "0.0"
    // Keyed on the raw string, so the Dp conversion reruns only when that string changes, not on
    // every recomposition. The same pattern is used for every converted property below.
    val paddingStart = remember(paddingStartValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingStartValue)
    }
    val paddingTopValue = properties["paddingTop"].findWindowSizeClass() ?: "0.0"
    val paddingTop = remember(paddingTopValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingTopValue)
    }
    val paddingEndValue = properties["paddingEnd"].findWindowSizeClass() ?: "0.0"
    val paddingEnd = remember(paddingEndValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingEndValue)
    }
    val paddingBottomValue = properties["paddingBottom"].findWindowSizeClass() ?: "0.0"
    val paddingBottom = remember(paddingBottomValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(paddingBottomValue)
    }
    // Both colours fall back to the same default string, which goes through the Color converter
    // like any configured value.
    val backgroundColorValue = properties["backgroundColor"].findWindowSizeClass() ?: "#00000000"
    val backgroundColor = remember(backgroundColorValue) {
        blockHandleTypeConverter(blockProps, Color::class).fromString(backgroundColorValue)
    }
    val borderColorValue = properties["borderColor"].findWindowSizeClass() ?: "#00000000"
    val borderColor = remember(borderColorValue) {
        blockHandleTypeConverter(blockProps, Color::class).fromString(borderColorValue)
    }
    // The default here is "0", unlike the "0.0" used for padding and radius, but it passes through
    // the same Dp converter.
    val borderWidthValue = properties["borderWidth"].findWindowSizeClass() ?: "0"
    val borderWidth = remember(borderWidthValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(borderWidthValue)
    }
    val radiusTopStartValue = properties["radiusTopStart"].findWindowSizeClass() ?: "0.0"
    val radiusTopStart = remember(radiusTopStartValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusTopStartValue)
    }
    val radiusTopEndValue = properties["radiusTopEnd"].findWindowSizeClass() ?: "0.0"
    val radiusTopEnd = remember(radiusTopEndValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusTopEndValue)
    }
    val radiusBottomStartValue = properties["radiusBottomStart"].findWindowSizeClass() ?: "0.0"
    val radiusBottomStart = remember(radiusBottomStartValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusBottomStartValue)
    }
    val radiusBottomEndValue = properties["radiusBottomEnd"].findWindowSizeClass() ?: "0.0"
    val radiusBottomEnd = remember(radiusBottomEndValue) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusBottomEndValue)
    }
    val verticalArrangementValue =
        properties["verticalArrangement"].findWindowSizeClass() ?: "top"
    // An absent property defaults to "top" before it is converted to an Arrangement.Vertical.
    val verticalArrangement: Arrangement.Vertical = remember(verticalArrangementValue) {
        blockHandleTypeConverter(blockProps, Arrangement.Vertical::class).fromString(
            verticalArrangementValue
        )
    }
    val horizontalAlignmentValue =
        properties["horizontalAlignment"].findWindowSizeClass() ?: "start"
    // An absent property defaults to "start" before it is converted to an Alignment.Horizontal.
    val horizontalAlignment: Alignment.Horizontal = remember(horizontalAlignmentValue) {
        blockHandleTypeConverter(blockProps, Alignment.Horizontal::class).fromString(
            horizontalAlignmentValue
        )
    }

    // This may be null when the block has no "content" slot, and in that case the slot callback
    // below draws nothing.
    val content = blockProvideSlot(blockProps, slots, "content")
    // When no onClick event is provided, NativeColumn gets null rather than a wrapper lambda.
    val onClick = blockProvideEvent(blockProps, "onClick")

    NativeColumn(
        blockProps = blockProps,
        length = lengthValue,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        width = width,
        height = height,
        weight = weight,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom,
        backgroundColor = backgroundColor,
        borderWidth = borderWidth,
        borderColor = borderColor,
        radiusTopStart = radiusTopStart,
        radiusTopEnd = radiusTopEnd,
        radiusBottomStart = radiusBottomStart,
        radiusBottomEnd = radiusBottomEnd,
        onClick = if (onClick != null) {
            { onClick.invoke() }
        } else null,
        slot = { index, scope ->
            content?.let {
                // Each index is drawn from the block's sub-blocks (an empty map when the block is
                // null), together with the content slot, the index and the column scope.
                blockProps.onSubBlock(
                    blockProps.block?.subBlocks ?: emptyMap(),
                    it,
                    index,
                    scope
                )
            }
        }
    )
}
