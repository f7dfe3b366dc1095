/*
 * Shows a single red text label at point (fx, fy) over the view; the label draws only while
 * showText holds, and reset clears the point and text and then redraws.
 */
package com.dorrotec.draw.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AngleView : View {
    var fx = 0f
    var fy = 0f
    var text : String = ""

    constructor(context: Context) : super(context)
    constructor(context : Context, attrs :AttributeSet) : super(context, attrs)
    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.RED
            isAntiAlias = true
            strokeWidth = 1f
            textSize = 60f
        }
    };

    /**
     * Does nothing when no label is showing, so clearing an already empty view causes no redraw.
     */
    fun reset(){
        if(showText) {
            fx = 0f
            fy = 0f
            text = ""
            invalidate()
        }
    }

    /**
     * Needs both coordinates strictly positive and non-empty text, so a point with either
     * coordinate at 0 hides the label.
     */
    val showText: Boolean
        get() = (fx > 0 && fy > 0 && text.isNotEmpty())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(showText)
            canvas.drawText(text, fx, fy,  paint)
    }
}
