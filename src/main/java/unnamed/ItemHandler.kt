package unnamed

public interface ItemHandler : ModifierHolder {

    /**
     * onStart has an empty default body, so implementers need only onItem.
     */
    public fun onStart() { }

    public fun onItem(item: ItemData)

}
