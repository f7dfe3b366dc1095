/*
 * Declares the presenter contract for the project screen, bound to ProjectView.
 */
package com.dorrotec.draw.ui.project

import com.dornelin.core.base.engine.IPresenter

interface ProjectContract {
    interface Presenter : IPresenter<ProjectView>
}
