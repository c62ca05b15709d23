/*
 * Renders a configurable horizontal row from a block description by reading its visibility, a
 * length variable and many string properties, converting them to Compose types and handing them
 * all to NativeRow. Visibility is checked first, so a hidden block returns before any state,
 * effect or conversion is set up. Each property string goes through findWindowSizeClass, falls
 * back to a literal default, and then goes through a converter obtained from blockProps. Children
 * come from the "content" slot and are drawn per index through onSubBlock.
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
import io.zenralio.core.api.util.blockProvideSlot
import io.zenralio.core.api.util.blockProvideEvent
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.row.NativeRow

@Composable
fun NativeRowBlock(blockProps: BlockProps) {
    val onFindVariable = blockProps.onFindVariable
    // The block's visibility reference is resolved through onFindVariable, and a missing block
    // gives an empty reference.
    val visibility = onFindVariable(blockProps.block?.visibility.orEmpty())
    // Only a found value that is exactly the text "false" hides the row, so a null result or any
    // other text such as "False" keeps it visible.
    val isVisible = visibility?.value != "false"

    // Returning here skips every remember and LaunchedEffect below while the row is hidden.
    if (!isVisible) return

    val block = blockProps.block
    val data = block?.data.orEmpty()
    val properties = block?.properties.orEmpty()
    val slots = block?.slots.orEmpty()

    // Holds -1 until the effect below stores a parsed value, so the first composition always
    // passes -1 to NativeRow.
    var length by remember { mutableStateOf(-1) }
    val lengthVar = onFindVariable(data["length"]?.value.orEmpty())
    // Keyed on the found variable, so the coroutine restarts whenever that variable object
    // changes. A value of "3" sets length to 3, while null or "abc" sets it back to -1.
    LaunchedEffect(lengthVar) {
        val value = blockProps.blockHandleVariableValue(lengthVar)
        length = value?.toIntOrNull() ?: -1
    }

    // Width and height stay raw strings, with "wrap" used when the property is absent.
    val width = findWindowSizeClass(properties["width"]) ?: "wrap"
    val height = findWindowSizeClass(properties["height"]) ?: "wrap"
    // An absent or non-numeric weight gives 0f, and "1.5" gives 1.5f.
    val weight = findWindowSizeClass(properties["weight"])?.toFloatOrNull() ?: 0f

    // Converted values are recomputed only when their raw string changes
    val paddingStartRaw = findWindowSizeClass(properties["paddingStart"]) ?: "0.0"
    val paddingStart = remember(paddingStartRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingStartRaw)
    }
    val paddingTopRaw = findWindowSizeClass(properties["paddingTop"]) ?: "0.0"
    val paddingTop = remember(paddingTopRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingTopRaw)
    }
    val paddingEndRaw = findWindowSizeClass(properties["paddingEnd"]) ?: "0.0"
    val paddingEnd = remember(paddingEndRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingEndRaw)
    }
    val paddingBottomRaw = findWindowSizeClass(properties["paddingBottom"]) ?: "0.0"
    val paddingBottom = remember(paddingBottomRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingBottomRaw)
    }
    val backgroundColorRaw = findWindowSizeClass(properties["backgroundColor"]) ?: "#00000000"
    val backgroundColor = remember(backgroundColorRaw) {
        blockProps.blockHandleTypeConverter(Color::class).fromString(backgroundColorRaw)
    }
    val borderColorRaw = findWindowSizeClass(properties["borderColor"]) ?: "#00000000"
    val borderColor = remember(borderColorRaw) {
        blockProps.blockHandleTypeConverter(Color::class).fromString(borderColorRaw)
    }
    // Uses "0" as its default, not the "0.0" of the padding and radius values, and both forms go
    // to the same Dp converter.
    val borderWidthRaw = findWindowSizeClass(properties["borderWidth"]) ?: "0"
    val borderWidth = remember(borderWidthRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(borderWidthRaw)
    }
    val radiusTopStartRaw = findWindowSizeClass(properties["radiusTopStart"]) ?: "0.0"
    val radiusTopStart = remember(radiusTopStartRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(radiusTopStartRaw)
    }
    val radiusTopEndRaw = findWindowSizeClass(properties["radiusTopEnd"]) ?: "0.0"
    val radiusTopEnd = remember(radiusTopEndRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(radiusTopEndRaw)
    }
    val radiusBottomStartRaw = findWindowSizeClass(properties["radiusBottomStart"]) ?: "0.0"
    val radiusBottomStart = remember(radiusBottomStartRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(radiusBottomStartRaw)
    }
    val radiusBottomEndRaw = findWindowSizeClass(properties["radiusBottomEnd"]) ?: "0.0"
    val radiusBottomEnd = remember(radiusBottomEndRaw) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(radiusBottomEndRaw)
    }
    // The defaults "start" and "top" are converted like any other value, to an
    // Arrangement.Horizontal and an Alignment.Vertical.
    val horizontalArrangementRaw = findWindowSizeClass(properties["horizontalArrangement"]) ?: "start"
    val horizontalArrangement = remember(horizontalArrangementRaw) {
        blockProps.blockHandleTypeConverter(Arrangement.Horizontal::class).fromString(horizontalArrangementRaw)
    }
    val verticalAlignmentRaw = findWindowSizeClass(properties["verticalAlignment"]) ?: "top"
    val verticalAlignment = remember(verticalAlignmentRaw) {
        blockProps.blockHandleTypeConverter(Alignment.Vertical::class).fromString(verticalAlignmentRaw)
    }

    // May be null, in which case onRender draws nothing for any index.
    val content = blockProvideSlot(blockProps, slots, "content")
    // A null event makes onClickAction null below.
    val onClick = blockProvideEvent(blockProps, "onClick")

    // onRender receives an index and a scope from NativeRow and forwards them, together with the
    // block's sub-blocks (empty when the block is null) and the content slot, to onSubBlock.
    NativeRow(
        blockProps = blockProps,
        length = length,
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
        onClickAction = if (onClick != null) {
            // Remembering the wrapper keyed on onClick keeps the same lambda instance across
            // recompositions until the event itself changes.
            remember(onClick) { { onClick() } }
        } else {
            null
        },
        onRender = { index, scope ->
            content?.let { blockProps.onSubBlock(blockProps.block?.subBlocks.orEmpty(), it, index, scope) }
        }
    )
}
