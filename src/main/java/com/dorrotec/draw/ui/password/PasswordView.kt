/*
 * Marks the password view type and ties it to PasswordContract.Presenter through TypedMarker.
 */
package com.dorrotec.draw.ui.password

import com.dornelin.core.base.engine.TypedMarker

interface PasswordView: TypedMarker<PasswordContract.Presenter>
