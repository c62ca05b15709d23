// Stand-in for the SDK's action contract (the SDK can't be had here).
package io.zenralio.core.api.provider.action

interface INativeAction {
    fun handle(actionProps: ActionProps)
}
