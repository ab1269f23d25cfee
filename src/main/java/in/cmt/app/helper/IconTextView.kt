/*
 * Text view that centers its content and draws it with the FontAwesome font loaded from the app's
 * assets. Both constructors run the same setup.
 */
package `in`.cmt.app.helper

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class IconTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        createView()
    }

    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        createView()
    }

    private fun createView() {
        gravity = Gravity.CENTER
        typeface = Typeface.createFromAsset(context.assets, "FontAwesome.otf")
    }
}
