/*
 * Shows the plus and minus zoom buttons. The constructor inflates the layout and reads the
 * theme-autoswitch flag. onFinishInflate, which runs later, finds both buttons, routes their
 * clicks to onPlusButtonClicked and onMinusButtonClicked, and switches them to the default
 * drawables when autoswitch is off and the system is in night mode. disablePlus and disableMinus
 * only toggle each button's enabled state.
 */
package com.vk.maps.zoom

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import com.vk.maps.R

internal class ZoomView : FrameLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.zoom_view_native, this)
        // The flag is read from the CompassView styleable, defaulting to true when the attribute
        // is absent.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.CompassView,
            0,
            0
        ).apply {
            isDarkModeEnabled =
                this.getBoolean(R.styleable.CompassView_vkMaps_isThemeAutoswitchEnabled, true)
            recycle()
        }
    }

    /**
     * Null until onFinishInflate; before then, disablePlus and disableMinus do nothing.
     */
    private var plus: View? = null
    private var minus: View? = null
    var onPlusButtonClicked: () -> Unit = {}
    var onMinusButtonClicked: () -> Unit = {}
    /**
     * Assigned once in the constructor, before onFinishInflate reads it.
     */
    private val isDarkModeEnabled: Boolean

    override fun onFinishInflate() {
        super.onFinishInflate()

        plus = findViewById<View>(R.id.plus).apply {
            setOnClickListener {
                onPlusButtonClicked()
            }

            // Example: autoswitch off with uiMode NIGHT_YES replaces the layout's drawables; with
            // autoswitch on they are kept.
            if (!isDarkModeEnabled && resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            ) {
                // The cast requires the view with this id in the layout to be an ImageButton;
                // otherwise it throws ClassCastException.
                setBackgroundResource(R.drawable.ic_background_plus_default)
                (this as ImageButton).setImageResource(R.drawable.ic_plus_selector_default)
            }
        }

        minus = findViewById<View>(R.id.minus).apply {
            setOnClickListener {
                onMinusButtonClicked()
            }

            if (!isDarkModeEnabled && resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            ) {
                setBackgroundResource(R.drawable.ic_background_minus_default)
                (this as ImageButton).setImageResource(R.drawable.ic_minus_selector_default)
            }
        }
    }

    /**
     * Passing true disables the button and false enables it again.
     */
    fun disablePlus(disable: Boolean) {
        plus?.isEnabled = !disable
    }

    fun disableMinus(disable: Boolean) {
        minus?.isEnabled = !disable
    }
}
