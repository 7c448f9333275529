package com.vk.maps.data

/**
 * How a camera move runs. With no duration and no speed the map picks its own.
 */
data class AnimationOptions(
    val easing: Easing = Easing.Linear,
    val duration: Duration? = null,
    val animationSpeed: AnimationSpeed? = null,
) {
    sealed class Easing {
        object Linear : Easing()

        /**
         * Zooms out and back in on the way, as a flight does.
         */
        class FlyTo : Easing()
    }

    sealed class Duration {
        data class ExactMillis(val millis: Int) : Duration()
        data class MaxMillis(val millis: Int) : Duration()
    }

    sealed class AnimationSpeed {
        data class Speed(val value: Double) : AnimationSpeed()
    }
}
