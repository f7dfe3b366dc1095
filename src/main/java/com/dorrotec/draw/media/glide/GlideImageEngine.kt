package com.dorrotec.draw.media.glide

import com.zhihu.matisse.engine.ImageEngine

/**
 * The image engine handed to the Matisse picker (its thumbnails are loaded with Glide).
 */
object GlideImageEngine : ImageEngine
