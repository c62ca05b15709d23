package io.zenralio.foundation.integration.consumer.block

import io.zenralio.core.api.ZenralioManager
import io.zenralio.core.api.provider.block.INativeBlock

/**
 * Registers every foundation block with the shared manager under a fixed key. Each provideBlock
 * call returns a receiver for the next, so all ten registrations happen in one chain.
 */
internal object FoundationBlockProvider {

    fun provideBlocks() {
        ZenralioManager.getInstance()
            .provideBlock("NATIVE_BOX", NativeBoxBlock())
            .provideBlock("NATIVE_BUTTON", NativeButtonBlock())
            .provideBlock("NATIVE_COLUMN", NativeColumnBlock())
            .provideBlock("NATIVE_IMAGE", NativeImageBlock())
            .provideBlock("NATIVE_LAZY_COLUMN", NativeLazyColumnBlock())
            .provideBlock("NATIVE_LAZY_ROW", NativeLazyRowBlock())
            .provideBlock("NATIVE_ROW", NativeRowBlock())
            .provideBlock("NATIVE_SPACER", NativeSpacerBlock())
            .provideBlock("NATIVE_TEXT", NativeTextBlock())
            .provideBlock("NATIVE_TEXT_FIELD", NativeTextFieldBlock())
    }
}
