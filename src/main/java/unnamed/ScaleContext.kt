package unnamed

/** Missing type, written from its users: PlayerControls extends it. */
interface ScaleContext
