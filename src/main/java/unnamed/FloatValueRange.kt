package unnamed

/** Missing type, written from its users: the 0f..0f range of an indeterminate progress bar (a kotlin.ranges closed float range). */
class FloatValueRange : ClosedFloatingPointRange<Float> by 0f..0f
