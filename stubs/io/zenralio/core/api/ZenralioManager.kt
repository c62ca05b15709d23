// Stand-in for the SDK's ZenralioManager (the SDK can't be had here): it holds what a library
// registers, blocks and actions by key and type converters by the type they convert.
package io.zenralio.core.api

import io.zenralio.core.api.provider.action.INativeAction
import io.zenralio.core.api.provider.block.INativeBlock
import io.zenralio.core.api.provider.type.INativeType
import kotlin.reflect.KClass

class ZenralioManager private constructor() {
    private val blocks = mutableMapOf<String, INativeBlock>()
    private val actions = mutableMapOf<String, INativeAction>()
    private val types = mutableMapOf<KClass<*>, INativeType<*>>()

    fun provideBlock(key: String, block: INativeBlock): ZenralioManager = apply { blocks[key] = block }

    fun provideAction(key: String, action: INativeAction): ZenralioManager = apply { actions[key] = action }

    fun <T : Any> provideType(type: KClass<T>, nativeType: INativeType<T?>): ZenralioManager =
        apply { types[type] = nativeType }

    fun findBlock(key: String): INativeBlock? = blocks[key]

    fun findAction(key: String): INativeAction? = actions[key]

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> findType(type: KClass<T>): INativeType<T>? = types[type] as INativeType<T>?

    companion object {
        private val instance = ZenralioManager()

        @JvmStatic
        fun getInstance(): ZenralioManager = instance
    }
}
