/*
 * Holds the app's storage path strings in one singleton. Each path is built on first access by the
 * provider object passed to lazy, and that string is reused on every later read. externalRoot is
 * read once, when the object is first used.
 */
package com.dorrotec.draw.config

import android.os.Environment

object DrawPaths {
    private val externalRoot: String = Environment.getExternalStorageDirectory().path!!

    val TEMPLATE_PROJECT: String by lazy(ProjectTemplatePathProvider)

    val TEMPLATE_MODULE: String by lazy(ComponentTemplatePathProvider)

    val DRAW: String by lazy(DrawPathProvider)
    val DRAW_EXPORT: String by lazy(ExternalDrawPathProvider)
    val DRAW_EXPORT_JPG: String by lazy(ImageExportPathProvider)
    val DRAW_IMAGE: String by lazy(ImagePathProvider)
    val DRAW_CACHE: String by lazy(CachePathProvider)

    val DRAW_UNDO: String by lazy(UndoCachePathProvider)

    val DRAW_DELETE: String by lazy(RecycleBinPathProvider)

    val DRAW_MERGE: String by lazy(MergedFilePathProvider)

    val APP: String by lazy(RootPathProvider)

    val DRAW_OTHER: String by lazy(OtherDrawPathProvider)


    /**
     * lateinit: reading SD or SD_EXPORT before code elsewhere assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var SD: String
    lateinit var SD_EXPORT: String
}
