/*
 * Builds AlertDialogs from layout resources for confirming, text input, loading, picking a map
 * scale and entering a control point, and hands the caller's lambdas to listener objects attached
 * to their buttons. Each dialog is shown first and only then searched with findViewById, because
 * its content view exists only after show(); the !! calls rely on the layout having those ids. The
 * window background is cleared so the layout's own background is what appears. The confirm and
 * input methods return the dialog so callers can dismiss it later.
 */
package com.dorrotec.draw.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.support.v7.app.AlertDialog
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.dorrotec.draw.data.ProjectBean

/**
 * 对话框工具
 */
object DialogUtils {
    /**
     * Both buttons get listeners built from the same dialog, flag, activity, title and both
     * callbacks; the cancel button gets a DialogCallbackListener and the sure button a
     * DialogDismissListener.
     */
    fun showConfirmDialog(
        context: Activity,
        title: String,
        sure: () -> Unit,
        cancel: (() -> Unit)? = null,
        dismissOnClick: Boolean = true
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_normal).show()
        dialog.window?.setBackgroundDrawable(null)
        // The width is only set when dismissOnClick is true; otherwise the dialog keeps its
        // default width.
        if (dismissOnClick) {
            //设置dialog宽度
            val attributes = dialog.window!!.attributes //获取属性
            val outMetrics = DisplayMetrics()
            //方法已经不推荐
            @Suppress("DEPRECATION")
            context.windowManager.defaultDisplay.getMetrics(outMetrics)
            // Example: a 1080 px wide screen gives 702 px, and toInt drops any fraction.
            attributes.width = (outMetrics.widthPixels * 0.65).toInt()  //设置为屏幕的65%
            dialog.window!!.attributes = attributes
        }
        dialog.findViewById<TextView>(R.id.tvDialogTitle)!!.text = title
        dialog.findViewById<Button>(R.id.btnCancel)!!
            .setOnClickListener(
                DialogCallbackListener(
                    dialog,
                    dismissOnClick,
                    context,
                    title,
                    cancel,
                    sure
                )
            )
        dialog.findViewById<Button>(R.id.btnSure)!!
            .setOnClickListener(
                DialogDismissListener(
                    dialog,
                    dismissOnClick,
                    context,
                    title,
                    cancel,
                    sure
                )
            )
        return dialog
    }

    /**
     * The sure callback receives the entered text together with the dialog; each button listener
     * is given the dialog twice.
     */
    fun showInputDialog(
        context: Activity,
        title: String,
        initialText: String?,
        inputHint: String,
        sure: (content: String, dialog: AlertDialog) -> Unit,
        cancel: (() -> Unit)? = null,
        dismissOnClick: Boolean = true
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_input).show()
        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        val attributes = dialog.window!!.attributes //获取属性
        val outMetrics = DisplayMetrics()
        //方法已经不推荐
        @Suppress("DEPRECATION")
        context.windowManager.defaultDisplay.getMetrics(outMetrics)
        // Example: a 1080 px wide screen gives 864 px.
        attributes.width = (outMetrics.widthPixels * 0.8).toInt()  //设置为屏幕的80%
        dialog.window!!.attributes = attributes
        dialog.findViewById<TextView>(R.id.tvDialogTitle)!!.text = title
        dialog.findViewById<EditText>(R.id.etDialogInput)!!.hint = inputHint
        // Caps the text at 20 characters; the filter is set before setText, so a longer
        // initialText is cut to 20 as well.
        dialog.findViewById<EditText>(R.id.etDialogInput)!!.filters =
            arrayOf(InputFilter.LengthFilter(20))
        if (initialText != null){
            dialog.findViewById<EditText>(R.id.etDialogInput)!!.setText(initialText)
        }
        // Places the cursor after whatever text is present, or at 0 when initialText was null.
        dialog.findViewById<EditText>(R.id.etDialogInput)!!
            .setSelection(dialog.findViewById<EditText>(R.id.etDialogInput)!!.text.length)
        // Both button listeners receive identical arguments, so they differ only in the listener
        // class.
        dialog.findViewById<Button>(R.id.btnCancel)!!
            .setOnClickListener(
                DialogOkListener(
                    dialog,
                    dialog,
                    context,
                    title,
                    inputHint,
                    initialText,
                    cancel,
                    dismissOnClick,
                    sure
                )
            )
        dialog.findViewById<Button>(R.id.btnSure)!!
            .setOnClickListener(
                DialogInputListener(
                    dialog,
                    dialog,
                    context,
                    title, inputHint,
                    initialText,
                    cancel,
                    dismissOnClick,
                    sure
                )
            )
        return dialog
    }



    /**
     * 通用loading对话框
     */
    fun showProgressDialog(act: Activity, str: String?): Dialog {
        val layout = act.layoutInflater.inflate(R.layout.common_dialog_progress, null)
        val tvProgressMsg = layout.findViewById<TextView>(R.id.tvDialogMsg)
        if (tvProgressMsg != null) {
            tvProgressMsg.text = str ?: "加载中..."
        }
        // The dialog is only created, not shown, and back or an outside touch cannot cancel it, so
        // the caller must show and dismiss it.
        return AlertDialog.Builder(act, R.style.DialogLoading)
            .setView(layout)
            .setCancelable(false)
            .create()
    }

    /**
     * The cancel listener is built from the same action that also receives the chosen scale.
     */
    fun showScaleDialog(context: Context, scale: Int, action: (scale: Int?) -> Unit) {
        val dialog = AlertDialog.Builder(context).setView(R.layout.draw_dialog_scale)
            .setOnCancelListener(CancelCallbackListener( action))
            .show()
        dialog.window?.setBackgroundDrawable(null)
        dialog.findViewById<TextView>(R.id.tvDialogTitle)!!.text = "插入比例尺"
        // Only 1, 10, 20, 50 and 100 mark an option as current; any other value leaves every
        // marker hidden.
        when(scale){
            1->dialog.findViewById<ImageView>(R.id.ivChangeScale1)!!.visibility = View.VISIBLE
            10->dialog.findViewById<ImageView>(R.id.ivChangeScale10)!!.visibility = View.VISIBLE
            20->dialog.findViewById<ImageView>(R.id.ivChangeScale20)!!.visibility = View.VISIBLE
            50->dialog.findViewById<ImageView>(R.id.ivChangeScale50)!!.visibility = View.VISIBLE
            100->dialog.findViewById<ImageView>(R.id.ivChangeScale100)!!.visibility = View.VISIBLE
        }
        // All five options share one ScaleChoiceAction holding the dialog, the current scale and
        // the action; these lookups have no !!, so entries may be null.
        setAllOnClickListeners(arrayOf(
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale1),
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale10),
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale20),
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale50),
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale100)
        ), ScaleChoiceAction(dialog, scale, action))
    }

    /**
     * Fills the X and Y fields from the project's coordinates; for example, x = 12.0 appears as
     * "12" through formatDouble.
     */
    fun showControlDotDialog(
        context: Context,
        project: ProjectBean,
        sure: (x: Double, y: Double) -> Unit,
        cancel: (() -> Unit)? = null
    ) {
        val dialog = AlertDialog.Builder(context).setView(R.layout.dialog_project_control_dot).show()
        dialog.window?.setBackgroundDrawable(null)
        dialog.findViewById<TextView>(R.id.tvDialogTitle)!!.text = context.getString(R.string.draw_snap_dot)
        dialog.findViewById<EditText>(R.id.etX)!!.setText(formatDouble(project.x))
        dialog.findViewById<EditText>(R.id.etY)!!.setText(formatDouble(project.y))
        // The fields are editable only for an empty project; otherwise the tip is shown, and its
        // click listener receives the dialog.
        dialog.findViewById<EditText>(R.id.etX)!!.isEnabled = project.isEmpty()
        dialog.findViewById<EditText>(R.id.etY)!!.isEnabled = project.isEmpty()
        dialog.findViewById<TextView>(R.id.tvTip)!!.visibility = if (project.isEmpty()) View.GONE else View.VISIBLE
        dialog.findViewById<TextView>(R.id.tvTip)!!.setOnClickListener(EditEnableClickListener(dialog))
        // Cancelling with back or an outside touch goes to ProjectCancelListener, apart from the
        // cancel button's ProjectDismissListener; all three listeners get the same dialog,
        // context, project and callbacks.
        dialog.setOnCancelListener(
            ProjectCancelListener(
                dialog,
                context,
                project,
                cancel,
                sure
            )
        )
        dialog.findViewById<Button>(R.id.btnCancel)!!.setOnClickListener(
            ProjectDismissListener(dialog, context, project, cancel, sure))
        dialog.findViewById<Button>(R.id.btnSure)!!.setOnClickListener(
            CoordinateConfirmListener(dialog, context, project, cancel, sure))
    }

}
