package com.belletec.zhujienote.data

/**
 * The result lies in [start, endInclusive), since Math.random() never returns 1.
 */
fun ClosedFloatingPointRange<Double>.random(): Double {
    val range = endInclusive - start
    return Math.random() * range + start
}

// Picks a random value on the grid start, start + step, ... within the range
private fun ClosedFloatingPointRange<Double>.random(step: Double = 1.0): Double {
    val range = endInclusive - start
    // toInt drops the fraction. For example, 0.0..1.0 with a step of 0.3 gives 3 steps.
    val steps = (range / step).toInt()
    return start + (0..steps).random() * step
}
