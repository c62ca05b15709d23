package io.zenralio.foundation.blocks.dropdown

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only indexes 0 to 2 have labels, so negative indexes also fall through to "Unknown", not just
 * those past the end.
 */
internal object ComposableSingletonsNativeDropdown {

  /**
   * Item content for the sample dropdown.
   *
   * param index - index of the item; indexes past the known items render "Unknown"
   */
  val sampleItemContent: @Composable (Int) -> Unit = { index ->
    val itemLabel = when (index) {
      0 -> "\uD83C\uDF4E Apple"
      1 -> "\uD83C\uDF4C Banana"
      2 -> "\uD83C\uDF47 Grape"
      else -> "Unknown"
    }
    Text(itemLabel, fontSize = 16.sp, fontWeight = FontWeight.Normal)
  }
}
