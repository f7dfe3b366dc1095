/*
 * Declares what MainFragment asks its presenter for, typed to MainView. Folders and drawings
 * travel either as DrawSample values or as dirs path strings, and the presenter creates, loads,
 * lists, checks, renames and deletes them.
 */
package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.DrawSample
import com.dornelin.core.base.engine.IPresenter

/**
 * Contract of the main screen: the folder and drawing operations MainFragment asks its presenter for.
 */
interface MainContract {
    interface Presenter : IPresenter<MainView> {
        fun createDirSample(baseDir: DrawSample, dirName: String): DrawSample

        fun loadDrawDir(dirs: String): DrawSample

        fun listDrawDirs(dir: String): List<DrawSample>

        fun isDirValid(dirs: String): Boolean

        fun deleteDrawDir(drawDir: DrawSample)

        fun renameDrawDir(drawDir: DrawSample, name: String)

        fun renameDraw(draw: DrawSample, rename: String)

        fun isDirNameTaken(dirs: String, name: String): Boolean

        fun listDrawsIn(drawSample: DrawSample): List<DrawSample>

        /**
         * Unlike loadDrawDir, this result is nullable, so callers must handle a missing folder.
         */
        fun findDrawDir(dirs: String): DrawSample?
    }
}
