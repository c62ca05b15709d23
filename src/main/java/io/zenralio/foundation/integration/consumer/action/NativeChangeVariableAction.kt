/*
 * Looks up a variable named in the trigger's data and passes its current value, plus a new value
 * from the trigger's properties, to NativeChangeVariable inside the action's coroutine scope. Its
 * callback publishes an updated copy of the variable through onVariableChange and then forwards
 * the trigger.
 */
package io.zenralio.foundation.integration.consumer.action

import io.zenralio.core.api.provider.action.ActionProps
import io.zenralio.core.api.provider.action.INativeAction
import io.zenralio.core.api.util.actionHandleVariableValue
import io.zenralio.foundation.actions.NativeChangeVariable
import kotlinx.coroutines.launch

/**
 *
 * This class handles the changing of a variable within a Zenralio page frame.
 * It calls use case with necessary parameters and handles any resulting trigger.
 */
internal class NativeChangeVariableAction(
    private val nativeChangeVariable: NativeChangeVariable
) : INativeAction {

    override fun handle(actionProps: ActionProps) {
        actionProps.coroutineScope.launch {
            // The variable name comes from the data map, while the new value comes from the
            // properties map.
            val data = actionProps.trigger?.data ?: emptyMap()
            val properties = actionProps.trigger?.properties ?: emptyMap()

            // A null variables map leaves variableKey null.
            val variableKey = actionProps.variables?.get(data["variableKey"]?.value)
            // orEmpty turns a null result into an empty string, which is what the use case
            // receives as variableKey.
            val variableKeyValue = actionProps.actionHandleVariableValue(
                variableKey
            ).orEmpty()
            val variableValue = properties["variableValue"]?.value ?: ""

            nativeChangeVariable.invoke(
                parameter = NativeChangeVariable.Parameter(
                    actionProps = actionProps,
                    variableKey = variableKeyValue,
                    variableValue = variableValue,
                ) {
                    // The callback argument is turned into a string on a copy of the variable,
                    // e.g. 5 becomes value "5"; the entry in variables is not modified.
                    val variableKeyUpdated = variableKey?.copy(value = it.toString())
                    // With no variable found there is nothing to publish, but the trigger is still
                    // forwarded below.
                    if (variableKeyUpdated != null) {
                        actionProps.onVariableChange?.invoke(
                            variableKeyUpdated
                        )
                    }
                    actionProps.trigger?.let { trigger ->
                        actionProps.onHandleNextTrigger?.invoke(
                            trigger
                        )
                    }
                }
            )
        }
    }
}
