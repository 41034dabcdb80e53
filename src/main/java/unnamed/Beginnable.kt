package unnamed

public interface Beginnable {
    public companion object {
        /**
         * Evaluated once, when the companion is first initialized, by calling begin().
         */
        @JvmField
        public val begin: Boolean = begin()

        @JvmStatic
        public fun begin(): Boolean {
            // Reading the instance forces its class to be initialized.
            val bootstrap = Bootstrap.INSTANCE
            // Always true, so the result carries no further information.
            return true
        }
    }
}
