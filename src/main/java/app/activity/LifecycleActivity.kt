/*
 * Gives an Activity a lifecycle backed by a LifecycleRegistry it owns, and sends key events
 * through the androidx KeyEventDispatcher. Key and shortcut events first go to
 * dispatchBeforeHierarchy on the decor view. superDispatchKeyEvent gives the dispatcher a way back
 * to the platform Activity's own key handling.
 */
package app.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import motion.MotionTransitionListenerStub

abstract class LifecycleActivity : Activity(), LifecycleOwner, KeyEventDispatcher.Component {
  @JvmField val lifecycleRegistry = LifecycleRegistry(this)

  override fun getLifecycle(): Lifecycle = lifecycleRegistry

  /**
   * Calls Activity's dispatchKeyEvent directly and skips the override below, which would send the
   * event back into the dispatcher.
   */
  final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
    return super.dispatchKeyEvent(event)
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    val decorView: View = window.decorView
    // When dispatchBeforeHierarchy returns true the event counts as handled and goes no further.
    if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) return true
    // This activity is passed both as the component and as the callback, so the dispatcher can
    // fall back to superDispatchKeyEvent.
    return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event)
  }

  final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
    val decorView: View = window.decorView
    if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) return true
    // Shortcut events skip the dispatcher and go straight to the platform after the pre-hierarchy
    // check.
    return super.dispatchKeyShortcutEvent(event)
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    MotionTransitionListenerStub.attach(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // The registry is marked before the superclass writes the saved state.
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
    super.onSaveInstanceState(outState)
  }
}
