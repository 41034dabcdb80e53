package com.belletec.zhujienote.util

/**
 * Style of a PDF watermark; the processors only create and store it.
 */
class WatermarkStyle
