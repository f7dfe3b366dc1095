package com.dorrotec.draw.media.glide

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide options for drawing thumbnails: thumbnails are rewritten under the same file name, so no
 * cache is used, and the corners are rounded.
 */
object ImageLoadOptions {
    val noCacheCornersOption: RequestOptions by lazy {
        RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(RoundedCorners(12))
    }
}
