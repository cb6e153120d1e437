/*
 * Supplies a MotionLayout transition listener whose callbacks all have empty bodies, plus a static
 * hook for activities.
 */
package motion

import android.app.Activity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ReportFragment

/** A transition listener that does nothing; attach() lets an activity's lifecycle be reported. */
class MotionTransitionListenerStub : MotionLayout.TransitionListener {
    /**
     * All four callbacks just return Unit, so transitions run with no side effects from this
     * listener.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = Unit
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit

    companion object {
        fun attach(activity: Activity) {
            // injectIfNeededIn adds its lifecycle reporting only once per activity, so calling
            // attach again adds nothing.
            ReportFragment.injectIfNeededIn(activity)
        }
    }
}
