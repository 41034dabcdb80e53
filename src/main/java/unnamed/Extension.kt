package unnamed

/**
 * 空接口。
 */
interface Extension : ExtensionBase
