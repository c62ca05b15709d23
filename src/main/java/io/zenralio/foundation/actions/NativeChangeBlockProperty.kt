package io.zenralio.foundation.actions

import io.zenralio.core.api.provider.action.ActionProps
import io.zenralio.core.frame.domain.model.NativeBlockPropertyModel

/**
 * Gives the frame's block keyed blockKey the property propertyKey, with a value per window size
 * class, then calls [Parameter.onComplete]. A key that names no block changes nothing.
 */
class NativeChangeBlockProperty {

    class Parameter(
        val actionProps: ActionProps,
        val blockKey: String,
        val propertyKey: String,
        val propertyValueMobile: String,
        val propertyValueTablet: String,
        val propertyValueDesktop: String,
        val onComplete: () -> Unit,
    )

    operator fun invoke(parameter: Parameter) = with(parameter) {
        actionProps.onFindBlock?.invoke(blockKey)?.let { block ->
            val property = NativeBlockPropertyModel(propertyValueMobile, propertyValueTablet, propertyValueDesktop)
            actionProps.onBlockChange?.invoke(block.copy(properties = block.properties.orEmpty() + (propertyKey to property)))
        }
        onComplete()
    }
}
