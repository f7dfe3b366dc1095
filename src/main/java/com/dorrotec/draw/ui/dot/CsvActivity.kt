/*
 * Lists coordinate-point files. init attaches the toolbar, divider, adapter and item listener,
 * then requests storage write permission. The permission result passes through CsvFileQuery on the
 * IO scheduler, and the mapped value reaches CsvListConsumer on the main thread. Any error in that
 * chain shows the misc_csv_error toast instead. The one subscription is held in disposable so that
 * onDestroy can cancel it.
 */
package com.dorrotec.draw.ui.dot

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.addLinearDivider
import com.dorrotec.draw.click.initToolbar
import com.dornelin.core.base.BaseActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dot_csv_act.*

/**
 * 坐标点文件（.csv/.dat）列表，点击后以 EXTRA_FILE_PATH 返回文件路径。
 */
class CsvActivity : BaseActivity() {

    // NewAdapterInitializer builds the adapter on first read, which happens in init before the
    // list is bound.
    val mAdapter: CsvFileAdapter by lazy(NewAdapterInitializer)

    private var disposable: Disposable? = null

    override val layoutId: Int
        get() = R.layout.dot_csv_act

    override fun init(savedInstanceState: Bundle?) {
        initToolbar()
        recyclerView.addLinearDivider()
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(CsvItemClickListener(this))
        disposable = RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .observeOn(Schedulers.io())
            .map(CsvFileQuery)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CsvListConsumer(this), Consumer { ToastUtils.showShort(R.string.misc_csv_error) })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposing first keeps a late query result from reaching a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }
}
