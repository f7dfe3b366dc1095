/*
 * Shows a guide over the whole activity window. show adds a MaskView to the decor view, and
 * dismiss removes it and notifies the listener. Each layout and draw pass measures the target view
 * in window coordinates and pads it. onDraw cuts a rounded hole for it out of the mask, and
 * onLayout places the item's view on the side of the target that has more room. The Configuration
 * object is shared with the builder and can still be changed after show, for example through
 * setCancelable, and MaskView reads it again on every event.
 */
package com.dorrotec.draw.view.guideview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * A mask over the whole window with a hole round the target view and the guide item's view next to
 * it. Touches on the mask never reach the screen below.
 */
class Guide internal constructor(
    private val configuration: Configuration,
    private val item: GuideItem?,
    private val animDuration: Int,
    private val dismissListener: GuideBuilder.DismissListener?
) {
    /**
     * Not null exactly while the guide is shown; this is why a second show or a second dismiss
     * does nothing.
     */
    private var maskView: MaskView? = null

    fun setCancelable(cancelable: Boolean) {
        configuration.isCancelable = cancelable
    }

    fun show(activity: Activity) {
        if (maskView != null) return
        val root = activity.window.decorView as ViewGroup
        val mask = MaskView(activity)
        // The item's view, if there is one, is the mask's only child.
        item?.let { mask.addView(it.createView(LayoutInflater.from(activity))) }
        root.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The mask takes focus so that its dispatchKeyEvent receives Back.
        mask.requestFocus()
        maskView = mask
        // Fades in only when animDuration is positive; otherwise the mask appears at once.
        if (animDuration > 0) {
            mask.alpha = 0f
            mask.animate().alpha(1f).setDuration(animDuration.toLong()).start()
        }
        // Called right away, before any fade-in has finished.
        dismissListener?.onShown()
    }

    fun dismiss() {
        val mask = maskView ?: return
        // Cleared before the removal, so a dismiss that arrives again during removal returns
        // early.
        maskView = null
        (mask.parent as? ViewGroup)?.removeView(mask)
        dismissListener?.onDismiss()
    }

    @SuppressLint("ViewConstructor")
    private inner class MaskView(activity: Activity) : ViewGroup(activity) {
        private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        /**
         * Stroke-only paint, 4 px wide, for the ring drawn round the hole.
         */
        private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
        }
        /**
         * The hole in the mask's own coordinates, padding included.
         */
        private val target = Rect()
        private val path = Path()

        init {
            setWillNotDraw(false)
            isFocusable = true
            isFocusableInTouchMode = true
        }

        /**
         * Subtracts the mask's window position from the target's, then adds the paddings. Example:
         * a target at (100, 200) sized 80x40, a mask at (0, 0) and padding 10 on each side give
         * (90, 190, 190, 250).
         */
        private fun updateTarget() {
            // With no target view, the rect keeps its last value; at first that is an empty rect
            // at 0,0.
            val view = configuration.targetView ?: return
            val loc = IntArray(2)
            view.getLocationInWindow(loc)
            val own = IntArray(2)
            getLocationInWindow(own)
            val left = loc[0] - own[0] - configuration.paddingLeft
            val top = loc[1] - own[1] - configuration.paddingTop
            target.set(left, top, left + view.width + configuration.paddingLeft + configuration.paddingRight,
                top + view.height + configuration.paddingTop + configuration.paddingBottom)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension(width, height)
            for (i in 0 until childCount) {
                // Children may use up to the full size of the mask but no more.
                getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                )
            }
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            updateTarget()
            val width = r - l
            val height = b - t
            val offsetX = item?.arrowOffset ?: 0
            val offsetY = item?.bottomOffset ?: 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // The hint goes on the side of the target with more room.
                var left = if (target.centerX() > width / 2) target.right + offsetX - child.measuredWidth else target.left + offsetX
                var top = if (target.centerY() > height / 2) target.top - offsetY - child.measuredHeight else target.bottom + offsetY
                // maxOf keeps the upper bound at or above 0, because coerceIn throws when the
                // maximum is below the minimum; a child wider than the mask is pinned to 0.
                left = left.coerceIn(0, maxOf(0, width - child.measuredWidth))
                top = top.coerceIn(0, maxOf(0, height - child.measuredHeight))
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
        }

        override fun onDraw(canvas: Canvas) {
            // The target is measured again on each draw, so a target that moved since the last
            // layout is still framed correctly.
            updateTarget()
            val hole = RectF(target)
            // A cornerRadius of zero or less falls back to 12 px.
            val radius = if (configuration.cornerRadius > 0) configuration.cornerRadius.toFloat() else 12f
            path.reset()
            // With EVEN_ODD, the area inside both the full rect and the rounded rect is left
            // unfilled, which makes the hole.
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            path.addRoundRect(hole, radius, radius, Path.Direction.CW)
            maskPaint.color = configuration.backgroundColor
            canvas.drawPath(path, maskPaint)
            // The ring is drawn only when there is a guide item, because its colour and alpha come
            // from that item.
            item?.let {
                ringPaint.color = it.shadowColor
                ringPaint.alpha = it.shadowAlpha
                canvas.drawRoundRect(hole, radius, radius, ringPaint)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Every touch is consumed; the guide closes on ACTION_UP only when isDismissOnTouch is
            // set.
            if (configuration.isDismissOnTouch && event.action == MotionEvent.ACTION_UP) {
                dismiss()
            }
            return true
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Back is always consumed while the mask has focus; it closes the guide on key up only
            // when isCancelable is set.
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (configuration.isCancelable && event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                }
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }
}
