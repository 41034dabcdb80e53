/*
 * Contract for a playback target that also inherits ScaleContext. Implementers must supply source,
 * transport, seek and float-valued settings, while the position, seek-preview, buffering and end
 * hooks default to doing nothing.
 */
package unnamed

interface PlayerControls : ScaleContext {
    fun reset()

    fun setMediaSource(playerModel: PlaybackSource)

    fun pause()
    fun play()
    fun seekTo(position: Long)
    fun setPlaying(play: Boolean)
    fun setSpeed(speed: Float)
    fun setVolume(volume: Float)
    fun setBalance(volume: Float)
    fun setPlaybackRate(speed: Float)
    fun setZoom(zoom: Float)
    fun setAlpha(alpha: Float)
    fun setElevation(elevation: Float)
    fun onPositionChanged(position: Long) {}
    fun onSeekPreview(position: Long) {}
    fun onBuffering() {}
    fun onEnded() {}
}
