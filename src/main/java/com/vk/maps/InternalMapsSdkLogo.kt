/*
 * Wraps one logo ImageView inside a FrameLayout, sized from dimension resources, and lets callers
 * resize and reposition it later from MapView.LogoParams. Each constructor adds the image as child
 * zero, which setLogoParams then relies on to find it.
 */
package com.vk.maps

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

internal class InternalMapsSdkLogo : FrameLayout {
    constructor(context: Context) : super(context) {
        // getDimension returns pixels as a float and toInt truncates the fraction, so 31.5 becomes
        // 31.
        val logoWidth = resources.getDimension(R.dimen.logo_width).toInt()
        val logoHeight = resources.getDimension(R.dimen.logo_height).toInt()
        val logo = ImageView(context).apply { setImageResource(R.drawable.ic_logo) }
        addView(logo, LayoutParams(logoWidth, logoHeight))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val logoWidth = resources.getDimension(R.dimen.logo_width).toInt()
        val logoHeight = resources.getDimension(R.dimen.logo_height).toInt()
        val logo = ImageView(context).apply { setImageResource(R.drawable.ic_logo) }
        addView(logo, LayoutParams(logoWidth, logoHeight))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val logoWidth = resources.getDimension(R.dimen.logo_width).toInt()
        val logoHeight = resources.getDimension(R.dimen.logo_height).toInt()
        val logo = ImageView(context).apply { setImageResource(R.drawable.ic_logo) }
        addView(logo, LayoutParams(logoWidth, logoHeight))
    }

    fun setLogoParams(logoParams: MapView.LogoParams) {
        val logoWidth = logoParams.width
        val logoHeight = logoParams.height
        // Only horizontal placement comes from the alignment: both left variants map to START and
        // both right variants to END, leaving vertical placement to this view's parent.
        val gravity = when (logoParams.logoAlignment) {
            LogoConfig.Alignment.BottomLeft -> Gravity.START
            LogoConfig.Alignment.BottomRight -> Gravity.END
            LogoConfig.Alignment.TopLeft -> Gravity.START
            LogoConfig.Alignment.TopRight -> Gravity.END
        }
        val layoutParams = LayoutParams(logoWidth, logoHeight, gravity)
        val logo = getChildAt(0)
        logo.layoutParams = layoutParams
    }
}
