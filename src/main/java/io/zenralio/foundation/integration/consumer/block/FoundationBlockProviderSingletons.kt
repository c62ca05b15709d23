package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import io.zenralio.core.api.provider.block.BlockProps

/**
 * Holding these lambdas in an object means each is built once, on first access, so every caller
 * gets the same instance instead of a new lambda per call.
 */
object FoundationBlockProviderSingletons {
    /**
     * Each lambda passes its props through unchanged to a single block composable and adds no
     * behaviour of its own.
     */
    internal val lambda1: @Composable (BlockProps) -> Unit = { props -> NativeBoxBlock(props) }
    internal val lambda2: @Composable (BlockProps) -> Unit = { props -> NativeButtonBlock(props) }
    internal val lambda3: @Composable (BlockProps) -> Unit = { props -> NativeCheckboxBlock(props) }
    internal val lambda4: @Composable (BlockProps) -> Unit = { props -> NativeColumnBlock(props) }
    internal val lambda5: @Composable (BlockProps) -> Unit = { props -> NativeDropdownBlock(props) }
    internal val lambda6: @Composable (BlockProps) -> Unit = { props -> NativeImageBlock(props) }
    internal val lambda7: @Composable (BlockProps) -> Unit = { props -> NativeLazyColumnBlock(props) }
    internal val lambda8: @Composable (BlockProps) -> Unit = { props -> NativeLazyRowBlock(props) }
    internal val lambda9: @Composable (BlockProps) -> Unit = { props -> NativeRadioGroupBlock(props) }
    internal val lambda10: @Composable (BlockProps) -> Unit = { props -> NativeRowBlock(props) }
    internal val lambda11: @Composable (BlockProps) -> Unit = { props -> NativeSpacerBlock(props) }
    internal val lambda12: @Composable (BlockProps) -> Unit = { props -> NativeTextBlock(props) }
    internal val lambda13: @Composable (BlockProps) -> Unit = { props -> NativeTextFieldBlock(props) }
}
