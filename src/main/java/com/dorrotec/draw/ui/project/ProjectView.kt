/*
 * Marks the project screen's view type, tied to the project presenter contract.
 */
package com.dorrotec.draw.ui.project

import com.dornelin.core.base.engine.TypedMarker

interface ProjectView : TypedMarker<ProjectContract.Presenter>
