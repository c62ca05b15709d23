package io.zenralio.foundation.integration.consumer.block

import io.zenralio.core.api.ZenralioManager
import io.zenralio.core.api.provider.block.INativeBlock

/**
 * Registers every foundation block with the shared manager under a fixed key. Each provideBlock
 * call returns a receiver for the next, so all thirteen registrations happen in one chain.
 */
internal object FoundationBlockProvider {

    fun provideBlocks() {
        ZenralioManager.getInstance()
            .provideBlock("NATIVE_BOX", INativeBlock { NativeBoxBlock(it) })
            .provideBlock("NATIVE_BUTTON", INativeBlock { NativeButtonBlock(it) })
            .provideBlock("NATIVE_CHECKBOX", INativeBlock { NativeCheckboxBlock(it) })
            .provideBlock("NATIVE_COLUMN", INativeBlock { NativeColumnBlock(it) })
            .provideBlock("NATIVE_DROPDOWN", INativeBlock { NativeDropdownBlock(it) })
            .provideBlock("NATIVE_IMAGE", INativeBlock { NativeImageBlock(it) })
            .provideBlock("NATIVE_LAZY_COLUMN", INativeBlock { NativeLazyColumnBlock(it) })
            .provideBlock("NATIVE_LAZY_ROW", INativeBlock { NativeLazyRowBlock(it) })
            .provideBlock("NATIVE_RADIO_GROUP", INativeBlock { NativeRadioGroupBlock(it) })
            .provideBlock("NATIVE_ROW", INativeBlock { NativeRowBlock(it) })
            .provideBlock("NATIVE_SPACER", INativeBlock { NativeSpacerBlock(it) })
            .provideBlock("NATIVE_TEXT", INativeBlock { NativeTextBlock(it) })
            .provideBlock("NATIVE_TEXT_FIELD", INativeBlock { NativeTextFieldBlock(it) })
    }
}
