package io.zenralio.foundation.actions

import io.zenralio.core.api.provider.action.ActionProps

/**
 * Works out the new value of a variable: the trigger's variableValue. The caller writes it to the
 * variable through [Parameter.onResult].
 */
class NativeChangeVariable {

    class Parameter(
        val actionProps: ActionProps,
        /** The variable's current value. */
        val variableKey: String,
        val variableValue: String,
        val onResult: (String) -> Unit,
    )

    operator fun invoke(parameter: Parameter) {
        parameter.onResult(parameter.variableValue)
    }
}
