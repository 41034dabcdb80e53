package unnamed

/**
 * 占位标记接口。
 */
@RuntimeMarker5
interface Placeholder
