package com.dorrotec.draw.ui.share

internal class ClearFlagCallback(val parent: ConfirmClearFlagAction) : Function1<Boolean, Unit> {
    override fun invoke(saved: Boolean) = clearFlag(saved)

    /**
     * Ignores saved. The settings dialog opens with false whatever the save result.
     */
    fun clearFlag(saved: Boolean) {
        ShareDrawActivity.callShowSettingDialog(parent.host.activity, false)
    }
}
