/*
 * Holds the project named by the current selection, loaded on first access; resetCurrentProject
 * reloads it.
 */
package com.dorrotec.draw.data.prefs

import com.dorrotec.draw.data.ProjectBean

object CurrentProjectHolder {

    var currentProject: ProjectBean = DrawSampleRepository.getCurrentProject()
        private set

    fun resetCurrentProject() {
        currentProject = DrawSampleRepository.getCurrentProject()
    }

}
