// Stand-in for the SDK's block helpers (the SDK can't be had here), in every form the blocks call.
package io.zenralio.core.api.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import io.zenralio.core.api.ZenralioManager
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.provider.type.INativeType
import io.zenralio.core.frame.domain.model.NativeBlockPropertyModel
import io.zenralio.core.frame.domain.model.NativeBlockSlotModel
import io.zenralio.core.frame.domain.model.NativeVariableModel
import kotlin.reflect.KClass

/** The property's value for the window's size class: mobile below 600 dp, tablet below 840 dp, desktop beyond. */
@Composable
fun findWindowSizeClass(prop: NativeBlockPropertyModel?): String? {
    val width = LocalConfiguration.current.screenWidthDp
    return when {
        width < 600 -> prop?.mobile
        width < 840 -> prop?.tablet
        else -> prop?.desktop
    }
}

@Composable
@JvmName("findWindowSizeClassOf")
fun NativeBlockPropertyModel?.findWindowSizeClass(): String? = findWindowSizeClass(this)

/** The converter registered for [type]; it throws when none is. */
fun <T : Any> blockHandleTypeConverter(blockProps: BlockProps, type: KClass<T>): INativeType<T> =
    checkNotNull(ZenralioManager.getInstance().findType(type)) { "No type converter registered for $type" }

@JvmName("blockHandleTypeConverterOf")
fun <T : Any> BlockProps.blockHandleTypeConverter(type: KClass<T>): INativeType<T> = blockHandleTypeConverter(this, type)

inline fun <reified T : Any> BlockProps.blockHandleTypeConverter(): INativeType<T> = blockHandleTypeConverter(this, T::class)

/** The variable's value as the block's item sees it: "{index}" in it reads as the item index. */
fun blockHandleVariableValue(blockProps: BlockProps, variable: NativeVariableModel?): String? =
    variable?.value?.replace("{index}", blockProps.index.toString())

@JvmName("blockHandleVariableValueOf")
fun BlockProps.blockHandleVariableValue(variable: NativeVariableModel?): String? = blockHandleVariableValue(this, variable)

/** Runs the triggers of the block's [event]; null when the block has none for it. */
fun blockProvideEvent(blockProps: BlockProps, event: String): (() -> Unit)? =
    blockProps.block?.events?.get(event)?.let { trigger -> { blockProps.onTrigger(trigger) } }

@JvmName("blockProvideEventOf")
fun BlockProps.blockProvideEvent(event: String): (() -> Unit)? = blockProvideEvent(this, event)

fun blockProvideSlot(blockProps: BlockProps, slots: Map<String, NativeBlockSlotModel>, key: String): NativeBlockSlotModel? =
    slots[key]

@JvmName("blockProvideSlotOf")
fun BlockProps.blockProvideSlot(slots: Map<String, NativeBlockSlotModel>, key: String): NativeBlockSlotModel? =
    blockProvideSlot(this, slots, key)
