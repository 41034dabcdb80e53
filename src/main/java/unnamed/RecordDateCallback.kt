package unnamed

/** The task editor's date callback (start date picked) under the name RecordClickListener uses. */
typealias RecordDateCallback = RecordFilterListener
