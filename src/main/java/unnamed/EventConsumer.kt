package unnamed

interface EventConsumer {
    /**
     * A single callback that is handed a Defaults instance.
     */
    fun consume(consumer: Defaults)
}
