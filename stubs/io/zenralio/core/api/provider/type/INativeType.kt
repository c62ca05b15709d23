// Stand-in for the SDK's type converter contract (the SDK can't be had here).
package io.zenralio.core.api.provider.type

interface INativeType<T> {
    fun toString(input: T): String

    fun fromString(input: String?): T
}
