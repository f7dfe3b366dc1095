/*
 * Shows the repository's unsaved draw samples as a template grid and lets the user open, create,
 * delete or rename them. The list comes from TemplatePresenter.samples and is handed to
 * TemplateAdapter. Edits go through the presenter first, and then the matching adapter row is
 * updated in place. Tapping an item or the new-image button starts TemplateEditActivity, and a
 * RESULT_OK return reloads the whole list. Page start and end are reported to the analytics agent
 * in onResume and onPause.
 */
package com.dorrotec.draw.ui.template

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.PopupMenu
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.click.permissionFile
import com.dorrotec.draw.click.string
import com.dorrotec.draw.config.GridSettings
import com.dorrotec.draw.data.prefs.DrawFileRenamer
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseMvpFragment
import kotlinx.android.synthetic.main.dialog_input.*
import kotlinx.android.synthetic.main.template_frag.*

class TemplateFragment: BaseMvpFragment<TemplatePresenter>(), TemplateView {

    override val layoutId: Int
        get() = R.layout.template_frag

    override fun init(bundle: Bundle?) {
        appCompatActivity.initToolbar()

        recyclerView.layoutManager = GridLayoutManager(context,
                GridSettings.gridColumn)
        // setNewData runs before binding. setEmptyView comes after bindToRecyclerView because its
        // layout-id form inflates against the bound RecyclerView.
        mAdapter.setNewData(presenter.samples)
        mAdapter.bindToRecyclerView(recyclerView)
        mAdapter.setEmptyView(R.layout.template_empty)
        // The position is captured at long-press time and reused by both the delete and rename
        // paths.
        mAdapter.setOnItemLongClickListener { _, view, position ->
            val popupMenu = PopupMenu(requireContext(), view)
            popupMenu.inflate(R.menu.pop_project_menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.btnDelete -> confirmDelete(position)
                    R.id.btnRename -> showRenameDialog(position)
                }
                // Returns true even for menu ids not handled above, so every popup click counts as
                // consumed.
                true
            }
            popupMenu.show()
            // Consuming the long press keeps the item click listener from also firing.
            true
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)!!
            // Opens the editor for an existing sample, identified by its guid.
            TemplateEditActivity.start(this,
                    item.guid, 0)
        }
        ivNewImg.setOnClickListener{
            // The editor starts only inside the permissionFile callback, and it is given a null
            // guid instead of an existing one.
            permissionFile {
                TemplateEditActivity.start(this, null,
                    0)
            }
        }
    }

    // Lazy, so the single adapter is built on first use in init and kept for the fragment's
    // lifetime.
    private val mAdapter by lazy{ TemplateAdapter() }

    @SuppressLint("SetTextI18n")
    private fun confirmDelete(position: Int) {
        // The item is read before the dialog opens. On confirm, the repository delete runs first,
        // then the row at the captured position is removed.
        val item = mAdapter.getItem(position)!!
        DialogUtils.showConfirmDialog(requireActivity(), "确认删除模板 " + item.name
                + " 吗?" ,
                {
                    presenter.deleteSample(item)
                    mAdapter.remove(position)
                },
                {})
    }

    private fun showRenameDialog(position: Int) {
        val item = mAdapter.getItem(position)!!
        // show() comes first because the dialog's window and its inflated input views are only
        // reachable once it is shown.
        val dialog = AlertDialog.Builder(requireContext())
                .setView(R.layout.dialog_input)
                .show()
        val window = dialog.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            window.setBackgroundDrawable(null)
            val attributes = window.attributes
            val metrics = DisplayMetrics()
            requireActivity()
                    .windowManager
                    .defaultDisplay.getMetrics(metrics)
            // The dialog takes 80% of the screen width; for example, 1080 px gives 864 px.
            attributes.width = (metrics.widthPixels * 0.8).toInt()
            window.attributes = attributes
        }
        dialog.tvDialogTitle.text = "重命名" + "模板"
        dialog.etDialogInput.setText(item.name)
        // Puts the cursor after the pre-filled current name.
        dialog.etDialogInput.setSelection(dialog.etDialogInput.text.length)
        dialog.etDialogInput.hint = "请输入文件名"
        dialog.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.btnSure.setOnClickListener {
            val rename = dialog.etDialogInput.string()
            // A case-insensitive match means only the letter case changed, or nothing did. That
            // path skips validation, the duplicate check and the file rename. The presenter rename
            // runs only when the case really differs, e.g. "Door" to "door".
            if (rename.equals(item.name, true)){
                dialog.dismiss()
                if (rename != item.name){
                    presenter.rename(item, rename)
                    mAdapter.notifyItemChanged(position)
                }
            }else{
                when {
                    rename.isBlank() ->
                        ToastUtils.showShort("名称为空")
                    // rejects backslashes, whitespace and / . < > | * ? :
                    Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(rename) ->
                        ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
                    // Duplicates are checked only among samples of the same type.
                    presenter.isNameTaken(item.type, rename) ->
                        ToastUtils.showShort("该模板已存在")
                    else -> {
                        dialog.dismiss()
                        // Files are renamed before the stored sample. The row is then redrawn from
                        // the same item object.
                        DrawFileRenamer.renameFiles(item,
                                rename)
                        presenter.rename(item,
                                rename)
                        mAdapter.notifyItemChanged(position)
                        ToastUtils.showShort("重命名成功")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK reloads the full list, whatever the request code. Other results leave the
        // grid untouched.
        when(resultCode){
            Activity.RESULT_OK -> mAdapter.setNewData(presenter.samples)

        }
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            // Home finishes the host activity, and the call still falls through to super.
            android.R.id.home -> activity?.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        MobclickAgent.onPageEnd("模板管理")
        super.onPause()
    }

    override fun onResume() {
        MobclickAgent.onPageStart("模板管理")
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
