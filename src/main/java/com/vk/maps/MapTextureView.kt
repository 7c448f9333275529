package com.vk.maps

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.TextureView

/**
 * The render view on a TextureView: it hands its size and touches to the state holder.
 */
@SuppressLint("ViewConstructor")
internal class MapTextureView(
    context: Context,
    private val stateHolder: MapViewStateHolder,
) : TextureView(context) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        stateHolder.onSizeChanged(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = stateHolder.onTouchEvent(event)
}
