// Stand-in for the SDK's action helpers (the SDK can't be had here).
package io.zenralio.core.api.util

import io.zenralio.core.api.provider.action.ActionProps
import io.zenralio.core.frame.domain.model.NativeVariableModel

fun ActionProps.actionHandleVariableValue(variable: NativeVariableModel?): String? = variable?.value
