/*
 * Draws a framed column of radio options, each a row holding a Material radio button and the
 * item's content from handleTemplate. The group keeps no selection: the row for selectedIndex
 * shows as selected, and a click reports its index through handleOnSelect. The marks move only
 * when the caller passes a new selectedIndex back. An out-of-range selectedIndex, such as -1,
 * leaves every option unselected.
 */
package io.zenralio.foundation.blocks.radioGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockFrame
import io.zenralio.foundation.blocks.blockSize

/** [length] options one below the other, option i a radio button beside handleTemplate(i). */
@Composable
fun NativeRadioGroup(
    blockProps: BlockProps,
    length: Int,
    selectedIndex: Int,
    enable: Boolean,
    handleOnSelect: (Int) -> Unit,
    handleTemplate: @Composable (Int) -> Unit,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    width: String,
    height: String,
    weight: Float,
    horizontalAlignment: Alignment.Horizontal,
    paddingTop: Dp,
    paddingStart: Dp,
    paddingBottom: Dp,
    paddingEnd: Dp,
    backgroundColor: Color,
    disabledBackgroundColor: Color,
    selectedColor: Color,
    unselectedColor: Color,
    disabledColor: Color,
    cornerRadius: Dp,
    borderColor: Color,
    borderWidth: Dp,
) {
    // The frame gets no click handler because clicks belong to the rows; here, enable only
    // switches the background color.
    Column(
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .blockFrame(
                RoundedCornerShape(cornerRadius),
                if (enable) backgroundColor else disabledBackgroundColor, borderWidth, borderColor, null,
                PaddingValues(paddingStart, paddingTop, paddingEnd, paddingBottom),
            ),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = horizontalAlignment,
    ) {
        // verticalSpacing separates the rows through the column's arrangement, and
        // horizontalSpacing separates each button from its content.
        repeat(length) { index ->
            Row(
                modifier = Modifier.selectable(
                    selected = index == selectedIndex,
                    enabled = enable,
                    role = Role.RadioButton,
                    onClick = { handleOnSelect(index) },
                ),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null, so the button takes no clicks of its own and the whole
                // selectable row, with its radio-button role, handles them. The colors are passed
                // by position as selected, unselected and disabled.
                RadioButton(
                    selected = index == selectedIndex,
                    onClick = null,
                    enabled = enable,
                    colors = RadioButtonDefaults.colors(selectedColor, unselectedColor, disabledColor),
                )
                handleTemplate(index)
            }
        }
    }
}
