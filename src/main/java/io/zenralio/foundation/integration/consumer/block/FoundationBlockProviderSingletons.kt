/*
 * Holds one composable lambda per native block kind, each passing its BlockProps unchanged to the
 * matching Native...Block composable. Each lambda is built once, so every read of a field returns
 * the same instance.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import io.zenralio.core.api.provider.block.BlockProps

/**
 * Kotlin initializes this object lazily and thread-safely on first access, creating all thirteen
 * lambdas together then.
 */
object FoundationBlockProviderSingletons {
    /**
     * A lambda written inline at a call site may be a new object each time, while reading these
     * fields keeps the reference identical between compositions.
     */
    internal val nativeBoxBlock: @Composable (BlockProps) -> Unit = { props -> NativeBoxBlock(props) }
    internal val nativeButtonBlock: @Composable (BlockProps) -> Unit = { props -> NativeButtonBlock(props) }
    internal val nativeCheckboxBlock: @Composable (BlockProps) -> Unit = { props -> NativeCheckboxBlock(props) }
    internal val nativeColumnBlock: @Composable (BlockProps) -> Unit = { props -> NativeColumnBlock(props) }
    internal val nativeDropdownBlock: @Composable (BlockProps) -> Unit = { props -> NativeDropdownBlock(props) }
    internal val nativeImageBlock: @Composable (BlockProps) -> Unit = { props -> NativeImageBlock(props) }
    internal val nativeLazyColumnBlock: @Composable (BlockProps) -> Unit = { props -> NativeLazyColumnBlock(props) }
    internal val nativeLazyRowBlock: @Composable (BlockProps) -> Unit = { props -> NativeLazyRowBlock(props) }
    internal val nativeRadioGroupBlock: @Composable (BlockProps) -> Unit = { props -> NativeRadioGroupBlock(props) }
    internal val nativeRowBlock: @Composable (BlockProps) -> Unit = { props -> NativeRowBlock(props) }
    internal val nativeSpacerBlock: @Composable (BlockProps) -> Unit = { props -> NativeSpacerBlock(props) }
    internal val nativeTextBlock: @Composable (BlockProps) -> Unit = { props -> NativeTextBlock(props) }
    /**
     * Being internal, these fields can be read only from within this module.
     */
    internal val nativeTextFieldBlock: @Composable (BlockProps) -> Unit = { props -> NativeTextFieldBlock(props) }
}
