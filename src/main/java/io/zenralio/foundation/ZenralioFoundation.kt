package io.zenralio.foundation

import io.zenralio.foundation.actions.NativeChangeBlockProperty
import io.zenralio.foundation.actions.NativeChangeVariable
import io.zenralio.foundation.integration.consumer.action.FoundationActionProvider
import io.zenralio.foundation.integration.consumer.block.FoundationBlockProvider
import io.zenralio.foundation.integration.consumer.type.FoundationTypeProvider

/** The foundation's start: a host app calls [initialize] once, before it draws a frame. */
object ZenralioFoundation {

    /** Registers the foundation's type converters, blocks and actions with the SDK's manager. */
    fun initialize() {
        FoundationTypeProvider.provideTypes()
        FoundationBlockProvider.provideBlocks()
        FoundationActionProvider.provideActions(
            nativeChangeBlockProperty = NativeChangeBlockProperty(),
            nativeChangeVariable = NativeChangeVariable(),
        )
    }
}
