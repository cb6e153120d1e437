package pools

/** A pool of instances: acquire() takes one (null when empty), release() gives one back. */
interface Pool {
    fun acquire(): Any?
    fun release(instance: Any): Boolean
}
