/*
 * Maps toolbar button ids to drawing actions on the fragment's view helper. The tool buttons set
 * the engine command and mark themselves as the chosen tool, while the settings button opens the
 * paint dialog and wires its controls. Because it is a function of Int, it can be passed wherever
 * an id callback is expected, and invoke behaves the same as onToolbarClick. Both eraser buttons
 * use the "erase" command and differ only in the dot-only flag. Ids not listed here are ignored.
 */
package com.dorrotec.draw.ui.draw

import android.graphics.Color
import android.support.design.widget.CheckableImageButton
import android.widget.CheckedTextView
import android.widget.SeekBar
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.helper.setAllOnClickListeners
import com.dorrotec.draw.click.setOnSeekBarChangeListener as setOnProgressChanged
import com.dorrotec.draw.edit.selectNull as clearSelection
import com.dorrotec.draw.edit.setOnlyEraseDot
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class ToolbarClickHandler(private val fragment: DrawFragment) : (Int) -> Unit {

    override fun invoke(id: Int) {
        onToolbarClick(id)
    }

    fun onToolbarClick(id: Int) {
        when (id) {
            // Hand mode sets no command; it only drops the selection, and SelectionChangeListener
            // keeps clearing any new selection while this button is checked.
            R.id.ibHand -> {
                fragment.logEvent("click_button_hand")
                val viewHelper = fragment.viewHelper
                viewHelper.clearSelection()
                fragment.selectToolButton(fragment.requireView().findViewById<CheckableImageButton>(R.id.ibHand))
            }

            R.id.ibSelect -> {
                fragment.logEvent("click_button_arrow")
                val viewHelper = fragment.viewHelper
                viewHelper.command = "select"
                fragment.selectToolButton(fragment.requireView().findViewById<CheckableImageButton>(R.id.ibSelect))
            }

            // Text only changes which tool button is checked; no command is set here.
            R.id.ibText -> {
                fragment.logEvent("click_button_text")
                fragment.selectToolButton(fragment.requireView().findViewById<CheckableImageButton>(R.id.ibText))
            }

            R.id.ibEraseDot -> {
                fragment.logEvent("click_button_erase")
                // The selection is saved and restored around the switch, so ids selected before it
                // stay selected; gestures are off while the command and the dot-only flag change.
                val localIds = fragment.viewHelper.selectedIds
                fragment.viewHelper.setGestureEnabled(false)
                fragment.viewHelper.command = "erase"
                fragment.viewHelper.setOnlyEraseDot(true)
                fragment.viewHelper.setGestureEnabled(true)
                fragment.viewHelper.selectedIds = localIds
                fragment.selectToolButton(fragment.requireView().findViewById<CheckableImageButton>(R.id.ibEraseDot))
            }

            R.id.ibErase -> {
                fragment.logEvent("click_button_clear")
                val viewHelper = fragment.viewHelper
                viewHelper.command = "erase"
                fragment.viewHelper.setOnlyEraseDot(false)
                fragment.selectToolButton(fragment.requireView().findViewById<CheckableImageButton>(R.id.ibErase))
            }

            R.id.ibDrawSetting -> fragment.toggleDrawSetting()
            // The lambda runs with the dialog as receiver, and the checks are refreshed from the
            // fragment before any listener is attached.
            R.id.ibSetting -> showPaintSetting(fragment) {
                val dialog = this
                val v = dialog.getContentView()
                fragment.updateAttachChecks(v)
                fragment.updateSplineDensityChecks(v)

                // The attach and spline density buttons share one listener, which passes the
                // clicked id to updateLineColor and then re-reads the attach checks.
                arrayOf<CheckableImageButton>(
                    v.findViewById(R.id.ctvAttach1),
                    v.findViewById(R.id.ctvAttach2),
                    v.findViewById(R.id.ctvAttach3),
                    v.findViewById(R.id.ctvSplineDensity1),
                    v.findViewById(R.id.ctvSplineDensity2),
                    v.findViewById(R.id.ctvSplineDensity3)
                ).setAllOnClickListeners { clickedId ->
                    fragment.updateLineColor(clickedId, dialog)
                    fragment.updateAttachChecks(v)
                }

                val textSize = fragment.textSize
                val lineWidth = fragment.lineWidth

                // Progress counts from zero while the labels show one more: progress 0 reads as 1
                // and progress 4 as 5.
                v.findViewById<SeekBar>(R.id.sbTextSize).progress = textSize
                v.findViewById<SeekBar>(R.id.sbLineWidth).progress = lineWidth
                val sizeLabel = "字号:"
                val widthLabel = "线宽:"
                v.findViewById<TextView>(R.id.tvTextSize).text = sizeLabel + (textSize + 1)
                v.findViewById<TextView>(R.id.tvLineWidth).text = widthLabel + (lineWidth + 1)
                // Moving either bar reapplies the settings through updateLineColor with no clicked
                // id, then updates that bar's own label.
                v.findViewById<SeekBar>(R.id.sbTextSize).setOnProgressChanged {
                    fragment.updateLineColor(null, dialog)
                    fragment.updateAttachChecks(v)
                    v.findViewById<TextView>(R.id.tvTextSize).text = sizeLabel + (it + 1)
                }
                v.findViewById<SeekBar>(R.id.sbLineWidth).setOnProgressChanged {
                    fragment.updateLineColor(null, dialog)
                    fragment.updateAttachChecks(v)
                    v.findViewById<TextView>(R.id.tvLineWidth).text = widthLabel + (it + 1)
                }

                val buttons = arrayOf<CheckableImageButton>(
                    v.findViewById(R.id.cibLineStyle1),
                    v.findViewById(R.id.cibLineStyle2),
                    v.findViewById(R.id.cibLineStyle3)
                )
                // lineStyle indexes the three buttons directly, so it must be 0, 1 or 2.
                val checkButton: CheckableImageButton = buttons.get(fragment.lineStyle)
                checkButton.isChecked = true
                // Works like a radio group: all three buttons are unchecked, then only the clicked
                // one is checked and applied.
                buttons.setAllOnClickListeners { clickedId ->
                    buttons.forEach { it.isChecked = false }
                    for (i in buttons.indices) {
                        if (clickedId == buttons[i].id) {
                            buttons[i].isChecked = true
                            fragment.updateLineColor(clickedId, dialog)
                            break
                        }
                    }
                }

                arrayOf<CheckedTextView>(
                    v.findViewById(R.id.ctvLineColor1),
                    v.findViewById(R.id.ctvLineColor2),
                    v.findViewById(R.id.ctvLineColor3)
                ).setAllOnClickListeners { clickedId ->
                    dialog.dismiss()
                    fragment.logEvent("click_line_color")
                    // The current color is read before any change, so the picker opens on it.
                    val color = fragment.viewHelper.getLineColor()

                    // Button 1 sets black, button 2 red, and button 3 opens a picker whose choice
                    // is applied later in onColorSelected.
                    when (clickedId) {
                        R.id.ctvLineColor1 -> {
                            fragment.viewHelper.setLineColor(Color.BLACK)
                        }
                        R.id.ctvLineColor2 -> {
                            fragment.viewHelper.setLineColor(Color.RED)
                        }
                        R.id.ctvLineColor3 -> {
                            val colorPickerView = showColorPicker(fragment, color)
                            colorPickerView.setColorPickerDialogListener(object : ColorPickerDialogListener {
                                override fun onDialogDismissed(dialogId: Int) {
                                }

                                override fun onColorSelected(dialogId: Int, color: Int) {
                                    com.blankj.utilcode.util.LogUtils.d(java.lang.Integer.toHexString(color))
                                    // toHexString gives the unsigned form, and toLong is used
                                    // because any color with alpha 0x80 or more is beyond Int. For
                                    // 0xFF3366CC the text ff3366cc is 4281558732; the remainder by
                                    // 16777216 is 0x3366CC and the quotient is 255.
                                    val alphaStr = java.lang.Integer.toHexString(color)
                                    // the top byte is the alpha, the lower three bytes the RGB color
                                    val black = alphaStr.toLong(16) % (16 * 16 * 16 * 16 * 16 * 16)
                                    val alpha = alphaStr.toLong(16) / (16 * 16 * 16 * 16 * 16 * 16)

                                    // The RGB part is passed with a zero top byte, and the alpha
                                    // is set separately.
                                    fragment.viewHelper.setLineColor(black.toInt())
                                    fragment.viewHelper.setLineAlpha(alpha.toInt())
                                }
                            })
                        }
                    }
                }

            }
            // Dot and spline go through onToolSelected rather than selectToolButton.
            R.id.ibDot -> {
                fragment.onToolSelected(fragment.requireView().findViewById<CheckableImageButton>(R.id.ibDot))
            }
            R.id.ibSpline -> {
                fragment.onToolSelected(fragment.requireView().findViewById<CheckableImageButton>(R.id.ibSpline))
            }
        }
    }
}
