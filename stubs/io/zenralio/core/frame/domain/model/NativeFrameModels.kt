// Stand-in for the SDK's frame models (the SDK can't be had here); a frame is built from them in
// Kotlin and drawn by NativeFrame.
package io.zenralio.core.frame.domain.model

data class NativeBlockModel(
    val key: String,
    /** The key that the block's INativeBlock is registered under, e.g. "NATIVE_TEXT". */
    val type: String,
    /** The name of the variable that shows or hides the block. */
    val visibility: String? = null,
    /** Names of the variables bound to the block, e.g. "text" to the text's variable. */
    val data: Map<String, NativeBlockDataModel?>? = null,
    val properties: Map<String, NativeBlockPropertyModel?>? = null,
    val slots: Map<String, NativeBlockSlotModel>? = null,
    /** The blocks that the slots name, by key. */
    val subBlocks: Map<String, NativeBlockModel>? = null,
    /** The first trigger run by each event, e.g. "onClick". */
    val events: Map<String, NativeTriggerModel>? = null,
)

data class NativeBlockDataModel(val value: String?)

/** A value per window size class; tablet and desktop take the smaller class's value when not given. */
data class NativeBlockPropertyModel(
    val mobile: String?,
    val tablet: String? = mobile,
    val desktop: String? = tablet,
)

/** The keys, among the block's sub-blocks, of the blocks that fill the slot, in order. */
data class NativeBlockSlotModel(val blocks: List<String>)

data class NativeVariableModel(val key: String, val value: String?)

/** Runs the action registered under [action]; [next] is the trigger that follows. */
data class NativeTriggerModel(
    val action: String,
    val data: Map<String, NativeBlockDataModel>? = null,
    val properties: Map<String, NativeBlockDataModel>? = null,
    val next: NativeTriggerModel? = null,
)
