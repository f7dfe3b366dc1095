/*
 * Passes the template list, deletion, renaming and name checks straight through to
 * DrawSampleRepository, keeping no state of its own.
 */
package com.dorrotec.draw.ui.template

import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dornelin.core.base.BasePresenter

class TemplatePresenter: BasePresenter<TemplateView>(), TemplateContract.Presenter {

    /**
     * Deletes the sample from the repository.
     */
    fun deleteSample(sample: DrawSample){
        DrawSampleRepository.deleteSample(sample)
    }

    /**
     * Fetched from the repository on every read, so each caller gets the current unsaved samples
     * rather than a cached list.
     */
    val samples: List<DrawSample>
        get() {
            return DrawSampleRepository.listUnsavedSamples()
        }

    /**
     * Arguments are reordered into the repository's name-then-type order.
     */
    fun isNameTaken(type: Int, name: String): Boolean {
        return DrawSampleRepository.existsNameOfType(name, type)
    }

    fun rename(draw: DrawSample, rename: String) {
        DrawSampleRepository.renameSample(draw, rename)
    }
}
