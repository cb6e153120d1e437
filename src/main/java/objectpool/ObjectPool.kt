/*
 * Keeps a fixed-capacity stack of instances. acquire pops the most recently released instance, or
 * returns null when empty. release pushes an instance if there is room. Slots below count are
 * filled and slots from count upward are null.
 */
package objectpool

import pools.Pool

// Mode 0 pools instances without checking for duplicates; any other mode rejects an instance already pooled.
open class ObjectPool(maxPoolSize: Int, private val mode: Int) : Pool {
    private val pool: Array<Any?>
    private var count = 0

    init {
        // A size of zero or less throws IllegalArgumentException before the array is allocated.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.pool = arrayOfNulls(maxPoolSize)
    }

    override fun acquire(): Any? {
        return when (mode) {
            MODE_NORMAL -> {
                if (count > 0) {
                    val lastPooledInstance = pool[count - 1]
                    // Clearing the slot stops the pool from holding a reference to an instance it
                    // has handed out.
                    pool[count - 1] = null
                    count -= 1
                    lastPooledInstance
                } else {
                    null
                }
            }

            else -> {
                if (count > 0) {
                    count--
                    val item = pool[count]
                    pool[count] = null
                    return item
                }
                null
            }
        }
    }

    override fun release(instance: Any): Boolean {
        return when (mode) {
            MODE_NORMAL -> {
                // When full, release returns false and keeps nothing. With capacity 2 holding A
                // and B, releasing C fails and acquire then returns B.
                if (count < pool.size) {
                    pool[count] = instance
                    count++
                    true
                } else {
                    false
                }
            }

            else -> {
                // Compares references only, so an equal but distinct object is not treated as a
                // duplicate.
                var found = false
                run {
                    var i = 0
                    while (i < count) {
                        if (pool[i] === instance) {
                            found = true
                            break
                        }
                        i++
                    }
                }
                // Runs before the capacity check, so releasing a duplicate throws
                // IllegalStateException even when the pool is full.
                check(!found) { "Already in the pool!" }
                if (count < pool.size) {
                    pool[count] = instance
                    count++
                    return true
                }
                false
            }
        }
    }

    companion object {
        protected const val MODE_NORMAL = 0
    }
}
