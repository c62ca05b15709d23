/*
 * Renders a configurable button from a BlockProps description and hands every resolved value to
 * NativeButton. It returns early when the visibility variable reads "false". The label and enabled
 * flag come from block variables through LaunchedEffect. Styling comes from the block's
 * properties, each passed through findWindowSizeClass and a type converter from
 * blockHandleTypeConverter, with a literal default whenever a property is absent. Each conversion
 * sits in a remember keyed on the raw string, so it reruns only when that string changes. The
 * leading and trailing icon slots become composable lambdas that render sub-blocks, and the
 * onClick event is forwarded as a callback.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockHandleVariableValue
import io.zenralio.core.api.util.blockProvideEvent
import io.zenralio.core.api.util.blockProvideSlot
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.button.NativeButton

/**
 * Every styling value has a fallback string, so a block with an empty properties map still yields
 * a fully styled button.
 */
@Composable
fun NativeButtonBlock(blockProps: BlockProps) {

    // A block without a visibility field looks up an empty name. A null lookup counts as "true",
    // so only the exact string "false" hides the button; "False" or "0" keep it shown. The return
    // comes before any remember or LaunchedEffect, so a hidden button holds no state.
    val visibility = blockProps.onFindVariable(blockProps.block?.visibility.orEmpty())
    val visibilityVariableValue = visibility?.value ?: "true"
    if (visibilityVariableValue == "false") return

    val data = blockProps.block?.data.orEmpty()
    val properties = blockProps.block?.properties.orEmpty()
    val slots = blockProps.block?.slots.orEmpty()
    
    // The label starts empty and is filled in by the effect below, so the first frame draws the
    // button with no text.
    var textValue by remember { mutableStateOf("") }
    val text = blockProps.onFindVariable(data["text"]?.value.orEmpty())
    
    var enableValue by remember { mutableStateOf(true) }
    val enable = blockProps.onFindVariable(data["enable"]?.value.orEmpty())

    // Keyed on the variable object from onFindVariable, so the effect reruns only when that lookup
    // result changes. A null value from blockHandleVariableValue becomes an empty label.
    LaunchedEffect(text) {
        textValue = blockHandleVariableValue(blockProps, text).orEmpty()
    }

    // Anything that is not a strict boolean keeps the button enabled
    LaunchedEffect(enable) {
        // For example, "FALSE" is lowercased to "false" and disables the button, while "no", "0"
        // or a null value fall through to true.
        enableValue = blockHandleVariableValue(blockProps, enable)?.lowercase()?.toBooleanStrictOrNull() ?: true
    }

    // Width and height stay raw strings, "wrap" when unset, and are read by NativeButton rather
    // than converted here.
    val width = properties["width"].findWindowSizeClass() ?: "wrap"
    val height = properties["height"].findWindowSizeClass() ?: "wrap"
    // A missing or non-numeric weight gives 0f; for example "1.5" becomes 1.5f and "abc" becomes
    // 0f.
    val weight = properties["weight"].findWindowSizeClass()?.toFloatOrNull() ?: 0f
    // The string used as the remember key is the one chosen after the fallback, so switching
    // between a set value and the default also triggers a fresh conversion.
    val contentColor: Color = (properties["contentColor"].findWindowSizeClass() ?: "#FFFFFFFF").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Color::class).fromString(it)
        }
    }
    
    val disabledContentColor: Color = (properties["disabledContentColor"].findWindowSizeClass() ?: "#FFFFFFB2").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Color::class).fromString(it)
        }
    }
    
    val backgroundColor: Color = (properties["backgroundColor"].findWindowSizeClass() ?: "#FF212121").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Color::class).fromString(it)
        }
    }
    
    val disableBackgroundColor: Color = (properties["disableBackgroundColor"].findWindowSizeClass() ?: "#212121B2").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Color::class).fromString(it)
        }
    }
    
    // All four outer paddings and all four content paddings default to "4.0", converted by the Dp
    // converter for this blockProps.
    val paddingStart: Dp = (properties["paddingStart"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val paddingTop: Dp = (properties["paddingTop"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val paddingEnd: Dp = (properties["paddingEnd"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val paddingBottom: Dp = (properties["paddingBottom"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val contentPaddingStart: Dp = (properties["contentPaddingStart"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val contentPaddingTop: Dp = (properties["contentPaddingTop"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val contentPaddingEnd: Dp = (properties["contentPaddingEnd"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val contentPaddingBottom: Dp = (properties["contentPaddingBottom"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val borderColor: Color = (properties["borderColor"].findWindowSizeClass() ?: "#FF212121").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Color::class).fromString(it)
        }
    }
    
    val disableBorderColor: Color = (properties["disableBorderColor"].findWindowSizeClass() ?: "#212121B2").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Color::class).fromString(it)
        }
    }

    // Unlike the other Dp values, the border width defaults to "0".
    val borderWidth: Dp = (properties["borderWidth"].findWindowSizeClass() ?: "0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    // Each corner radius is resolved on its own, so the four corners can differ and the button
    // shape need not be symmetric.
    val radiusTopStart: Dp = (properties["radiusTopStart"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val radiusTopEnd: Dp = (properties["radiusTopEnd"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val radiusBottomStart: Dp = (properties["radiusBottomStart"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    val radiusBottomEnd: Dp = (properties["radiusBottomEnd"].findWindowSizeClass() ?: "4.0").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, Dp::class).fromString(it)
        }
    }
    
    // The text size default "14" is turned into a TextUnit by the registered converter, which
    // decides its unit.
    val fontSize: TextUnit = (properties["fontSize"].findWindowSizeClass() ?: "14").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, TextUnit::class).fromString(it)
        }
    }
    
    // The font family stays a plain string, "default" when unset, with no conversion step and no
    // remember.
    val fontFamily: String = properties["fontFamily"].findWindowSizeClass() ?: "default"
    
    val textAlign: TextAlign = (properties["textAlign"].findWindowSizeClass() ?: "start").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, TextAlign::class).fromString(it)
        }
    }
    
    val fontWeight: FontWeight = (properties["fontWeight"].findWindowSizeClass() ?: "normal").let {
        remember(it) {
            blockHandleTypeConverter(blockProps, FontWeight::class).fromString(it)
        }
    }

    // These slot lookups return null when the block defines no slot of that name, and the icon
    // lambdas passed below depend on that.
    val leadingIcon = blockProvideSlot(blockProps, slots, "onLeadingIcon")
    val trailingIcon = blockProvideSlot(blockProps, slots, "onTrailingIcon")
    // The event may be null. The onClick passed to NativeButton wraps it with a safe call, so
    // NativeButton always gets a lambda and a tap does nothing when no event is registered.
    val onClick = blockProvideEvent(blockProps, "onClick")
    
    NativeButton(
        blockProps = blockProps,
        text = textValue,
        enable = enableValue,
        width = width,
        height = height,
        weight = weight,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor,
        backgroundColor = backgroundColor,
        disableBackgroundColor = disableBackgroundColor,
        paddingStart = paddingStart,
        paddingTop = paddingTop,
        paddingEnd = paddingEnd,
        paddingBottom = paddingBottom,
        contentPaddingStart = contentPaddingStart,
        contentPaddingTop = contentPaddingTop,
        contentPaddingEnd = contentPaddingEnd,
        contentPaddingBottom = contentPaddingBottom,
        borderColor = borderColor,
        disableBorderColor = disableBorderColor,
        borderWidth = borderWidth,
        radiusTopStart = radiusTopStart,
        radiusTopEnd = radiusTopEnd,
        radiusBottomStart = radiusBottomStart,
        radiusBottomEnd = radiusBottomEnd,
        fontSize = fontSize,
        fontFamily = fontFamily,
        textAlign = textAlign,
        fontWeight = fontWeight,
        leadingIcon = if (leadingIcon != null) {
            // Renders the slot's sub-block through onSubBlock, passing the block's subBlocks (an
            // empty list when null) and forwarding the index and scope that NativeButton supplies.
            // When the slot is absent, null is passed so NativeButton can leave the icon out.
            @Composable { index, scope ->
                blockProps.onSubBlock(blockProps.block?.subBlocks.orEmpty(), leadingIcon, index, scope)
            }
        } else null,
        trailingIcon = if (trailingIcon != null) {
            // Same pattern as the leading icon, but it resolves the onTrailingIcon slot.
            @Composable { index, scope ->
                blockProps.onSubBlock(blockProps.block?.subBlocks.orEmpty(), trailingIcon, index, scope)
            }
        } else null,
        onClick = { onClick?.invoke() }
    )
}
