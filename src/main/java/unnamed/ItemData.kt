package unnamed

/** Missing type, written from its users: ItemHandler.onItem takes it. */
interface ItemData
