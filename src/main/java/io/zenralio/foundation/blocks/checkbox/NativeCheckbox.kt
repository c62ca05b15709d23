/*
 * Draws a Material checkbox with padding and four colors; it has no size or weight rules of its
 * own.
 */
package io.zenralio.foundation.blocks.checkbox

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun NativeCheckbox(
    enable: Boolean,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    checkedColor: Color,
    uncheckedColor: Color,
    checkmarkColor: Color,
    disabledColor: Color,
    paddingTop: Dp,
    paddingStart: Dp,
    paddingBottom: Dp,
    paddingEnd: Dp,
) {
    // The checkbox is stateless: it shows isChecked and only reports the new value through
    // onCheckedChange, so the box changes only when the caller passes that value back. Padding is
    // passed in start, top, end, bottom order.
    Checkbox(
        checked = isChecked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.padding(paddingStart, paddingTop, paddingEnd, paddingBottom),
        enabled = enable,
        colors = CheckboxDefaults.colors(
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor,
            checkmarkColor = checkmarkColor,
            disabledColor = disabledColor,
        ),
    )
}
