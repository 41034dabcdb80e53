package unnamed

/** Missing type, written from its users: PlayerControls.setMediaSource takes it. */
interface PlaybackSource
