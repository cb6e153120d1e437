package app.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.p0_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2

import com.bumptech.glide.c_2

import keyevent.KeyEventComponent
import motion.MotionTransitionListenerStub

abstract class LifecycleActivity : Activity(), v_2, KeyEventComponent {
  @JvmField val lifecycleRegistry = x_2(this)

  /**
   * Reaches Activity's own dispatchKeyEvent, skipping the override below.
   */
  final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
    return super.dispatchKeyEvent(event)
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    val decorView: View = window.decorView
    // When c_2.l returns true the event counts as handled and goes no further.
    if (c_2.l(decorView, event)) return true
    return c_2.m(this, decorView, this, event)
  }

  final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
    val decorView: View = window.decorView
    if (c_2.l(decorView, event)) return true
    return super.dispatchKeyShortcutEvent(event)
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Reading the static field forces initialization of p0_2
    p0_2.e
    MotionTransitionListenerStub.attach(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // g() on the registry runs before the superclass writes the saved state.
    lifecycleRegistry.g()
    super.onSaveInstanceState(outState)
  }
}
