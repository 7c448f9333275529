/*
 * Shows the current-location button, whose icon reflects the map's follow mode. The init block
 * sizes and pads the frame, inflates the layout and reads the theme-autoswitch flag from XML
 * attributes. onFinishInflate then finds the inner ImageButton, sets its background, forwards its
 * clicks to onClickListener and shows the Free icon. Every drawable passes through
 * getResourceForDarkMode, which reads isDarkModeEnabled, so that flag must be set before any
 * drawable is chosen.
 */
package com.vk.maps.location

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton

import com.vk.maps.R

public class CurrentLocationButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val backgroundRes: Int
    private var currentLocationButton: ImageButton? = null
    /**
     * Read from XML attributes, with a default of true; it is fixed for the life of the view.
     */
    private val isDarkModeEnabled: Boolean

    init {
        val params = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.button_width),
            resources.getDimensionPixelSize(R.dimen.button_height)
        )
        // Padding set below adds room around the button; turning off clipToPadding lets drawing
        // extend into that padding.
        clipToPadding = false
        val padding = resources.getDimensionPixelSize(R.dimen.view_padding)
        setPadding(padding, padding, padding, padding)
        layoutParams = params
        inflate(context, R.layout.current_location_view_native, this)

        context.theme.obtainStyledAttributes(attrs, R.styleable.CurrentLocationView, 0, 0).apply {
            isDarkModeEnabled =
                this.getBoolean(R.styleable.CompassView_vkMaps_isThemeAutoswitchEnabled, true)
            // Must come after isDarkModeEnabled is assigned, since getResourceForDarkMode reads
            // that flag.
            backgroundRes = getResourceForDarkMode(
                R.drawable.ic_transparent_oval_default,
                R.drawable.ic_transparent_oval
            )
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Stays null until inflation finishes; before that, setMode and click wiring do nothing.
        currentLocationButton = findViewById(R.id.currentLocationButton)
        currentLocationButton?.setBackgroundResource(backgroundRes)

        // The listener is read at click time, so it can be assigned or replaced any time after
        // construction.
        currentLocationButton?.setOnClickListener {
            onClickListener?.invoke()
        }

        setMode(MapMode.Free)
    }

    /**
     * Called with no arguments on each tap of the inner ImageButton; null means taps are ignored.
     */
    public var onClickListener: (() -> Unit)? = null

    public fun setMode(mode: MapMode) {
        val blue = getResourceForDarkMode(
            R.drawable.ic_my_position_blue_default,
            R.drawable.ic_my_position_blue
        )
        val gray = getResourceForDarkMode(
            R.drawable.ic_my_position_gray_default,
            R.drawable.ic_my_position_gray
        )
        val black = getResourceForDarkMode(
            R.drawable.ic_my_position_black_default,
            R.drawable.ic_my_position_black
        )
        // Blue for following location and bearing, gray for following location only, black for
        // Free.
        when (mode) {
            MapMode.FollowBearingAndLocation -> currentLocationButton?.setImageResource(blue)
            MapMode.Free -> currentLocationButton?.setImageResource(black)
            MapMode.FollowLocation -> currentLocationButton?.setImageResource(gray)
        }
    }

    // The default variant is used only when theme autoswitch is off and the system is in night mode
    private fun getResourceForDarkMode(default: Int, night: Int): Int {
        // Example: autoswitch off and uiMode NIGHT_YES makes both sides false, so default is
        // returned; autoswitch on returns night whatever uiMode is.
        return if ((isDarkModeEnabled || resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES)
        ) {
            night
        } else {
            default
        }
    }
}
