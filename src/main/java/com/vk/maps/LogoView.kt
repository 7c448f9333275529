/*
 * Hosts an InternalMapsSdkLogo as its first child, raised by a resource elevation. setLogoParams
 * forwards the params to that child and then replaces this view's own layout params with
 * RelativeLayout params. Their rules refer to sibling ids currentLocationButtonView and
 * compassView, so they take effect only inside a RelativeLayout parent.
 */
package com.vk.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.ViewGroup
import android.widget.RelativeLayout

class LogoView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(InternalMapsSdkLogo(getContext()))
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These wrap-content params apply until setLogoParams replaces them.
        this.elevation = resources.getDimension(R.dimen.view_elevation)
        this.layoutParams = layoutParams
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(InternalMapsSdkLogo(getContext()))
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.elevation = resources.getDimension(R.dimen.view_elevation)
        this.layoutParams = layoutParams
    }

    fun setLogoParams(logoParams: MapView.LogoParams) {
        val logo = getChildAt(0) as InternalMapsSdkLogo
        logo.setLogoParams(logoParams)
        // The strip spans the full parent width at the requested logo height, and the child's
        // gravity places the image at the left or right within it.
        val layoutParams = RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            logoParams.height
        )
        // apply runs the extra rule as a side effect and yields the verb unchanged. Bottom
        // alignments anchor to the parent bottom and align bottoms with the location button; top
        // alignments anchor to the parent top and add an ABOVE rule against the compass.
        val verb = when (logoParams.logoAlignment) {
            LogoConfig.Alignment.BottomLeft -> RelativeLayout.ALIGN_PARENT_BOTTOM
                .apply { layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.currentLocationButtonView) }
            LogoConfig.Alignment.BottomRight -> RelativeLayout.ALIGN_PARENT_BOTTOM
                .apply { layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.currentLocationButtonView) }
            LogoConfig.Alignment.TopLeft -> RelativeLayout.ALIGN_PARENT_TOP.apply { layoutParams.addRule(RelativeLayout.ABOVE, R.id.compassView) }
            LogoConfig.Alignment.TopRight -> RelativeLayout.ALIGN_PARENT_TOP.apply { layoutParams.addRule(RelativeLayout.ABOVE, R.id.compassView) }
        }
        layoutParams.setMargins(logoParams.marginLeft, logoParams.marginTop, logoParams.marginRight, logoParams.marginBottom)
        layoutParams.addRule(verb)
        this.layoutParams = layoutParams
        this.invalidate()
    }
}
