/*
 * Renders a checkbox block from BlockProps data. Names in the block data resolve to variables
 * whose text values set the enabled and checked state. Color and padding properties go through
 * findWindowSizeClass, fall back to fixed defaults, and are converted by the block's type
 * converters. Everything is then handed to NativeCheckbox, and a tap writes back to the bound
 * variable and fires the "onChange" event.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockHandleVariableValue
import io.zenralio.core.api.util.blockProvideEvent
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.checkbox.NativeCheckbox

@Composable
fun NativeCheckboxBlock(blockProps: BlockProps) {
    // The block is hidden only when its visibility variable is explicitly "false"
    val visibility = blockProps.onFindVariable(blockProps.block?.visibility.orEmpty())
    // A missing variable or null value counts as "true". The match is case-sensitive, so "False"
    // or "FALSE" leaves the block visible.
    if ((visibility?.value ?: "true") == "false") return

    // When block is null, orEmpty gives empty maps, so every lookup below falls through to its
    // default.
    val data = blockProps.block?.data.orEmpty()
    val properties = blockProps.block?.properties.orEmpty()

    // This is only a seed. The effect below overwrites it from the variable once it runs.
    var enable by remember { mutableStateOf(true) }
    val enableName = data["enable"]?.value.orEmpty()
    val enableVariable = blockProps.onFindVariable(enableName)

    var isChecked by remember { mutableStateOf(false) }
    val isCheckedName = data["isChecked"]?.value.orEmpty()
    val isCheckedVariable = blockProps.onFindVariable(isCheckedName)

    // Keyed on the resolved variable, so the effect re-runs whenever onFindVariable returns a
    // different one. The value is lowercased first, so "TRUE" parses as true. Anything
    // unparseable, such as "yes" or null, resets enable to true.
    LaunchedEffect(enableVariable) {
        blockProps.blockHandleVariableValue(enableVariable)?.lowercase()?.toBooleanStrictOrNull()?.let {
            enable = it
        } ?: run {
            enable = true
        }
    }

    // Same parsing as for enable, but the fallback is unchecked. For example, "True" gives true,
    // while "1" gives false.
    LaunchedEffect(isCheckedVariable) {
        blockProps.blockHandleVariableValue(isCheckedVariable)?.lowercase()?.toBooleanStrictOrNull()?.let {
            isChecked = it
        } ?: run {
            isChecked = false
        }
    }

    // Each color is a hex string. The remember key is that string, so the converter runs again
    // only when the resolved text changes.
    val checkedColorData = findWindowSizeClass(properties["checkedColor"]) ?: "#007AFF"
    val checkedColor = remember(checkedColorData) {
        blockProps.blockHandleTypeConverter(Color::class).fromString(checkedColorData)
    }

    val uncheckedColorData = findWindowSizeClass(properties["uncheckedColor"]) ?: "#FF888888"
    val uncheckedColor = remember(uncheckedColorData) {
        blockProps.blockHandleTypeConverter(Color::class).fromString(uncheckedColorData)
    }

    val checkmarkColorData = findWindowSizeClass(properties["checkmarkColor"]) ?: "#FFFFFF"
    val checkmarkColor = remember(checkmarkColorData) {
        blockProps.blockHandleTypeConverter(Color::class).fromString(checkmarkColorData)
    }

    val disabledColorData = findWindowSizeClass(properties["disabledColor"]) ?: "#FFCCCCCC"
    val disabledColor = remember(disabledColorData) {
        blockProps.blockHandleTypeConverter(Color::class).fromString(disabledColorData)
    }

    // The padding defaults are the text "8", which the Dp converter turns into a Dp value. Each
    // side is resolved and remembered independently.
    val paddingTopData = findWindowSizeClass(properties["paddingTop"]) ?: "8"
    val paddingTop = remember(paddingTopData) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingTopData)
    }

    val paddingStartData = findWindowSizeClass(properties["paddingStart"]) ?: "8"
    val paddingStart = remember(paddingStartData) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingStartData)
    }

    val paddingBottomData = findWindowSizeClass(properties["paddingBottom"]) ?: "8"
    val paddingBottom = remember(paddingBottomData) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingBottomData)
    }

    val paddingEndData = findWindowSizeClass(properties["paddingEnd"]) ?: "8"
    val paddingEnd = remember(paddingEndData) {
        blockProps.blockHandleTypeConverter(Dp::class).fromString(paddingEndData)
    }

    // This may be null, in which case a tap only updates the variable.
    val onChanged = blockProps.blockProvideEvent("onChange")

    // When no isChecked variable was found, the copy is skipped, so the check state stays as it is
    // while onChanged still fires.
    NativeCheckbox(
        enable = enable,
        isChecked = isChecked,
        onCheckedChange = {
            isCheckedVariable?.copy(value = it.toString())?.let {
                // The displayed check state is never set here. It changes only when isCheckedVariable
                // changes and the effect above re-runs, so the tap reaches the screen only through
                // the bound variable.
                blockProps.onVariableChange(it)
            }
            onChanged?.invoke()
        },
        checkedColor = checkedColor,
        uncheckedColor = uncheckedColor,
        checkmarkColor = checkmarkColor,
        disabledColor = disabledColor,
        paddingTop = paddingTop,
        paddingStart = paddingStart,
        paddingBottom = paddingBottom,
        paddingEnd = paddingEnd
    )
}
