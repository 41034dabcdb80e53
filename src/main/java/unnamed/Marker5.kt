package unnamed

/**
 * 标记接口。
 */
@MarkerAnnotation5
@KeepAnnotation
interface Marker5
