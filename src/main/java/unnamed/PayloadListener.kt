package unnamed

interface PayloadListener : ModifierHolder {
    /**
     * Both callbacks default to no-ops, so implementers override only the ones they need.
     */
    fun onPayload(coordinates: LayoutCoordinatesLike) {}
    fun onTimeout(milliseconds: Long) {}
}
