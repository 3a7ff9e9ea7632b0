// Stand-in for the app's view-model library: calls back unless the lifecycle is destroyed.
package com.hipi.vm

import androidx.lifecycle.Lifecycle

fun <T> LifeCircleCallBack(lifecycle: Lifecycle, call: (T) -> Unit): (T) -> Unit =
  { if (lifecycle.currentState != Lifecycle.State.DESTROYED) call(it) }
