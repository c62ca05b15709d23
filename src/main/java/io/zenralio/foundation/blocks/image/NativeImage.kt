/*
 * Shows a picture loaded from a URL through Coil's AsyncImage, sized by blockSize and cut to
 * rounded corners.
 */
package io.zenralio.foundation.blocks.image

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import io.zenralio.core.api.provider.block.BlockProps
import io.zenralio.foundation.blocks.blockSize

/** Loads the picture at [imageUrl] with Coil and shows it scaled by [scaleType], clipped by the radii. */
@Composable
fun NativeImage(
    blockProps: BlockProps,
    imageUrl: String,
    width: String,
    height: String,
    weight: Float,
    radiusTopStart: Dp,
    radiusTopEnd: Dp,
    radiusBottomStart: Dp,
    radiusBottomEnd: Dp,
    scaleType: ContentScale,
    contentDescription: String,
) {
    // The URL string is handed to Coil as the model unchanged. clip follows blockSize, so the
    // corners are cut from the sized bounds, and RoundedCornerShape takes bottomEnd before
    // bottomStart. contentDescription is what accessibility services read.
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = Modifier
            .blockSize(blockProps, width, height, weight)
            .clip(RoundedCornerShape(radiusTopStart, radiusTopEnd, radiusBottomEnd, radiusBottomStart)),
        contentScale = scaleType,
    )
}
