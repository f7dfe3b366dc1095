/*
 * Holds the settings for one guide overlay and lets them pass through a Parcel. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. A field added or
 * moved in one must change in the other, or every later value shifts. targetView is not written,
 * so a copy read back from a parcel has it null. Most fields can only be set inside this class.
 */
package com.dorrotec.draw.view.guideview

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class Configuration() : Parcelable {
    var targetView: View? = null
    var alpha: Int = 255
    var cornerRadius: Int = -1
        private set
    var highlightY: Int = -1
        private set
    var shadowColor: Int = 0
        private set

    var backgroundColor: Int = GuideItem.Defaults.defaultBackgroundColor()
    var maskColor: Int = android.R.color.black
        private set

    var isCancelable: Boolean = true
    var offsetX: Int = -1
        private set
    var offsetY: Int = -1
        private set
    var paddingLeft: Int = 0
        private set
    var paddingTop: Int = 0
        private set
    var paddingRight: Int = 0
        private set
    var paddingBottom: Int = 0
        private set
    var lineWidth: Int = 0
        private set
    var isFullScreen: Boolean = false
    var isDismissOnTouch: Boolean = false
    private var touchEnabled: Boolean = false

    constructor(parcel: Parcel) : this() {
        paddingLeft = parcel.readInt()
        paddingTop = parcel.readInt()
        paddingRight = parcel.readInt()
        paddingBottom = parcel.readInt()
        lineWidth = parcel.readInt()
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        isFullScreen = parcel.readByte() != 0.toByte()
        alpha = parcel.readInt()
        cornerRadius = parcel.readInt()
        highlightY = parcel.readInt()
        shadowColor = parcel.readInt()
        backgroundColor = parcel.readInt()
        maskColor = parcel.readInt()
        isCancelable = parcel.readByte() != 0.toByte()
        isDismissOnTouch = parcel.readByte() != 0.toByte()
        touchEnabled = parcel.readByte() != 0.toByte()
        offsetX = parcel.readInt()
        offsetY = parcel.readInt()
    }

    /**
     * Keep this order in step with the parcel constructor: five ints, a byte, six ints, three
     * bytes, then two ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paddingLeft)
        parcel.writeInt(paddingTop)
        parcel.writeInt(paddingRight)
        parcel.writeInt(paddingBottom)
        parcel.writeInt(lineWidth)
        parcel.writeByte(if (isFullScreen) 1 else 0)
        parcel.writeInt(alpha)
        parcel.writeInt(cornerRadius)
        parcel.writeInt(highlightY)
        parcel.writeInt(shadowColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(maskColor)
        parcel.writeByte(if (isCancelable) 1 else 0)
        parcel.writeByte(if (isDismissOnTouch) 1 else 0)
        parcel.writeByte(if (touchEnabled) 1 else 0)
        parcel.writeInt(offsetX)
        parcel.writeInt(offsetY)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ConfigurationCreator()
    }

    class ConfigurationCreator: Parcelable.Creator<Configuration> {
        override fun createFromParcel(parcel: Parcel): Configuration {
            return Configuration(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Configuration?> {
            return arrayOfNulls(size)
        }
    }
}
