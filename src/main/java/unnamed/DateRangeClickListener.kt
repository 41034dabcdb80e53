package unnamed

/** The task editor's end-date click (ClickHandler's date branch) under the name RecordFragmentCallback uses. */
typealias DateRangeClickListener = ClickHandler
