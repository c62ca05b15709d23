/*
 * Draws a dropdown block from its model. It hides itself on a "false" visibility variable and
 * mirrors the bound length, selectedIndex and enable variables into Compose state through
 * LaunchedEffects. Each styling property is taken for the window size class and converted with the
 * registered Dp or Color converter. All of this goes to NativeDropdown, with callbacks that write
 * a chosen index back and draw the itemContent slot per item.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockHandleVariableValue
import io.zenralio.core.api.util.blockProvideEvent
import io.zenralio.core.api.util.blockProvideSlot
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.dropdown.NativeDropdown

/**
 * Renders a dropdown block, reading its values from bound variables and its styling from
 * window-size-aware properties.
 */
@Composable
fun NativeDropdownBlock(
    blockProps: BlockProps
): Unit = with(blockProps) {
    val visibilityRaw = block?.visibility.orEmpty()
    val visibilityVariable = onFindVariable(visibilityRaw)
    val isVisible = visibilityVariable?.value ?: "true"
    // Only the exact text "false" hides the block; a missing variable, a null value or "False" all
    // show it.
    if (isVisible == "false") return

    val data = block?.data.orEmpty()
    val properties = block?.properties.orEmpty()
    val slots = block?.slots.orEmpty()

    val lengthState = remember { mutableStateOf(0) }
    val lengthVariable =
        onFindVariable(data["length"]?.value.orEmpty())
    // The effect is keyed on the variable model, a data class, so a new value written by the frame
    // gives an unequal model and reruns it. A value of "3" gives 3, while a missing variable or
    // text such as "abc" gives 0.
    LaunchedEffect(lengthVariable) {
        lengthState.value = blockHandleVariableValue(lengthVariable)
            ?.toIntOrNull() ?: 0
    }

    val selectedIndexState = remember { mutableStateOf(0) }
    val selectedIndexVariable =
        onFindVariable(data["selectedIndex"]?.value.orEmpty())
    LaunchedEffect(selectedIndexVariable) {
        // Through blockHandleVariableValue, "{index}" in the value becomes this block's own item
        // index, so a value of "{index}" in an item drawn with index 2 selects 2.
        selectedIndexState.value = blockHandleVariableValue(selectedIndexVariable)
            ?.toIntOrNull() ?: 0
    }

    val enableState = remember { mutableStateOf(true) }
    val enableVariable =
        onFindVariable(data["enable"]?.value.orEmpty())
    LaunchedEffect(enableVariable) {
        // Lowercasing first lets "TRUE" count as true; text that is neither true nor false, such
        // as "yes", leaves the dropdown enabled.
        enableState.value = blockHandleVariableValue(enableVariable)
                ?.lowercase()
                ?.toBooleanStrictOrNull() ?: true
    }

    // findWindowSizeClass takes mobile below 600 dp of screen width, tablet below 840 and desktop
    // beyond; a missing property falls back to "wrap".
    val widthRaw = findWindowSizeClass(properties["width"]) ?: "wrap"

    val heightRaw = findWindowSizeClass(properties["height"]) ?: "wrap"

    val weight = findWindowSizeClass(properties["weight"])?.toFloatOrNull() ?: 0f

    val paddingTopDpRaw = findWindowSizeClass(properties["paddingTop"]) ?: "8"
    // Keyed on the raw text, so the conversion reruns only when the chosen value changes, for
    // instance when the width crosses 600 dp and mobile and tablet differ. The call throws if no
    // Dp converter is registered.
    val paddingTop = remember(paddingTopDpRaw) {
        blockHandleTypeConverter<Dp>().fromString(paddingTopDpRaw)
    }

    val paddingStartDpRaw =
        findWindowSizeClass(properties["paddingStart"]) ?: "8"
    val paddingStart = remember(paddingStartDpRaw) {
        blockHandleTypeConverter<Dp>().fromString(paddingStartDpRaw)
    }

    val paddingBottomDpRaw =
        findWindowSizeClass(properties["paddingBottom"]) ?: "8"
    val paddingBottom = remember(paddingBottomDpRaw) {
        blockHandleTypeConverter<Dp>().fromString(paddingBottomDpRaw)
    }

    val paddingEndDpRaw = findWindowSizeClass(properties["paddingEnd"]) ?: "8"
    val paddingEnd = remember(paddingEndDpRaw) {
        blockHandleTypeConverter<Dp>().fromString(paddingEndDpRaw)
    }

    val backgroundColorRaw =
        findWindowSizeClass(properties["backgroundColor"]) ?: "#00000000"
    val backgroundColor = remember(backgroundColorRaw) {
        blockHandleTypeConverter<Color>().fromString(backgroundColorRaw)
    }

    val disabledBackgroundColorRaw =
        findWindowSizeClass(properties["disabledBackgroundColor"]) ?: "#FFCCCCCC"
    val disabledBackgroundColor = remember(disabledBackgroundColorRaw) {
        blockHandleTypeConverter<Color>().fromString(disabledBackgroundColorRaw)
    }

    val cornerRadiusDpRaw =
        findWindowSizeClass(properties["cornerRadius"]) ?: "8"
    val cornerRadius = remember(cornerRadiusDpRaw) {
        blockHandleTypeConverter<Dp>().fromString(cornerRadiusDpRaw)
    }

    val borderColorRaw = findWindowSizeClass(properties["borderColor"]) ?: "#FF888888"
    val borderColor = remember(borderColorRaw) {
        blockHandleTypeConverter<Color>().fromString(borderColorRaw)
    }

    val borderWidthDpRaw = findWindowSizeClass(properties["borderWidth"]) ?: "1"
    val borderWidth = remember(borderWidthDpRaw) {
        blockHandleTypeConverter<Dp>().fromString(borderWidthDpRaw)
    }

    val itemContentSlot =
        blockProvideSlot(
            blockProps = this,
            slots = slots,
            key = "itemContent"
        )

    // Null when the block has no onSelect event, so the invoke below then does nothing.
    val onSelectEvent = blockProvideEvent("onSelect")

    NativeDropdown(
        blockProps = this,
        length = lengthState.value,
        selectedIndex = selectedIndexState.value,
        enable = enableState.value,
        handleOnSelect = { index ->
            selectedIndexVariable?.let {
                // The index is written as text, e.g. "4". The new model reruns the effect above,
                // which is what moves selectedIndexState, so without a bound selectedIndex
                // variable the selection shown stays put. The write comes before the onSelect
                // triggers run.
                onVariableChange(
                    it.copy(
                        value = index.toString()
                    )
                )
            }

            onSelectEvent?.invoke()
        },
        handleTemplate = { index ->
            itemContentSlot?.let {
                // Draws the slot's sub-blocks with this item's index, which their own "{index}"
                // lookups read, and with no layout scope, so a weight set on them has no effect in
                // blockSize.
                onSubBlock(
                    block?.subBlocks.orEmpty(),
                    it,
                    index,
                    null
                )
            }
        },
        width = widthRaw,
        height = heightRaw,
        weight = weight,
        paddingTop = paddingTop,
        paddingStart = paddingStart,
        paddingBottom = paddingBottom,
        paddingEnd = paddingEnd,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
        cornerRadius = cornerRadius,
        borderColor = borderColor,
        borderWidth = borderWidth
    )
}
