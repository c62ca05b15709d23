/*
 * Registers the two native change actions with ZenralioManager under fixed string keys, wrapping
 * each injected use case in its matching action adapter.
 */
package io.zenralio.foundation.integration.consumer.action

import io.zenralio.core.api.ZenralioManager
import io.zenralio.foundation.actions.NativeChangeBlockProperty
import io.zenralio.foundation.actions.NativeChangeVariable

internal object FoundationActionProvider {

    fun provideActions(
        nativeChangeBlockProperty: NativeChangeBlockProperty,
        nativeChangeVariable: NativeChangeVariable,
    ) {
        // Both provideAction calls are chained off the one getInstance result, so the block
        // property action and the variable action are registered in a single expression.
        ZenralioManager.getInstance()
            .provideAction(
                key = "NATIVE_CHANGE_BLOCK_PROPERTY",
                action = NativeChangeBlockPropertyAction(nativeChangeBlockProperty),
            )
            .provideAction(
                key = "NATIVE_CHANGE_VARIABLE",
                action = NativeChangeVariableAction(nativeChangeVariable),
            )
    }
}
