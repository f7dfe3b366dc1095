/*
 * Shows one drawable full screen and closes when it is tapped. Launcher.start puts the drawable id
 * into the intent, init reads it back and sets it on the photo view, and PhotoTapListener finishes
 * the activity on any tap on the photo. lockPortrait adds the fullscreen window flag before
 * handing on to the base implementation.
 */
package com.dorrotec.draw.ui.operate

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.RequiresApi
import android.view.View
import android.view.WindowManager
import cn.bluemobi.dylan.photoview.library.PhotoViewAttacher
import com.dorrotec.draw.R
import com.dornelin.core.base.BaseActivity
import kotlinx.android.synthetic.main.image_act.*

class ImageActivity: BaseActivity() {
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
	override fun lockPortrait() {
		this.window.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN)
		super.lockPortrait()
	}
	
	override fun init(savedInstanceState: Bundle?) {
		// When the extra is absent, for example if the activity is opened without Launcher.start,
		// operate_1_1 is shown instead.
		val id = this.intent.getIntExtra("EXTRA_IMAGE_ID", R.drawable.operate_1_1)
		this.ivPhoto.setImageResource(id)
		this.ivPhoto.setOnPhotoTapListener(PhotoTapListener(this))
	}
	
	override val layoutId: Int
		get() = R.layout.image_act
	
	
	companion object Launcher {
		/**
		 * imageId must be a drawable id, because init passes it straight to
		 * setImageResource.
		 */
		fun start(activity: Activity, @DrawableRes imageId: Int) {
			activity.startActivity(Intent(activity, ImageActivity::class.java)
				.putExtra("EXTRA_IMAGE_ID", imageId))
		}
	}
	
	
	private class PhotoTapListener(val activity: ImageActivity): PhotoViewAttacher.OnPhotoTapListener {
		override fun onPhotoTap(view: View?, x: Float, y: Float) {
			activity.finish()
		}
	}
}
