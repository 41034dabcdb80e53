package unnamed

/** DateSetListener (callback form) under the name ClickHandler uses. */
typealias DatePickerListener = DateSetListener
