/*
 * Presenter whose methods each call straight through to DrawSampleRepository. The calls save a
 * sample, list templates or standard samples, find a sample by guid, and check whether a name
 * already exists for a type.
 */
package com.dorrotec.draw.ui.template.edit

import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dornelin.core.base.BasePresenter

class TemplateEditPresenter : BasePresenter<TemplateEditView>(), TemplateEditContract.Presenter {

    fun saveSample(drawSample: DrawSample) {
        DrawSampleRepository.saveSample(drawSample)
    }

    fun getSamples(): List<DrawSample> {
        return DrawSampleRepository.listTemplates()
    }

    /**
     * Returns the repository's standard-sample list.
     */
    fun getDraftSamples(): List<DrawSample> {
        return DrawSampleRepository.listStandardSamples()
    }

    /**
     * The nullable guid is forwarded unchanged to findByGuid.
     */
    fun findSample(guid: String?): DrawSample? {
        return DrawSampleRepository.findByGuid(guid)
    }

    fun existsSample(name: String, type: Int): Boolean {
        return DrawSampleRepository.existsNameOfType(name, type)
    }
}
