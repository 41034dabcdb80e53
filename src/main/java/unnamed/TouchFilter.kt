package unnamed

interface TouchFilter : ModifierHolder {
    fun shouldIntercept(event: TouchEvent): Boolean

    fun canConsume(event: TouchEvent): Boolean
}
