// Stand-in for EasyPopup 1.0's com.zyyoona7.lib.EasyPopup: a PopupWindow built from a layout and shown against an anchor.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    // gravity codes of EasyPopup 1.0 (its VerticalGravity / HorizontalGravity)
    private static final int CENTER = 0;
    private static final int ABOVE = 1;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int ALIGN_TOP = 3;
    private static final int ALIGN_BOTTOM = 4;
    private static final int ALIGN_RIGHT = 4;

    private final Context context;
    private View contentView;
    private int animationStyle;
    private boolean focusAndOutsideEnable;
    private PopupWindow popupWindow;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Focusable, and closed by a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        if (focusAndOutsideEnable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the popup placed against the anchor (vertical: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * horizontal: 0 centre, 1 left, 2 right, 3 align left, 4 align right), then moved by x, y.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        switch (vertGravity) {
            case ABOVE:
                y -= ah + h;
                break;
            case ALIGN_BOTTOM:
                y -= h;
                break;
            case CENTER:
                y -= (ah + h) / 2;
                break;
            case ALIGN_TOP:
                y -= ah;
                break;
            default:
                break;
        }
        switch (horizGravity) {
            case LEFT:
                x -= w;
                break;
            case ALIGN_RIGHT:
                x += aw - w;
                break;
            case CENTER:
                x += (aw - w) / 2;
                break;
            case RIGHT:
                x += aw;
                break;
            default:
                break;
        }
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
