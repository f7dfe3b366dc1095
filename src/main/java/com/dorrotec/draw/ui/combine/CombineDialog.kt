/*
 * Shows saved drawings in a full-screen, selectable grid and combines them through DrawExporter
 * once two or more are picked. show() creates the dialog and sets the directory string, source
 * type and callback directly on the instance before showing it. onViewCreated then sets up the
 * toolbar, the grid and the click handlers. Tapping an item toggles its position in the adapter's
 * selection set. The next button collects the selected samples and exports them; on success it
 * passes their largest scale to the callback and closes the dialog.
 */
package com.dorrotec.draw.ui.combine

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.config.GridSettings
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.annotation.DrawExporter
import com.dorrotec.draw.ui.main.MainDrawAdapter

class CombineDialog : DialogFragment() {
    companion object {
        /**
         * dirs is read as a directory list when sourceType is 2 and as a name prefix when it is 3;
         * any other type shows an empty grid.
         */
        fun show(fragmentManager: FragmentManager, dirs: String, sourceType: Int, listener: (Int) -> Unit) {
            val dialog = CombineDialog()
            dialog.mDirs = dirs
            dialog.sourceType = sourceType
            dialog.mListener = listener
            dialog.show(fragmentManager, null)
        }
    }

    private lateinit var mDirs: String
    /**
     * Stays 2 until show() sets it.
     */
    private var sourceType: Int = 2
    private lateinit var mListener: (Int) -> Unit

    private val mainDrawAdapter: MainDrawAdapter by lazy { MainDrawAdapter() }

    private fun setupRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The column count comes from GridSettings.
            layoutManager =
                GridLayoutManager(requireContext(), GridSettings.gridColumn)

        }

        mainDrawAdapter.setNewData(loadSamples())

        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mainDrawAdapter
        }
        mainDrawAdapter.selectMode = true
    }

    private fun loadSamples(): List<DrawSample> {
        return when (sourceType) {
            2 -> DrawSampleRepository.listDrawingsByDirs(this.mDirs)
            3 -> DrawSampleRepository.listDrawingsWithPrefix(this.mDirs)
            else -> listOf()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layer_map_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (after a rotation) it has no directory or listener: it closes.
        if (!::mListener.isInitialized) return dismiss()
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            inflateMenu(R.menu.tb_operate)
            // The menu item only repeats the explanation toast, which says the shapes of the
            // selected drawings are extracted and combined.
            setOnMenuItemClickListener {
                ToastUtils.showLong("系统自动提取所选遗迹平剖图中平面图形和其他类型文件的所有图形进行组合。")
                true
            }
        }

        // A boolean resource decides where the title appears: in a centred TextView or as the
        // toolbar's own title.
        val isCenterTitle = resources.getBoolean(R.bool.isCenterTitle)
        if (isCenterTitle) {
            with(view.findViewById<TextView>(R.id.tvTbTitle)) {
                text = "选择图形文件"
                visibility = View.VISIBLE
            }
        } else {
            with(view.findViewById<Toolbar>(R.id.toolbar)) {
                title = "选择图形文件"
            }
        }


        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationOnClickListener { this@CombineDialog.dismiss() }
        }

        setupRecyclerView()

        ToastUtils.showLong("系统自动提取所选遗迹平剖图中平面图形和其他类型文件的所有图形进行组合。")

        // Adapter positions serve as selection keys, and notifyItemChanged redraws only the tapped
        // cell so it shows its new state.
        mainDrawAdapter.setOnItemClickListener { _, _, position ->
            if (mainDrawAdapter.selectedPositions.contains(position)) {
                mainDrawAdapter.selectedPositions.remove(position)
                mainDrawAdapter.notifyItemChanged(position)
            } else {
                mainDrawAdapter.selectedPositions.add(position)
                mainDrawAdapter.notifyItemChanged(position)
            }
        }

        view.findViewById<TextView>(R.id.nextOverBtn).setOnClickListener {
            if (mainDrawAdapter.selectedPositions.size > 1) {
                val combineDrawingPaths = mutableListOf<DrawSample>()
                // Samples are collected in grid order, not in the order they were tapped.
                mainDrawAdapter.data.forEachIndexed { index, drawSample ->
                    if (mainDrawAdapter.selectedPositions.contains(index)) {
                        combineDrawingPaths.add(drawSample)
                    }
                }

                val state = DrawExporter.exportSamples(requireActivity(), combineDrawingPaths)
                if (state) {
                    mListener(
                        combineDrawingPaths.maxBy { it.scale }?.scale ?: 50
                    )
                    dismiss()
                } else {
                    // When the export fails, the dialog stays open and keeps the selection.
                    ToastUtils.showShort("组合失败")
                }
            } else if (mainDrawAdapter.selectedPositions.size <= 1) {
                // With zero or one item selected, the button only shows a toast asking for at
                // least two files.
                ToastUtils.showShort("请至少选择两个图形文件")
            }
        }

    }

}
