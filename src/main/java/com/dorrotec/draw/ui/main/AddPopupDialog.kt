/*
 * Full-screen add popup whose ten icons and labels each report one of five choice indexes to the
 * listener given to newInstance, after closing the dialog. Setup runs in fragment order: onCreate
 * sets the style, onCreateView inflates, then onViewCreated checks the listener, wires the clicks
 * and starts the entry animations. AddDialogFactoryLambda maps indexes 0, 1 and 4 to the draw
 * screen and 2 and 3 to the combine dialog.
 */
package com.dorrotec.draw.ui.main

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.dorrotec.draw.R

class AddPopupDialog : DialogFragment() {
    /**
     * This is set only by newInstance. An instance the system recreates has none and closes.
     */
    private lateinit var listener: (Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before DialogFragment builds its dialog, which is why it sits in
        // onCreate rather than in onViewCreated.
        setStyle(
            STYLE_NORMAL, R.style.Dialog_FullScreen_Transparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.main_pop_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the listener the click handlers below would throw
        // UninitializedPropertyAccessException, so setup stops here.
        if (!::listener.isInitialized) return dismiss()
        requireView().findViewById<ConstraintLayout>(R.id.clPop).setOnClickListener {
            dismiss()
        }

        // ivExpandSum and ivNewImg share one animation and four labels share the other;
        // ivExpandLayer, ivExpandFlatSection, ivFourWall and tvFourWall get none.
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.pop_add)
        requireView().findViewById<ImageView>(R.id.ivExpandSum).animation = animation
        requireView().findViewById<ImageView>(R.id.ivNewImg).animation = animation
        val animation2 = AnimationUtils.loadAnimation(requireContext(), R.anim.pop_add_text)
        requireView().findViewById<TextView>(R.id.tvExpandSum).animation = animation2
        requireView().findViewById<TextView>(R.id.tvExpandLayer).animation = animation2
        requireView().findViewById<TextView>(R.id.tvExpandFlatSection).animation = animation2
        requireView().findViewById<TextView>(R.id.tvNewImg).animation = animation2

        arrayOf(
            requireView().findViewById<ImageView>(R.id.ivExpandSum),
            requireView().findViewById<ImageView>(R.id.ivExpandLayer),
            requireView().findViewById<ImageView>(R.id.ivNewImg),
            requireView().findViewById<ImageView>(R.id.ivExpandFlatSection),
            requireView().findViewById<ImageView>(R.id.ivFourWall),
            requireView().findViewById<TextView>(R.id.tvExpandSum),
            requireView().findViewById<TextView>(R.id.tvExpandLayer),
            requireView().findViewById<TextView>(R.id.tvNewImg),
            requireView().findViewById<TextView>(R.id.tvExpandFlatSection),
            requireView().findViewById<TextView>(R.id.tvFourWall),
        ).forEach { v ->
            v.setOnClickListener {
                // The dialog closes first, then the listener runs; an icon and its label give the
                // same index, so ivExpandLayer and tvExpandLayer both give 2.
                dismiss()
                when (v.id) {
                    R.id.ivNewImg, R.id.tvNewImg -> listener(0)
                    R.id.ivExpandFlatSection, R.id.tvExpandFlatSection -> listener(1)
                    R.id.ivExpandLayer, R.id.tvExpandLayer -> listener(2)
                    R.id.ivExpandSum, R.id.tvExpandSum -> listener(3)
                    R.id.ivFourWall, R.id.tvFourWall -> listener(4)
                }
            }
        }
    }

    /** The support library of this app has no requireView(). */
    private fun requireView(): View = view!!

    companion object {
        fun newInstance(listener: (Int) -> Unit): AddPopupDialog {
            val dialog = AddPopupDialog()
            dialog.listener = listener
            return dialog
        }
    }
}
