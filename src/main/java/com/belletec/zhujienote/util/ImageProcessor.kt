/*
 * Turns image files into A4 page bitmaps. loadImages decodes paths, scaleImage shrinks large
 * images to fit a quarter page, addBorderAndNumber frames an image and stamps its number, and
 * createImageGrid places images four per page. No state is kept between calls, and the caller
 * frees bitmaps with recycleBitmaps.
 */
package com.belletec.zhujienote.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class ImageProcessor {
    companion object {
        /**
         * 2480 by 3508 pixels is A4 at 300 dpi. A grid cell is 1240 by 1754, and the scaling
         * target is 80% of a cell, 992 by 1403.2.
         */
        const val A4_WIDTH = 2480f
        const val A4_HEIGHT = 3508f
        const val A4_HALF_WIDTH = A4_WIDTH / 2
        const val A4_HALF_HEIGHT = A4_HEIGHT / 2
        const val TARGET_WIDTH = A4_HALF_WIDTH * 0.8f
        const val TARGET_HEIGHT = A4_HALF_HEIGHT * 0.8f
    }

    fun scaleImage(image: Bitmap): Bitmap {
        val originalWidth = image.width.toFloat()
        val originalHeight = image.height.toFloat()
        // 如果原始图像尺寸小于等于二分之一A4纸尺寸，则直接返回原始图像的副本
        if (originalWidth <= A4_HALF_WIDTH && originalHeight <= A4_HALF_HEIGHT) {
            // An image that fits a cell is copied unscaled even when it is larger than the target,
            // such as one 1200 wide. A null config falls back to ARGB_8888.
            return image.copy(image.config ?: Bitmap.Config.ARGB_8888, false)
        }
        // 计算目标尺寸与原始尺寸的比例，取较小的比例值
        val widthRatio = TARGET_WIDTH / originalWidth
        val heightRatio = TARGET_HEIGHT / originalHeight
        // The smaller ratio keeps the aspect and fits both sides. For 4000x3000 the ratios are
        // 0.248 and about 0.468, so 0.248 gives 992x744.
        val ratio = minOf(widthRatio, heightRatio)
        // 计算缩放后的宽度和高度
        val scaledWidth = (originalWidth * ratio).toInt()
        val scaledHeight = (originalHeight * ratio).toInt()
        // 缩放图像并返回结果
        return Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, true)
    }

    fun createImageGrid(images: List<Bitmap>): List<Bitmap> {
        // Images are grouped four per page: nine images give pages of 4, 4 and 1, and an empty
        // list gives no pages.
        val pages = mutableListOf<Bitmap>()
        // 将图像列表按每4个图像分组
        val groupedImages = images.chunked(4)
        // 遍历图像分组列表，对每一组图像进行处理
        for (group in groupedImages) {
            // 创建一个A4尺寸的页面
            val page = Bitmap.createBitmap(A4_WIDTH.toInt(), A4_HEIGHT.toInt(), Bitmap.Config.ARGB_8888).also { page ->
                Canvas(page).also { canvas ->
                    canvas.drawColor(Color.WHITE)
                    // 对每张图像进行处理并绘制到页面上
                    group.forEachIndexed { index, image ->
                        val marginLeft = index % 2 * A4_HALF_WIDTH
                        // Indices 0 to 3 map to cell origins (0,0), (1240,0), (0,1754) and
                        // (1240,1754).
                        val marginTop = index / 2 * A4_HALF_HEIGHT
                        // 将图像居中显示，并计算左侧和顶部边距
                        val left = marginLeft + (A4_HALF_WIDTH - image.width) / 2
                        // A 1052x804 image lands at left 94, top 475 within its cell. An image
                        // larger than a cell gets a negative offset.
                        val top = marginTop + (A4_HALF_HEIGHT - image.height) / 2
                        canvas.drawBitmap(image, left, top, null)
                    }
                }
            }
            pages.add(page)
        }
        return pages
    }

    fun addBorderAndNumber(image: Bitmap, sequenceNumber: Int): Bitmap {
        // The border is added on every side, so 992x744 becomes 1052x804.
        val borderWidth = 30
        // 计算处理后的图像宽度和高度
        val processedWidth = image.width + 2 * borderWidth
        val processedHeight = image.height + 2 * borderWidth
        // 创建处理后的图像并在其上创建Canvas对象
        val processedImage = Bitmap.createBitmap(processedWidth, processedHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(processedImage)
        // 绘制白色边框
        canvas.drawColor(Color.WHITE)
        // 绘制原始图像
        canvas.drawBitmap(image, borderWidth.toFloat(), borderWidth.toFloat(), null)
        // 绘制半透明的序号
        val paint = Paint().apply {
            color = Color.BLACK
            textSize = 24f
            alpha = 0x80
            isAntiAlias = true
        }
        // 绘制文本并调整文本位置至各角落
        val sequenceNumberText = "序号: $sequenceNumber"
        val textWidth = paint.measureText(sequenceNumberText)
        val textHeight = paint.textSize
        val margin = 10f // 文本边距
        val topLeftX = margin
        // drawText takes y as the baseline, so the top labels add the text size, while the bottom
        // labels sit 10 pixels above the lower edge.
        val topLeftY = textHeight + margin // 需要加上文本高度以确保文本可以完全显示
        val topRightX = processedWidth - textWidth - margin
        val bottomLeftY = processedHeight - margin
        canvas.drawText(sequenceNumberText, topLeftX, topLeftY, paint)
        canvas.drawText(sequenceNumberText, topRightX, topLeftY, paint)
        canvas.drawText(sequenceNumberText, topLeftX, bottomLeftY, paint)
        canvas.drawText(sequenceNumberText, topRightX, bottomLeftY, paint)
        return processedImage
    }

    fun loadImages(filePaths: List<String>): List<Bitmap> {
        val images = mutableListOf<Bitmap?>()
        // 加载每个文件中的图像
        for (filePath in filePaths) {
            val image = try {
                // A decode that returns null or throws drops that entry, so the result can be
                // shorter than filePaths and its indices may not match the paths.
                BitmapFactory.decodeFile(filePath)
            } catch (e: Exception) {
                // 打印加载图像失败的异常信息
                e.printStackTrace()
                null
            }
            images.add(image)
        }

        // 返回所有加载的图像，忽略任何加载失败的图像
        return images.filterNotNull()
    }

    fun recycleBitmaps(bitmaps: List<Bitmap>) {
        // The isRecycled check lets the list hold the same bitmap twice. A recycled bitmap must
        // not be drawn again.
        bitmaps.forEach { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
