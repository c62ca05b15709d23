/*
 * Renders a data-driven box block. It checks a visibility variable first and emits nothing when
 * that variable resolves to "false". Otherwise it passes each raw property through
 * findWindowSizeClass and fills in a default where none is found. Padding, border, radius, color
 * and alignment strings are turned into Dp, Color and Alignment through the block's type
 * converters. These values, the click event and the "content" slot then go to NativeBox, which
 * calls back with an index and scope to render the sub-blocks.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockProvideEvent
import io.zenralio.core.api.util.blockProvideSlot
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.box.NativeBox

@Composable
fun NativeBoxBlock(blockProps: BlockProps) {
    // If the lookup finds no variable or no value, the block counts as visible, so only the exact
    // string "false" hides it.
    val isVisible = blockProps.onFindVariable(blockProps.block?.visibility ?: "")?.value ?: "true"

    // Returning here skips every later remember call, so hiding the block drops the remembered
    // conversions and they are rebuilt when it shows again.
    if (isVisible == "false") {
        return
    }

    // Without a block, both maps are empty, so every lookup below returns null and falls back to
    // its default.
    val properties = blockProps.block?.properties ?: emptyMap()
    val slots = blockProps.block?.slots ?: emptyMap()

    // Width and height stay raw strings for NativeBox to interpret.
    val width = findWindowSizeClass(properties["width"]) ?: "wrap"
    val height = findWindowSizeClass(properties["height"]) ?: "wrap"
    // A value that does not parse as a number gives 0f, for example "abc" gives 0f while "1.5"
    // gives 1.5f.
    val weight = findWindowSizeClass(properties["weight"])?.toFloatOrNull() ?: 0f
    // Converted values are remembered and only recomputed when the raw property value changes
    val paddingStart = (findWindowSizeClass(blockProps.block?.properties?.get("paddingStart")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val paddingTop = (findWindowSizeClass(blockProps.block?.properties?.get("paddingTop")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val paddingEnd = (findWindowSizeClass(blockProps.block?.properties?.get("paddingEnd")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val paddingBottom = (findWindowSizeClass(blockProps.block?.properties?.get("paddingBottom")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val backgroundColor = (findWindowSizeClass(blockProps.block?.properties?.get("backgroundColor")) ?: "#00000000").let { remember(it) { blockProps.blockHandleTypeConverter(Color::class).fromString(it) } }
    val borderColor = (findWindowSizeClass(blockProps.block?.properties?.get("borderColor")) ?: "#00000000").let { remember(it) { blockProps.blockHandleTypeConverter(Color::class).fromString(it) } }
    // This default is "0" rather than "0.0", but it goes through the same Dp converter.
    val borderWidth = (findWindowSizeClass(blockProps.block?.properties?.get("borderWidth")) ?: "0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val radiusTopStart = (findWindowSizeClass(blockProps.block?.properties?.get("radiusTopStart")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val radiusTopEnd = (findWindowSizeClass(blockProps.block?.properties?.get("radiusTopEnd")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val radiusBottomStart = (findWindowSizeClass(blockProps.block?.properties?.get("radiusBottomStart")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val radiusBottomEnd = (findWindowSizeClass(blockProps.block?.properties?.get("radiusBottomEnd")) ?: "0.0").let { remember(it) { blockProps.blockHandleTypeConverter(Dp::class).fromString(it) } }
    val verticalAlignment = (findWindowSizeClass(blockProps.block?.properties?.get("verticalAlignment")) ?: "center").let { remember(it) { blockProps.blockHandleTypeConverter(Alignment::class).fromString(it) } }

    // This is null when the block has no "content" slot, and the lambda below then renders
    // nothing.
    val content = blockProps.blockProvideSlot(slots, "content")
    val onClick = blockProps.blockProvideEvent("onClick")
    // The wrapper is remembered per onClick instance, so NativeBox gets the same lambda across
    // recompositions until the event changes; with no event it gets null.
    val onClickHandler = if (onClick != null) remember(onClick) { { onClick.invoke() } } else null

    NativeBox(
        blockProps = blockProps,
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
        verticalAlignment = verticalAlignment,
        // Event
        onClick = onClickHandler
    ) { index, scope ->
        // Slot
        if (content != null) {
            // NativeBox supplies each index and scope, and every call receives the full sub-block
            // map together with the slot content.
            blockProps.onSubBlock(blockProps.block?.subBlocks ?: emptyMap(), content, index, scope)
        }
    }
}
