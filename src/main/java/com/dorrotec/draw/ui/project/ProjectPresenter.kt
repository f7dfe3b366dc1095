/*
 * Thin presenter for the project screen: each method forwards directly to DrawSampleRepository for
 * listing, creating, renaming, deleting or checking a project name.
 */
package com.dorrotec.draw.ui.project

import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dornelin.core.base.BasePresenter

class ProjectPresenter : BasePresenter<ProjectView>(), ProjectContract.Presenter {
    /**
     * 重命名
     */
    fun renameProject(drawDir: DrawSample, name: String) {
        DrawSampleRepository.renameProject(drawDir, name)
    }
    /**
     * 删除项目
     */
    fun deleteProject(dir: String) {
        // Takes the project's directory name, unlike renameProject, which takes the whole
        // DrawSample.
        DrawSampleRepository.deleteProject(dir)
    }
    /**
     * 获取所有项目
     */
    fun listProjectSamples(): List<DrawSample> = DrawSampleRepository.listProjectSamples()

    /**
     * 新建项目
     */
    fun createProject(projectName: String): DrawSample = DrawSampleRepository.createProject(projectName)

    /**
     * [dirs]是否有同名的项目
     */
    fun existsProject(dirs: String): Boolean = DrawSampleRepository.existsProject(dirs)
}
