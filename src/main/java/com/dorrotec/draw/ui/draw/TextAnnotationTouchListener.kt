/*
 * Touch listener for the text tool. It ignores touches while the hand tool is checked. With the
 * text tool checked, it opens an input dialog that uses the touch point. It then removes itself
 * from viewDrawText, so further touches open no more dialogs while this one is up.
 */
package com.dorrotec.draw.ui.draw

import android.support.design.widget.CheckableImageButton
import android.view.MotionEvent
import android.view.View
import com.dorrotec.draw.R
import com.dorrotec.draw.helper.DialogUtils

class TextAnnotationTouchListener(
  val fragment: DrawFragment
) : View.OnTouchListener {
  override fun onTouch(
    view: View,
    event: MotionEvent
  ): Boolean {
    if (fragment.view!!.findViewById<CheckableImageButton>(R.id.ibHand).isChecked) return false
    if (fragment.view!!.findViewById<CheckableImageButton>(R.id.ibText).isChecked) {
      val xx = event.x
      val yy = event.y
      val dialog = DialogUtils.showInputDialog(
        fragment.requireActivity(),
        "添加文字标注",
        "",
        "20个字符以内",
        InsertTextAction(this, xx, yy),
        NoOpAction
      )
      dialog.setOnDismissListener(DismissCallback(this))
      // Both actions and the dismiss callback hold this listener and the touch point captured
      // above.
      fragment.view!!.findViewById<View>(R.id.viewDrawText).setOnTouchListener(null)
      return true
    }
    return false
  }
}
