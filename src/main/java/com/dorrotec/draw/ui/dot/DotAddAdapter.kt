/*
 * Binds each point row with a 1-based number, editable x and y fields and a throttled remove
 * button. A tap on remove goes through the adapter's item-child click listener, and
 * setOnItemRemoveListener range-checks that listener's position. Text watchers attach once per row
 * view and copy each edit straight into the backing list at the row's current position.
 */
package com.dorrotec.draw.ui.dot

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.base.holder.BaseViewHolder
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DotBean
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.dot_add_item.view.*
import java.util.concurrent.TimeUnit

class DotAddAdapter : BaseQuickAdapter<DotBean, BaseViewHolder>(R.layout.dot_add_item) {

    /**
     * Applied to both fields at each bind, so rows bound before setFocusListener keep their old
     * listener until they are bound again.
     */
    private var focusListener: View.OnFocusChangeListener? = null

    fun setFocusListener(listener: View.OnFocusChangeListener?) {
        this.focusListener = listener
    }

    /** The remove button is reported as an item-child click; positions of rows already gone are skipped. */
    fun setOnItemRemoveListener(listener: (BaseQuickAdapter<*, *>?, View?, Int) -> Unit) =
        setOnItemChildClickListener { adapter, view, position -> if (position in 0 until itemCount) listener(adapter, view, position) }

    override fun convert(helper: BaseViewHolder, item: DotBean) {
        val view = helper.itemView
        // Numbers start at 1, so layout position 0 shows "1".
        val no = helper.layoutPosition + 1
        view.tvNo.text = no.toString()

        // Only the first tap in each 300 ms window reaches the listener, so a quick double tap
        // does not send two removes.
        RxView.clicks(view.btnRemove)
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(o: Any) {
                    if (null != onItemChildClickListener) {
                        // The adapter argument is null here, and the position is read at tap time
                        // rather than bind time, so it follows rows that have moved.
                        onItemChildClickListener!!.onItemChildClick(null, view.btnRemove, helper.layoutPosition)
                    }
                }
            })
        view.etX.setText(item.x)
        view.etY.setText(item.y)
        view.etX.onFocusChangeListener = focusListener
        view.etY.onFocusChangeListener = focusListener

        // A recycled row keeps the watchers of its first bind; they write to the row's current position.
        if (view.etX.tag != null) return
        // The tag marks this row view as already wired, and it holds the holder whose
        // layoutPosition the watchers read.
        view.etX.tag = helper
        view.etX.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke replaces the item's x with the field's whole current text, and
                // the y watcher below does the same for y.
                mData[helper.layoutPosition].x = s.toString()
            }
        })
        view.etY.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mData[helper.layoutPosition].y = s.toString()
            }
        })
    }

    companion object {
        private val SORT_NO: Array<String> by lazy(SortNoProvider)
    }
}
