package unnamed

/** Missing type, written from its users: ValueExtractor.invoke takes it. */
interface ExtractionSource
