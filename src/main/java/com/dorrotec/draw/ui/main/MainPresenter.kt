/*
 * Thin presenter for the main screen: each contract method passes its arguments unchanged to
 * DrawSampleRepository and returns its result. createFolder adds the one piece of logic, picking
 * the parent directory before creating the subfolder.
 */
package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dornelin.core.base.BasePresenter

class MainPresenter : BasePresenter<MainView>(), MainContract.Presenter {

    override fun createDirSample(baseDir: DrawSample, dirName: String): DrawSample {
        return DrawSampleRepository.createSubDir(baseDir, dirName)
    }

    override fun loadDrawDir(dirs: String): DrawSample {
        return DrawSampleRepository.findProjectSample(dirs)
    }

    override fun listDrawDirs(dir: String): List<DrawSample> {
        return DrawSampleRepository.listByDir(dir)
    }

    override fun isDirValid(dirs: String): Boolean {
        return DrawSampleRepository.existsDirs(dirs)
    }

    override fun deleteDrawDir(drawDir: DrawSample) {
        DrawSampleRepository.deleteSample(drawDir)
    }

    override fun renameDrawDir(drawDir: DrawSample, name: String) {
        DrawSampleRepository.renameDir(drawDir, name)
    }

    override fun renameDraw(draw: DrawSample, rename: String) {
        DrawSampleRepository.renameSample(draw, rename)
    }

    override fun isDirNameTaken(dirs: String, name: String): Boolean {
        return DrawSampleRepository.existsName(dirs, name)
    }

    override fun listDrawsIn(drawSample: DrawSample): List<DrawSample> {
        return DrawSampleRepository.listByDirType(drawSample)
    }

    /**
     * New subfolder of the folder given by its project dir and child dir (null at project level).
     */
    fun createFolder(dir: String?, childDir: String?, name: String): DrawSample {
        // At project level dir alone is looked up; otherwise the two parts are joined, so dir "p"
        // and childDir "a" search for "p/a". Either !! throws a NullPointerException when dir is
        // null or no sample is found.
        val baseDir = if (childDir == null) loadDrawDir(dir!!) else findDrawDir("$dir/$childDir")!!
        return createDirSample(baseDir, name)
    }

    /**
     * Same answer as isDirNameTaken, under another name.
     */
    fun isFileExist(dirs: String, name: String): Boolean = isDirNameTaken(dirs, name)

    override fun findDrawDir(dirs: String): DrawSample? {
        return DrawSampleRepository.findFileByDirs(dirs)
    }
}
