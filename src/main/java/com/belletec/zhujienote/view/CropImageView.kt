/*
 * Shows a bitmap under a dimmed overlay with a clear circle at the view center, lets the user pan
 * with one finger and pinch-zoom with two, and exports what lies inside the circle as a round
 * bitmap. All placement lives in imageMatrix, which maps bitmap pixels to view pixels. fitImage
 * rebuilds the matrix from the rotation, the view size and the bitmap size. The touch handlers and
 * the scale listener then post changes onto it, and constrainImage shifts it back so the image
 * edges stay outside the circle's bounding square. fitImage must run after layout, because it is
 * what sets cropRadius; getCroppedBitmap reads that same matrix and radius.
 */
package com.belletec.zhujienote.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Every drawing, fitting and cropping method returns early, or returns null, while this is
     * null. Assigning it directly skips fitImage, so setImageBitmap is the path that resets the
     * zoom and the matrix.
     */
    @JvmField var bitmap: Bitmap? = null
    @JvmField val imageMatrix = Matrix()
    /**
     * Snapshot taken on ACTION_DOWN and by fitImage; each drag move restarts from it instead of
     * adding up per-move offsets.
     */
    @JvmField val savedMatrix = Matrix()

    private val MODE_NONE = 0
    private val MODE_DRAG = 1
    private val MODE_ZOOM = 2
    private var touchMode = MODE_NONE

    /**
     * Where the first finger touched down; each drag offset is measured from here, not from the
     * previous move.
     */
    private val lastTouchPoint = PointF()
    @JvmField var minScale = 1f
    @JvmField var maxScale = 5f
    /**
     * Stays 0 until fitImage runs, after which it is 40% of the shorter view side.
     */
    private var cropRadius = 0f // 裁剪圆半径
    /**
     * Kept beside the matrix because the zoom cannot be read back as a single entry once the
     * matrix holds a rotation; onScale clamps against it and constrainImage sizes the image with
     * it.
     */
    @JvmField var scale = 1f
    @JvmField var rotation = 0f

    private val scaleDetector =
        ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val factor = detector.scaleFactor
                if (factor.isNaN() || factor.isInfinite() || factor <= 0f) return false
                // 约束缩放范围
                val newScale = scale * factor
                // With minScale 1.2, maxScale 6, scale 5 and factor 1.5, newScale 7.5 clamps to 6,
                // so realFactor is 1.2 and the image grows only up to the limit; once at the
                // limit, realFactor is 1 and nothing changes.
                val clamped = newScale.coerceIn(minScale, maxScale)
                val realFactor = clamped / scale
                // Also catches a scale of 0, which would make the division produce a non-finite
                // factor.
                if (realFactor.isNaN() || realFactor.isInfinite() || realFactor <= 0f) return false
                // 以两指中心为缩放中心，传递中心坐标
                imageMatrix.postScale(
                    realFactor, realFactor, detector.focusX, detector.focusY
                )
                scale = clamped
                // Zooming out around a focus near an edge can uncover part of the circle, so the
                // image is pushed back.
                constrainImage()
                invalidate()
                return true
            }
        })

    fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        if (bm != null) {
            // Before the first layout, width and height are 0 and so cropRadius becomes 0;
            // onSizeChanged repeats the fit once real sizes exist.
            fitImage()
        }
        invalidate()
    }

    /** 顺时针旋转 90°，并重新让图片填满裁剪圆 */
    fun rotate() {
        // Keeps rotation in 0..270, which the 90/270 check in constrainImage depends on; fitImage
        // also discards any earlier zoom and pan.
        rotation = (rotation + 90f) % 360f
        fitImage()
        invalidate()
    }

    fun fitImage() {
        val bmp = bitmap ?: return
        val vw = width.toFloat()
        val vh = height.toFloat()
        val bw = bmp.width.toFloat()
        val bh = bmp.height.toFloat()

        // For a 1080×1920 view this gives radius 432, so the circle is 864 pixels across.
        cropRadius = minOf(vw, vh) * 0.4f

        // 初始缩放：让图片完全覆盖裁剪圆，并再放大1.2倍
        val minScaleX = (cropRadius * 2f) / bw
        val minScaleY = (cropRadius * 2f) / bh
        // For a 4000×3000 bitmap and an 864 diameter, the X and Y ratios are 0.216 and 0.288; the
        // larger one, times 1.2, gives 0.3456. Because the target is a square, the shorter side
        // then covers it whichever way the image is turned.
        val fillScale = maxOf(minScaleX, minScaleY) * 1.2f
        scale = fillScale
        minScale = fillScale
        maxScale = fillScale * 5f

        // 重置矩阵：初始即完全填满裁剪区域
        imageMatrix.reset()
        val centerX = vw / 2f
        val centerY = vh / 2f

        // 先将图片中心移到原点
        imageMatrix.postTranslate(-bw / 2f, -bh / 2f)

        // 应用旋转（围绕原点）
        if (rotation != 0f) {
            imageMatrix.postRotate(rotation)
        }

        // 缩放到视图区域
        imageMatrix.postScale(scale, scale)

        // 移到视图中心
        imageMatrix.postTranslate(centerX, centerY)

        savedMatrix.set(imageMatrix)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (bitmap != null) {
            fitImage()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // While pinching, moves are left to the scale detector so the drag branch does not fight
        // the zoom.
        if (touchMode == MODE_ZOOM && (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) return true

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                if (event.pointerCount == 1) {
                    savedMatrix.set(imageMatrix)
                    lastTouchPoint.set(event.x, event.y)
                    touchMode = MODE_DRAG
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                touchMode = MODE_ZOOM
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchMode == MODE_DRAG && event.pointerCount == 1) {
                    // Starts from the snapshot and applies the total offset since the finger went
                    // down.
                    imageMatrix.set(savedMatrix)
                    imageMatrix.postTranslate(
                        event.x - lastTouchPoint.x, event.y - lastTouchPoint.y
                    )
                    constrainImage()
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // pointerCount still counts the finger being lifted, so lifting one of two fingers
                // keeps MODE_ZOOM; the remaining finger drags only after all fingers lift and a
                // new ACTION_DOWN arrives.
                if (event.pointerCount <= 1) {
                    touchMode = MODE_NONE
                }
            }
        }
        return true
    }

    /**
     * Finds the smallest shift that stops the image from retreating inside the circle's bounding
     * square on each axis where the image is at least one diameter long, then applies it to the
     * matrix.
     */
    fun constrainImage() {
        val bmp = bitmap ?: return
        val vw = width.toFloat()
        val vh = height.toFloat()

        // 考虑旋转后的实际图片尺寸
        val imgW: Float
        val imgH: Float
        // A quarter turn swaps the on-screen width and height; the truncation to Int matches the
        // whole-degree values set by rotate().
        if (rotation.toInt() == 90 || rotation.toInt() == 270) {
            imgW = bmp.height.toFloat() * scale
            imgH = bmp.width.toFloat() * scale
        } else {
            imgW = bmp.width.toFloat() * scale
            imgH = bmp.height.toFloat() * scale
        }

        val cropLeft = vw / 2f - cropRadius
        val cropRight = vw / 2f + cropRadius
        val cropTop = vh / 2f - cropRadius
        val cropBottom = vh / 2f + cropRadius

        // mapRect yields the axis-aligned bounds of the transformed bitmap, so rotation is already
        // accounted for here.
        val mapped = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
        imageMatrix.mapRect(mapped)
        val mLeft = mapped.left
        val mRight = mapped.right
        val mTop = mapped.top
        val mBottom = mapped.bottom

        var dx = 0f
        var dy = 0f

        if (imgW >= cropRadius * 2f) {
            // With cropLeft 108 and a mapped left edge of 150, dx is -42, which moves the image
            // left until its edge meets the square; only one side is corrected per axis.
            if (mLeft > cropLeft) {
                dx = cropLeft - mLeft
            } else if (mRight < cropRight) {
                dx = cropRight - mRight
            }
        }

        if (imgH >= cropRadius * 2f) {
            if (mTop > cropTop) {
                dy = cropTop - mTop
            } else if (mBottom < cropBottom) {
                dy = cropBottom - mBottom
            }
        }

        if (dx != 0f || dy != 0f) {
            imageMatrix.postTranslate(dx, dy)
            savedMatrix.set(imageMatrix)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bmp = bitmap ?: return
        val vw = width.toFloat()
        val vh = height.toFloat()

        // 绘制图片
        canvas.save()
        canvas.concat(imageMatrix)
        canvas.drawBitmap(bmp, 0f, 0f, null)
        canvas.restore()

        // 遮罩 clearance 裁剪区域
        val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // An offscreen layer lets CLEAR punch a hole in the overlay alone; drawn straight onto the
        // canvas, it would erase the image beneath as well. restoreToCount composites the layer.
        val saveCount = canvas.saveLayer(RectF(0f, 0f, vw, vh), overlayPaint)
        overlayPaint.color = Color.parseColor("#80000000")
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.xfermode = null
        canvas.drawRect(0f, 0f, vw, vh, overlayPaint)

        overlayPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawCircle(vw / 2f, vh / 2f, cropRadius, overlayPaint)
        overlayPaint.xfermode = null
        canvas.restoreToCount(saveCount)

        // 白色圆圈边框
        overlayPaint.color = Color.WHITE
        overlayPaint.style = Paint.Style.STROKE
        overlayPaint.strokeWidth = 3f
        canvas.drawCircle(vw / 2f, vh / 2f, cropRadius, overlayPaint)
    }

    /** 裁剪当前可见的圆形区域，返回带透明背景的 Bitmap */
    fun getCroppedBitmap(): Bitmap? {
        val bmp = bitmap ?: return null
        val vw = width.toFloat()
        val vh = height.toFloat()
        val centerX = vw / 2f
        val centerY = vh / 2f
        // The output side equals the on-screen diameter in pixels, truncated.
        val size = (cropRadius * 2f).toInt()

        // 逆矩阵，将屏幕坐标映射到图片坐标
        val inverse = Matrix()
        // invert fails on a singular matrix, such as one scaled to 0.
        if (!imageMatrix.invert(inverse)) return null

        // 裁剪圆的四个角在屏幕上的位置
        val pts = floatArrayOf(
            centerX - cropRadius, centerY - cropRadius, // 左上
            centerX + cropRadius, centerY - cropRadius, // 右上
            centerX + cropRadius, centerY + cropRadius, // 右下
            centerX - cropRadius, centerY + cropRadius  // 左下
        )
        // Maps the square's corners back into bitmap pixels; under rotation the corners come out
        // in a different order, hence the min and max below.
        inverse.mapPoints(pts)

        // 计算图片坐标系中的裁剪区域（取正方形 bounding box）
        var left = minOf(pts[0], pts[2], pts[4], pts[6])
        var top = minOf(pts[1], pts[3], pts[5], pts[7])
        var right = maxOf(pts[0], pts[2], pts[4], pts[6])
        var bottom = maxOf(pts[1], pts[3], pts[5], pts[7])

        val cropSize = maxOf(right - left, bottom - top)

        // 确保不越界
        left = maxOf(0f, minOf(left, bmp.width.toFloat() - cropSize))
        top = maxOf(0f, minOf(top, bmp.height.toFloat() - cropSize))
        val finalSize = minOf(cropSize, minOf(bmp.width.toFloat() - left, bmp.height.toFloat() - top))

        if (finalSize <= 0) return null

        // 裁剪原始位图
        val srcSize = finalSize.toInt()
        val src = Bitmap.createBitmap(bmp, left.toInt(), top.toInt(), srcSize, srcSize)

        // 应用旋转
        val rotated = if (rotation != 0f && rotation != 360f) {
            val m = Matrix()
            m.postRotate(rotation)
            Bitmap.createBitmap(src, 0, 0, src.width, src.height, m, true)
        } else {
            src
        }

        // 缩放到屏幕上裁剪圆的尺寸
        val scaled =
            if (rotated.width != size || rotated.height != size) {
                Bitmap.createScaledBitmap(rotated, size, size, true)
            } else {
                rotated
            }

        // 裁剪成圆形，输出带透明背景的 Bitmap
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val radius = size / 2f

        // 绘制白色圆形背景
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        canvas.drawCircle(radius, radius, radius, paint)

        // 以圆形为遮罩，绘制裁剪图片
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(scaled, 0f, 0f, paint)

        // 回收中间位图
        if (src != bmp && src != rotated && !src.isRecycled) src.recycle()
        if (rotated != src && rotated != scaled && rotated != bmp && !rotated.isRecycled) rotated.recycle()
        if (scaled != src && scaled != rotated && scaled != bmp && !scaled.isRecycled) scaled.recycle()

        return output
    }
}
