/*
 * Draws a clickable field showing the selected item, with a Material dropdown menu listing every
 * item; both use handleTemplate to draw an item. The open state lives here, but the selection is
 * kept by the caller. A menu click reports the index through handleOnSelect, and the field changes
 * only when a new selectedIndex comes back. An out-of-range selectedIndex, such as -1, shows an
 * empty field.
 */
package io.zenralio.foundation.blocks.dropdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFrame
import io.zenralio.foundation.blocks.blockSize

/**
 * Shows handleTemplate(selectedIndex); a click, when enabled, opens a menu of the [length] items,
 * item i drawn by handleTemplate(i).
 */
@Composable
fun NativeDropdown(
    blockProps: BlockProps,
    length: Int,
    selectedIndex: Int,
    enable: Boolean,
    handleOnSelect: (Int) -> Unit,
    handleTemplate: @Composable (Int) -> Unit,
    width: String,
    height: String,
    weight: Float,
    paddingTop: Dp,
    paddingStart: Dp,
    paddingBottom: Dp,
    paddingEnd: Dp,
    backgroundColor: Color,
    disabledBackgroundColor: Color,
    cornerRadius: Dp,
    borderColor: Color,
    borderWidth: Dp,
) {
    // Remembered across recompositions and starts closed. Only the field's click opens it, and a
    // dismissal or a choice closes it.
    var expanded by remember { mutableStateOf(false) }
    // When disabled, blockFrame gets no click handler, so the menu cannot open, and the background
    // switches to disabledBackgroundColor. The border color stays the same.
    Box(
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .blockFrame(
                RoundedCornerShape(cornerRadius),
                if (enable) backgroundColor else disabledBackgroundColor, borderWidth, borderColor,
                if (enable) ({ expanded = true }) else null,
                PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom),
            ),
    ) {
        // Keyed, so the item's blocks start afresh for a new index instead of keeping the old one's state.
        if (selectedIndex in 0 until length) key(selectedIndex) { handleTemplate(selectedIndex) }
        // Placed inside the Box, so the menu opens anchored to the field.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            repeat(length) { index ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    handleOnSelect(index)
                }) {
                    handleTemplate(index)
                }
            }
        }
    }
}
