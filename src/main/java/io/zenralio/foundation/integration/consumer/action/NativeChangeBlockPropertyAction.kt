/*
 * Turns a trigger's string properties into one NativeChangeBlockProperty call run on the action's
 * coroutine scope. The lambda passed with the parameter hands the same trigger to
 * onHandleNextTrigger, so continuing the trigger chain is left to the use case.
 */
package io.zenralio.foundation.integration.consumer.action

import io.zenralio.core.api.provider.action.ActionProps
import io.zenralio.core.api.provider.action.INativeAction
import io.zenralio.foundation.actions.NativeChangeBlockProperty
import kotlinx.coroutines.launch

/**
 *
 * This class handles the changing of a block property within a Zenralio page frame.
 * It calls use case with necessary parameters and handles any resulting trigger.
 */
internal class NativeChangeBlockPropertyAction(
    private val nativeChangeBlockProperty: NativeChangeBlockProperty
) : INativeAction {

    override fun handle(actionProps: ActionProps) {
        // handle returns at once; the work runs in a coroutine launched on the caller's scope, so
        // cancelling that scope cancels it.
        actionProps.coroutineScope.launch {

            // A null trigger gives an empty map, so every lookup below falls back to an empty
            // string instead of failing.
            val properties = actionProps.trigger?.properties ?: emptyMap()

            val blockKey = properties["blockKey"]?.value ?: ""
            val propertyKey = properties["propertyKey"]?.value ?: ""
            val propertyValueMobile = properties["propertyValueMobile"]?.value ?: ""
            // Each screen size gets its own value, e.g. a trigger with only propertyValueMobile
            // passes empty tablet and desktop values.
            val propertyValueTablet = properties["propertyValueTablet"]?.value ?: ""
            val propertyValueDesktop = properties["propertyValueDesktop"]?.value ?: ""

            nativeChangeBlockProperty.invoke(
                parameter = NativeChangeBlockProperty.Parameter(
                    actionProps = actionProps,
                    blockKey = blockKey,
                    propertyKey = propertyKey,
                    propertyValueMobile = propertyValueMobile,
                    propertyValueTablet = propertyValueTablet,
                    propertyValueDesktop = propertyValueDesktop,
                ) {
                    // Whenever this lambda is invoked, the trigger is forwarded unchanged; nothing
                    // happens if the trigger or onHandleNextTrigger is null.
                    actionProps.trigger?.let {
                        actionProps.onHandleNextTrigger?.invoke(
                            it
                        )
                    }
                }
            )
        }
    }
}
