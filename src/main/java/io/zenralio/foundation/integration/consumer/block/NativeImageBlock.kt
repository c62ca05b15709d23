/*
 * Renders an image block described by BlockProps, or nothing when its visibility variable resolves
 * to "false". The image URL and content description are found as variables, then resolved inside
 * effects into remembered state, so NativeImage gets empty strings until those effects run. Size,
 * weight, corner radii and scale type each come from findWindowSizeClass on a block property, with
 * string defaults when absent. The radii and scale type are converted from strings to Dp and
 * ContentScale, and each result is cached by its raw string.
 */
package io.zenralio.foundation.integration.consumer.block

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.core.api.util.blockHandleTypeConverter
import io.zenralio.core.api.util.blockHandleVariableValue
import io.zenralio.core.api.util.findWindowSizeClass
import io.zenralio.foundation.blocks.image.NativeImage

@Composable
fun NativeImageBlock(blockProps: BlockProps) {
    val visibility = blockProps.onFindVariable(
        blockProps.block?.visibility ?: ""
    )
    // A missing visibility variable or a null value counts as "true"; only the exact string
    // "false" hides the block, returning before any code below runs.
    val isVisible = visibility?.value ?: "true"
    if (isVisible == "false") return

    val data = blockProps.block?.data ?: emptyMap()
    val properties = blockProps.block?.properties ?: emptyMap()

    // Starts empty, so the first composition passes "" to NativeImage until the matching effect
    // below assigns a value.
    var imageUrlValue by remember { mutableStateOf("") }
    val imageUrl =
        blockProps.onFindVariable(
            data["imageUrl"]?.value ?: ""
        )

    var contentDescriptionValue by remember { mutableStateOf("") }
    val contentDescription =
        blockProps.onFindVariable(
            data["contentDescription"]?.value ?: ""
        )

    // Keyed on the found variable, so the value is resolved again only when the lookup result
    // changes; a null result is stored as "".
    LaunchedEffect(imageUrl) {
        imageUrlValue = blockHandleVariableValue(blockProps, imageUrl) ?: ""
    }

    LaunchedEffect(contentDescription) {
        contentDescriptionValue = blockHandleVariableValue(blockProps, contentDescription) ?: ""
    }

    // Missing width or height falls back to "wrap"; a weight that is missing or unparsable, such
    // as "abc", becomes 0.0f.
    val width = findWindowSizeClass(properties["width"]) ?: "wrap"
    val height = findWindowSizeClass(properties["height"]) ?: "wrap"
    val weight = findWindowSizeClass(properties["weight"])?.toFloatOrNull() ?: 0.0f

    // Converted values are cached per raw property string
    val radiusTopStartRaw = findWindowSizeClass(
        blockProps.block?.properties?.get("radiusTopStart")
    ) ?: "0.0"
    // fromString runs again only when the raw string changes, for example from "8.0" to "12.0";
    // otherwise the earlier Dp is reused.
    val radiusTopStart = remember(radiusTopStartRaw) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusTopStartRaw)
    }

    val radiusTopEndRaw = findWindowSizeClass(
        blockProps.block?.properties?.get("radiusTopEnd")
    ) ?: "0.0"
    val radiusTopEnd = remember(radiusTopEndRaw) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusTopEndRaw)
    }

    val radiusBottomStartRaw = findWindowSizeClass(
        blockProps.block?.properties?.get("radiusBottomStart")
    ) ?: "0.0"
    val radiusBottomStart = remember(radiusBottomStartRaw) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusBottomStartRaw)
    }

    val radiusBottomEndRaw = findWindowSizeClass(
        blockProps.block?.properties?.get("radiusBottomEnd")
    ) ?: "0.0"
    val radiusBottomEnd = remember(radiusBottomEndRaw) {
        blockHandleTypeConverter(blockProps, Dp::class).fromString(radiusBottomEndRaw)
    }

    // An absent scaleType reaches the ContentScale converter as "none".
    val scaleTypeRaw = findWindowSizeClass(
        blockProps.block?.properties?.get("scaleType")
    ) ?: "none"
    val scaleType = remember(scaleTypeRaw) {
        blockHandleTypeConverter(blockProps, ContentScale::class).fromString(scaleTypeRaw)
    }

    NativeImage(
        blockProps = blockProps,
        imageUrl = imageUrlValue,
        width = width,
        height = height,
        weight = weight,
        radiusTopStart = radiusTopStart,
        radiusTopEnd = radiusTopEnd,
        radiusBottomStart = radiusBottomStart,
        radiusBottomEnd = radiusBottomEnd,
        scaleType = scaleType,
        contentDescription = contentDescriptionValue
    )
}
