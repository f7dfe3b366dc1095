/*
 * Draws a grid over a world-coordinate rectangle that is stretched to fill the view, with world y
 * growing upward so rect.bottom lands on the top edge. currentRatio and drawScale together pick
 * the grid spacing, which tiers of lines appear, how thick they are and which lines get number
 * labels. A base-dot bitmap marks the world origin whenever the rectangle contains it. The public
 * fields are plain properties that do not redraw on their own, and nothing is drawn until
 * currentRect is set and drawScale is nonzero. The rectangle and ratio are carried through
 * instance-state saving in a Bundle.
 */
package com.dorrotec.draw.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import com.dorrotec.draw.R

class DrawView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    /**
     * Visible world area mapped onto the whole view; null turns drawing off.
     */
    var currentRect : RectF? = null
    /**
     * Zoom measure compared with fixed thresholds in onDraw; larger values give finer grid steps,
     * heavier line tiers and more labels.
     */
    var currentRatio: Float = 0f
    /**
     * Grid unit multiplier: it sets the step sizes in onDraw, scaleRatio is derived from it, and
     * every axis label is divided by it.
     */
    var drawScale: Int = 10

    /**
     * Decoded once, on the first draw in which the origin is visible.
     */
    private val mBaseBitmap : Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.ic_base_dot)
    }

    /**
     * drawScale 10 gives 1, 1 gives 0.1.
     */
    private val scaleRatio : Float
        get() = drawScale / 10f

    /**
     * Read from the display metrics at construction rather than from the view size; grid lines use
     * these as their length, so each line spans the full display width or height.
     */
    private val screenWidth: Float
    private val screenHeight: Float

    init {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels.toFloat()
        screenHeight = displayMetrics.heightPixels.toFloat()
    }

    /**
     * The three red paints share one colour and differ only in stroke width, so line weight shows
     * the grid tier; minorPaint is blue and used for the finest lines.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = 0xFFC85049.toInt()
            isAntiAlias = true
            strokeWidth = 0.5f
        }
    }
    private val majorPaint: Paint by lazy {
        Paint().apply {
            color = 0xFFC85049.toInt()
            isAntiAlias = true
            strokeWidth = 1.5f
        }
    }
    private val mediumPaint: Paint by lazy {
        Paint().apply {
            color = 0xFFC85049.toInt()
            isAntiAlias = true
            strokeWidth = 1f
        }
    }
    private val labelPaint: Paint by lazy {
        Paint().apply {
            color = Color.BLACK
            isAntiAlias = true
            strokeWidth = 1f
            textSize = 16f
        }
    }

    private val minorPaint: Paint by lazy {
        Paint().apply {
            color = 0xFF00BFFF.toInt()
            isAntiAlias = true
            strokeWidth = 0.5f
        }
    }

    /**
     * Expects the Bundle built by onSaveInstanceState; the superclass gets its own nested state
     * back from the "superData" entry.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        val knownState = bundle.getParcelable<Parcelable>("superData")
        currentRect = bundle.getParcelable("currentRect")
        currentRatio = bundle.getFloat("currentRatio")
        super.onRestoreInstanceState(knownState)
    }

    /**
     * Wraps the superclass state inside the Bundle so the base View restore still receives what it
     * saved, alongside the rectangle and ratio.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        val superParcelData = super.onSaveInstanceState()
        bundle.putParcelable("superData", superParcelData)
        bundle.putParcelable("currentRect", currentRect)
        bundle.putFloat("currentRatio", currentRatio)
        return bundle
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn without a rectangle or with drawScale 0; a zero scale would make the
        // integer label divisions divide by zero.
        if (currentRect != null && drawScale != 0) {

            val rect = currentRect!!
            // Pixels per world unit on each axis; e.g. a 1000 px wide view over a rectangle 200
            // units wide gives scaleX 5.
            val scaleX = width / rect.width()
            val scaleY = height / rect.height()

            //draw base dot
            if (rect.contains(0F, 0F)) {
                // Screen position of the origin: x is measured from rect.left and y from
                // rect.bottom because the axis is flipped; e.g. left -50 with scaleX 5 puts the
                // dot at x 250, drawn in a 40 px square centred there.
                val dotPosX = -rect.left * scaleX
                val dotPosY = rect.bottom * scaleY
                val rect1 = Rect(
                    dotPosX.toInt() - 20,
                    dotPosY.toInt() - 20,
                    dotPosX.toInt() + 20,
                    dotPosY.toInt() + 20
                )
                canvas.drawBitmap(mBaseBitmap, null, rect1, null)
            }

            // grid step gets finer as the zoom ratio grows
            val stepX = when {
                // With drawScale 10 (scaleRatio 1): ratio 0.001 gives step 500, 0.01 gives 100,
                // 0.03 gives 50, 1 gives 10 and 2 gives 1.
                currentRatio * scaleRatio < 0.002 -> drawScale * 50
                currentRatio * scaleRatio < 0.02 -> drawScale * 10
                currentRatio * scaleRatio < 0.05 -> drawScale * 5
                currentRatio * scaleRatio < 1.6 -> drawScale
                // At least 1, so the loops below always advance (scale 1:1 gives 0).
                else -> maxOf(drawScale / 10, 1)
            }

            // Both axes use the same spacing; the Float copy keeps y arithmetic in floating point.
            val stepY = stepX * 1f

            // Snaps the start to a multiple of the step; Kotlin's % keeps the sign of the
            // dividend, so left 35 with step 10 starts at 30 just off the left edge, while left
            // -35 starts at -30 inside it.
            val startX: Float = rect.left - (rect.left % stepX)
            val startY: Float = rect.top - (rect.top % stepY)


            //vertical lines
            var x = startX
            // The loop includes rect.right; each pass converts world x to pixels measured from the
            // left edge.
            while (x <= rect.right) {
                val screenXPosition = (x - rect.left) * scaleX
                // Tiers are tested coarsest first on x divided by scaleRatio, so a multiple of 100
                // never reaches the 50 or 10 branches; with drawScale 10 the tiers are world
                // multiples of 100, 50 and 10.
                when {
                    ((x / scaleRatio) % 100 == 0f) -> {
                        // Major lines get heavier as the zoom product rises: majorPaint above
                        // 0.05, mediumPaint above 0.02, the thin paint otherwise.
                        if (currentRatio * scaleRatio > 0.05) {
                            canvas.drawLine(
                                screenXPosition, 0f, screenXPosition, screenHeight, majorPaint
                            )
                        } else if (currentRatio * scaleRatio > 0.02) {
                            canvas.drawLine(
                                screenXPosition, 0f, screenXPosition, screenHeight, mediumPaint
                            )
                        } else {
                            canvas.drawLine(screenXPosition, 0f, screenXPosition, screenHeight, paint)
                        }
                        // Label value is x/10 truncated, then integer-divided by drawScale; e.g. x
                        // 1000 with drawScale 10 gives xNumber 100 and label "10".
                        val xNumber: Int = (x / 10).toInt()
                        // Label thinning tests currentRatio alone, not its product with
                        // scaleRatio: below 0.002 only xNumber multiples of 1000 are labelled,
                        // below 0.01 multiples of 100, below 0.02 multiples of 50, and from 0.02
                        // up every major line.
                        if (currentRatio < 0.002) {
                            if (xNumber % 1000 == 0) {
                                // Labels sit 5 px above the view's bottom edge.
                                val textPosY: Float = (height - 5).toFloat()
                                canvas.drawText(
                                    "${xNumber / drawScale}", screenXPosition, textPosY, labelPaint
                                )
                            }
                        } else if (currentRatio < 0.01) {
                            if (xNumber % 100 == 0) {
                                val textPosY: Float = (height - 5).toFloat()
                                canvas.drawText(
                                    "${xNumber / drawScale}",
                                    screenXPosition, textPosY, labelPaint
                                )
                            }
                        } else if (currentRatio < 0.02) {
                            if (xNumber % 50 == 0) {
                                val textPosY: Float = (height - 5).toFloat()
                                canvas.drawText(
                                    "${xNumber / drawScale}",
                                    screenXPosition, textPosY, labelPaint
                                )
                            }
                        } else {
                            val textPosY: Float = (height - 5).toFloat()
                            canvas.drawText(
                                "${xNumber / drawScale}",
                                screenXPosition, textPosY, labelPaint
                            )
                        }

                    }
                    ((x / scaleRatio) % 50 == 0f) -> {
                        // Lines at multiples of 50 disappear once ratio times scaleRatio is 0.02
                        // or less.
                        if (currentRatio * scaleRatio > 0.02) {
                            if (currentRatio * scaleRatio > 0.05) {
                                canvas.drawLine(
                                    screenXPosition, 0f, screenXPosition, screenHeight, mediumPaint
                                )
                            } else {
                                canvas.drawLine(
                                    screenXPosition, 0f, screenXPosition, screenHeight, paint
                                )
                            }
                        }
                    }
                    (((x / scaleRatio) % 10 == 0f)) -> {
                        // Lines at multiples of 10 show only above product 0.05, where the step is
                        // drawScale or finer.
                        if (currentRatio * scaleRatio > 0.05) {
                            canvas.drawLine(
                                screenXPosition, 0f, screenXPosition, screenHeight, paint
                            )
                        }
                    }
                    else -> {
                        // With drawScale 10, positions off the multiples of 10 only arise at the
                        // finest step of 1, which needs a product of 1.6 or more.
                        canvas.drawLine(screenXPosition, 0f, screenXPosition, screenHeight, minorPaint)
                    }
                }
                x += stepX
            }

            //horizontal lines
            var y = startY
            while (y <= rect.bottom) {
                // Flipped axis: world y equal to rect.bottom maps to pixel 0, so larger y values
                // are drawn higher on screen.
                val screenYPosition = (rect.bottom - y) * scaleY
                // Same tiers, thresholds and paints as the vertical pass; labels are drawn 5 px
                // from the left edge with their baseline on the line.
                when {
                    ((y / scaleRatio) % 100 == 0f) -> {
                        if (currentRatio * scaleRatio > 0.05) {
                            canvas.drawLine(
                                0f, screenYPosition, screenWidth, screenYPosition, majorPaint
                            )
                        } else if (currentRatio * scaleRatio > 0.02) {
                            canvas.drawLine(
                                0f, screenYPosition, screenWidth, screenYPosition, mediumPaint
                            )
                        } else {
                            canvas.drawLine(
                                0f, screenYPosition, screenWidth, screenYPosition, paint
                            )
                        }
                        val yNumber: Int = (y / 10).toInt()
                        if (currentRatio < 0.002) {
                            if (yNumber % 1000 == 0) {
                                canvas.drawText(
                                    "${yNumber / drawScale}", 5f, screenYPosition, labelPaint
                                )
                            }
                        } else if (currentRatio < 0.01) {
                            if (yNumber % 100 == 0) {
                                canvas.drawText(
                                    "${yNumber / drawScale}", 5f, screenYPosition, labelPaint
                                )
                            }
                        } else if (currentRatio < 0.02) {
                            if (yNumber % 50 == 0) {
                                canvas.drawText(
                                    "${yNumber / drawScale}", 5f, screenYPosition, labelPaint
                                )
                            }
                        } else {
                            // Divides in floating point and truncates once at the end instead of
                            // reusing the truncated yNumber.
                            canvas.drawText("${(y / 10 / drawScale).toInt()}", 5f, screenYPosition, labelPaint)
                        }
                    }
                    ((y / scaleRatio) % 50 == 0f) -> {
                        // As in the vertical pass, lines at multiples of 50 are skipped entirely
                        // once the product is 0.02 or less.
                        if (currentRatio * scaleRatio > 0.02) {
                            if (currentRatio * scaleRatio > 0.05) {
                                canvas.drawLine(
                                    0f, screenYPosition, screenWidth, screenYPosition, mediumPaint
                                )
                            } else {
                                canvas.drawLine(
                                    0f, screenYPosition, screenWidth, screenYPosition, paint
                                )
                            }
                        }
                    }
                    (((y / scaleRatio) % 10) == 0f) -> {
                        if (currentRatio * scaleRatio > 0.05) {
                            canvas.drawLine(
                                0f, screenYPosition, screenWidth, screenYPosition, paint
                            )
                        }
                    }
                    else -> {
                        canvas.drawLine(0f, screenYPosition, screenWidth, screenYPosition, minorPaint)
                    }
                }
                y+= stepY
            }
        }
    }


}
