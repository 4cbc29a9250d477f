/*
 * Builds a new GradientDrawable on every call and sets it as the view's background, replacing the
 * old one; only the arguments given are applied.
 */
package util

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Gives a view a background drawn in code: a solid colour or a gradient, an optional stroke, and
 * one radius for all corners or one per corner.
 */
object ShapeHelper {
    fun setShape(view: View, color: Int? = null, gradientColors: IntArray? = null,
                 orientation: GradientDrawable.Orientation? = null, strokeWidth: Int? = null,
                 strokeColor: Int? = null, radius: Float = 0f, topLeftRadius: Float = 0f,
                 topRightRadius: Float = 0f, bottomRightRadius: Float = 0f, bottomLeftRadius: Float = 0f) {
        val drawable = GradientDrawable()
        color?.let { drawable.setColor(it) }
        gradientColors?.let { drawable.colors = it }
        orientation?.let { drawable.orientation = it }
        // The stroke needs strokeColor: strokeWidth alone is ignored, and a colour without a width
        // draws a 1 px stroke.
        strokeColor?.let { drawable.setStroke(strokeWidth ?: 1, it) }
        // A positive radius wins over the per-corner values. cornerRadii takes x and y radii in
        // pairs, clockwise from top-left, so all zeros gives square corners.
        if (radius > 0f) {
            drawable.cornerRadius = radius
        } else {
            drawable.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        }
        view.background = drawable
    }
}
