package `in`.cmt.app.helper

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that draws the text of its tag (the currency symbol the cart puts there) before
 * what is typed; the left padding grows by the prefix's width.
 */
class PrefixEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private var originalLeftPadding = -1

    private val prefix: String get() = tag?.toString() ?: ""

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (originalLeftPadding == -1) originalLeftPadding = paddingLeft
        val width = paint.measureText("$prefix ").toInt()
        setPadding(originalLeftPadding + width, paddingTop, paddingRight, paddingBottom)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawText(prefix, originalLeftPadding.toFloat() + scrollX, getLineBounds(0, null).toFloat(), paint)
    }
}
