/*
 * Declares a paint wrapper with setters for a shader, a Long color and a float alpha.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader

interface ShaderPaint {
    fun setShader2(shader: Shader?)

    fun setColor2(color: Long)

    fun setAlpha2(alpha: Float)

    val paint: Paint?

    val shader: Shader?
}
