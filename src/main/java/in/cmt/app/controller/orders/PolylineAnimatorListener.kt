/*
 * Loops a polyline animation by restarting the given ValueAnimator each time it ends. On each end
 * it also gives the line its points again and sets its zIndex to 2. The start, cancel and repeat
 * callbacks do nothing.
 */
package `in`.cmt.app.controller.orders

import android.animation.Animator
import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Polyline

class PolylineAnimatorListener(private val line:Polyline, private val ani:ValueAnimator):
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    // Resets the polyline points, raises it above other lines and restarts the animation
    override fun onAnimationEnd(animation: Animator) {

        val tmp = line.points
        val newpts =  line.points
        newpts.clear()
        newpts.addAll(tmp)
        tmp.clear()
        line.points = tmp
        line.points = newpts
        line.zIndex = 2F
        ani.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
