/*
 * Renders a configurable text field from a block description. It returns early when the block's
 * visibility variable says "false"; otherwise it resolves data entries to variables and property
 * entries to typed values, then hands them all to NativeTextField. Variable-backed values (text,
 * placeholder, label, enable, readOnly) live in remembered state that a LaunchedEffect fills after
 * composition. Properties are read during composition, with a fallback string, and converted
 * through blockHandleTypeConverter. Slots become lambdas that render sub-blocks, and an edit goes
 * back out as a copy of the text variable passed to onVariableChange, before the onTextChange
 * event runs.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockHandleVariableValue
import io.zenralio.core.api.util.blockProvideEvent
import io.zenralio.core.api.util.blockProvideSlot
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.core.frame.domain.model.NativeVariableModel
import io.zenralio.foundation.blocks.textField.NativeTextField

/**
 * Every value the field shows comes from the block's data, properties, slots and variables inside
 * blockProps; the caller supplies nothing else.
 */
@Composable
fun NativeTextFieldBlock(
    blockProps: BlockProps,
) {
    val visibilityVariable: NativeVariableModel? = blockProps.onFindVariable(
        blockProps.block?.visibility ?: ""
    )

    // Only the exact string "false" hides the block; a missing variable, a null value or "False"
    // all leave it visible. Returning here skips every remember below, so the remembered state is
    // dropped while the block is hidden, then rebuilt and its effects rerun when it is shown
    // again.
    if ((visibilityVariable?.value ?: "true") == "false") {
        return
    }

    // A missing block or missing map falls back to an empty map, so every later lookup yields null
    // and the per-field defaults apply.
    val dataModels = blockProps.block?.data ?: emptyMap()
    val propertyModels = blockProps.block?.properties ?: emptyMap()
    val slots = blockProps.block?.slots ?: emptyMap()

    // Each data entry's value is a variable name, not the text to display; the name is resolved
    // through onFindVariable and the result may be null.
    val textVariable: NativeVariableModel? = blockProps.onFindVariable(
        dataModels["text"]?.value ?: ""
    )

    val placeholderVariable: NativeVariableModel? = blockProps.onFindVariable(
        dataModels["placeholder"]?.value ?: ""
    )

    val labelVariable: NativeVariableModel? = blockProps.onFindVariable(
        dataModels["label"]?.value ?: ""
    )

    val enableVariable: NativeVariableModel? = blockProps.onFindVariable(
        dataModels["enable"]?.value ?: ""
    )

    val readOnlyVariable: NativeVariableModel? = blockProps.onFindVariable(
        dataModels["readOnly"]?.value ?: ""
    )

    // The state starts empty and is filled only after the first composition, so the first frame
    // shows an empty field. The effect is keyed on the variable model, so it reruns whenever
    // onFindVariable returns a model not equal to the previous one.
    val textValue = remember { mutableStateOf("") }
    LaunchedEffect(textVariable) {
        textValue.value = blockHandleVariableValue(blockProps, textVariable) ?: ""
    }

    val placeholderValue = remember { mutableStateOf("") }
    LaunchedEffect(placeholderVariable) {
        placeholderValue.value = blockHandleVariableValue(blockProps, placeholderVariable) ?: ""
    }

    val labelValue = remember { mutableStateOf("") }
    LaunchedEffect(labelVariable) {
        labelValue.value = blockHandleVariableValue(blockProps, labelVariable) ?: ""
    }

    val enableValue = remember { mutableStateOf(true) }
    // The value is lowercased, then parsed strictly: "TRUE" gives true, but "1" or "yes" give null
    // and fall back to true, so a malformed value leaves the field enabled.
    LaunchedEffect(enableVariable) {
        enableValue.value =
            blockHandleVariableValue(blockProps, enableVariable)?.lowercase()?.toBooleanStrictOrNull() ?: true
    }

    val readOnlyValue = remember { mutableStateOf(false) }
    LaunchedEffect(readOnlyVariable) {
        // The parsing matches enable, but the fallback is false, so an unreadable value leaves the
        // field not read-only.
        readOnlyValue.value =
            blockHandleVariableValue(blockProps, readOnlyVariable)?.lowercase()?.toBooleanStrictOrNull() ?: false
    }

    // Width and height stay raw strings for NativeTextField to interpret. Weight must parse as a
    // float, so "2" gives 2.0f, while a missing or non-numeric value gives 0.0f.
    val width = findWindowSizeClass(propertyModels["width"]) ?: "wrap"
    val height = findWindowSizeClass(propertyModels["height"]) ?: "wrap"
    val weight = findWindowSizeClass(propertyModels["weight"])?.toFloatOrNull() ?: 0.0f
    // Converted values are cached per raw string so conversion only reruns when the raw value changes
    val contentColor = (findWindowSizeClass(blockProps.block?.properties?.get("contentColor")) ?: "#FFFFFFFF").let {
        remember(it) { blockHandleTypeConverter(blockProps, Color::class).fromString(it) }
    }
    // Every styling property follows the same pattern: the raw string, or the literal fallback
    // when the property is absent, goes to the converter for its target type.
    val disabledContentColor =
        (findWindowSizeClass(blockProps.block?.properties?.get("disabledContentColor")) ?: "#FFFFFFB2").let {
            remember(it) { blockHandleTypeConverter(blockProps, Color::class).fromString(it) }
        }
    val backgroundColor =
        (findWindowSizeClass(blockProps.block?.properties?.get("backgroundColor")) ?: "#FF212121").let {
            remember(it) { blockHandleTypeConverter(blockProps, Color::class).fromString(it) }
        }
    val disableBackgroundColor =
        (findWindowSizeClass(blockProps.block?.properties?.get("disableBackgroundColor")) ?: "#212121B2").let {
            remember(it) { blockHandleTypeConverter(blockProps, Color::class).fromString(it) }
        }
    val borderColor = (findWindowSizeClass(blockProps.block?.properties?.get("borderColor")) ?: "#FF212121").let {
        remember(it) { blockHandleTypeConverter(blockProps, Color::class).fromString(it) }
    }
    val disableBorderColor =
        (findWindowSizeClass(blockProps.block?.properties?.get("disableBorderColor")) ?: "#212121B2").let {
            remember(it) { blockHandleTypeConverter(blockProps, Color::class).fromString(it) }
        }
    val borderFocusColor =
        (findWindowSizeClass(blockProps.block?.properties?.get("borderFocusColor")) ?: "#FF212121").let {
            remember(it) { blockHandleTypeConverter(blockProps, Color::class).fromString(it) }
        }
    // Corner radii and paddings fall back to "4.0" and fontSize to "14". These strings are what
    // the Dp and TextUnit converters receive, so a block's own values must use a form those
    // converters accept.
    val radiusTopStart = (findWindowSizeClass(blockProps.block?.properties?.get("radiusTopStart")) ?: "4.0").let {
        remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
    }
    val radiusTopEnd = (findWindowSizeClass(blockProps.block?.properties?.get("radiusTopEnd")) ?: "4.0").let {
        remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
    }
    val radiusBottomStart =
        (findWindowSizeClass(blockProps.block?.properties?.get("radiusBottomStart")) ?: "4.0").let {
            remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
        }
    val radiusBottomEnd = (findWindowSizeClass(blockProps.block?.properties?.get("radiusBottomEnd")) ?: "4.0").let {
        remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
    }
    val paddingStart = (findWindowSizeClass(blockProps.block?.properties?.get("paddingStart")) ?: "4.0").let {
        remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
    }
    val paddingTop = (findWindowSizeClass(blockProps.block?.properties?.get("paddingTop")) ?: "4.0").let {
        remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
    }
    val paddingEnd = (findWindowSizeClass(blockProps.block?.properties?.get("paddingEnd")) ?: "4.0").let {
        remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
    }
    val paddingBottom = (findWindowSizeClass(blockProps.block?.properties?.get("paddingBottom")) ?: "4.0").let {
        remember(it) { blockHandleTypeConverter(blockProps, Dp::class).fromString(it) }
    }
    val fontSize = (findWindowSizeClass(blockProps.block?.properties?.get("fontSize")) ?: "14").let {
        remember(it) { blockHandleTypeConverter(blockProps, TextUnit::class).fromString(it) }
    }
    // fontFamily is passed on as a plain string with no conversion, unlike textAlign and
    // fontWeight.
    val fontFamily = findWindowSizeClass(propertyModels["fontFamily"]) ?: "default"
    val textAlign = (findWindowSizeClass(blockProps.block?.properties?.get("textAlign")) ?: "start").let {
        remember(it) { blockHandleTypeConverter(blockProps, TextAlign::class).fromString(it) }
    }
    val fontWeight = (findWindowSizeClass(blockProps.block?.properties?.get("fontWeight")) ?: "normal").let {
        remember(it) { blockHandleTypeConverter(blockProps, FontWeight::class).fromString(it) }
    }
    // A maxLines value of "3" gives 3, while a missing or non-integer value such as "2.5" gives 1.
    val maxLines = findWindowSizeClass(propertyModels["maxLines"])?.toIntOrNull() ?: 1
    val keyboardType = (findWindowSizeClass(blockProps.block?.properties?.get("keyboardType")) ?: "text").let {
        remember(it) { blockHandleTypeConverter(blockProps, KeyboardType::class).fromString(it) }
    }

    // A slot that blockProvideSlot does not resolve yields null, and the icon parameter then
    // receives null rather than a lambda.
    val onLeadingIcon = blockProvideSlot(blockProps, slots, "onLeadingIcon")
    val onTrailingIcon = blockProvideSlot(blockProps, slots, "onTrailingIcon")
    val onTextChange = blockProvideEvent(blockProps, "onTextChange")

    // Each icon lambda reads the block's subBlocks when it is called. It forwards the index and
    // scope it receives to onSubBlock, together with the resolved slot value.
    NativeTextField(
        blockProps = blockProps,
        text = textValue.value,
        placeholder = placeholderValue.value,
        label = labelValue.value,
        enable = enableValue.value,
        readOnly = readOnlyValue.value,
        width = width,
        height = height,
        weight = weight,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor,
        backgroundColor = backgroundColor,
        disableBackgroundColor = disableBackgroundColor,
        borderColor = borderColor,
        disableBorderColor = disableBorderColor,
        borderFocusColor = borderFocusColor,
        radiusTopStart = radiusTopStart,
        radiusTopEnd = radiusTopEnd,
        radiusBottomStart = radiusBottomStart,
        radiusBottomEnd = radiusBottomEnd,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textAlign = textAlign,
        fontWeight = fontWeight,
        maxLines = maxLines,
        keyboardType = keyboardType,
        onLeadingIcon = onLeadingIcon?.let {
            { index, scope ->
                blockProps.onSubBlock(
                    blockProps.block?.subBlocks ?: emptyMap(),
                    it,
                    index,
                    scope
                )
            }
        },
        onTrailingIcon = onTrailingIcon?.let {
            { index, scope ->
                blockProps.onSubBlock(
                    blockProps.block?.subBlocks ?: emptyMap(),
                    it,
                    index,
                    scope
                )
            }
        },
        onTextChange = { newText ->
            val newTextValue = textVariable?.copy(value = newText)
            if (newTextValue != null) {
                // The typed text is not written to textValue; it goes out as a copy of the text
                // variable. The field shows it only after a changed variable model comes back
                // through onFindVariable and reruns the text effect. With no text variable the
                // edit is not stored at all, yet onTextChange still fires, always after any
                // variable update.
                blockProps.onVariableChange(newTextValue)
            }
            onTextChange?.invoke()
        }
    )
}
