package com.dorrotec.draw.media.glide

import com.zhihu.matisse.engine.ImageEngine

/** The image engine the drawing screens hand to the picture picker. */
object GlideImageEngine : ImageEngine
