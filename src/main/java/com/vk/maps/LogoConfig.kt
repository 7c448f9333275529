/*
 * Holds logo placement settings: one of four corner alignments, bottom right by default, plus
 * extra vertical and horizontal padding in dp, zero by default.
 */
package com.vk.maps

data class LogoConfig(
    val logoAlignment: Alignment = Alignment.BottomRight,
    val logoAdditionalPaddings: AdditionalPaddings = AdditionalPaddings()
) {
    sealed interface Alignment {
        object BottomLeft : Alignment
        object BottomRight : Alignment
        object TopLeft : Alignment
        object TopRight : Alignment
    }
    data class AdditionalPaddings(
        val verticalDp: Float = 0f,
        val horizontalDp: Float = 0f,
    )
}
