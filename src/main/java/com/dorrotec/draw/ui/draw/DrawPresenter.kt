package com.dorrotec.draw.ui.draw

import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dornelin.core.base.BasePresenter

/**
 * Passes every call through to DrawSampleRepository and holds no state of its own.
 */
class DrawPresenter : BasePresenter<DrawScreenView>(), DrawContract.Presenter {
    fun saveSample(
        drawSample: DrawSample
    ) {
        DrawSampleRepository.saveSample(
            drawSample
        )
    }

    /**
     * True when dirs already holds a sample named name.
     */
    fun containsSample(dirs: String, name: String): Boolean {
        return DrawSampleRepository.existsName(dirs, name)
    }

    /**
     * Returns the repository's template list.
     */
    fun getSamples(): List<DrawSample> {
        return DrawSampleRepository.listTemplates()
    }

    /**
     * Returns the standard samples from the repository.
     */
    fun getRecentSamples(): List<DrawSample> {
        return DrawSampleRepository.listStandardSamples()
    }
    /**
     * s may be null and is passed on unchanged.
     */
    fun findSampleByName(dirs: String, s: String?): DrawSample? =
        DrawSampleRepository.findSampleByDirsAndName(dirs, s)

    fun findSampleByDir(dirs: String): DrawSample? = DrawSampleRepository.findFileByDirs(dirs)

    fun isSampleValid(name: String, type: Int): Boolean=DrawSampleRepository.existsNameOfType(name, type)

    // Names the drawing screen and its helpers call.
    fun findSample(dirs: String, name: String?) = findSampleByName(dirs, name)

    /** The folder row of dirs, or a folder-like sample of dirs when the folder has no row. */
    fun loadDefaultSample(dirs: String): DrawSample =
        findSampleByDir(dirs) ?: DrawSample(fileType = 1, dir = dirs, dirs = dirs)

    /** The module templates, the import dialog's first tab. */
    fun getTemplateList() = getRecentSamples()
    fun getProjectTemplates() = getSamples()
    fun getModuleTemplates() = getRecentSamples()
    fun isNameExists(name: String, type: Int) = isSampleValid(name, type)
    fun insert(sample: DrawSample) = saveSample(sample)

}
