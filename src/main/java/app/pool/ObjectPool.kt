/*
 * Keeps reusable instances in a fixed-capacity stack. release pushes onto the top of the backing
 * array and acquire pops from it, so the most recently released object comes back first. A full
 * pool makes release return false, and an empty one makes acquire return null.
 */
package app.pool

open class ObjectPool(maxSize: Int) : Pool {
    private val elements: Array<Any?>
    private var size = 0
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }

        this.elements = arrayOfNulls(maxSize)
    }

    private fun contains(instance: Any): Boolean {
        for (i in 0..<this.size) {
            // Matches by identity (===), so equal but distinct objects can both be pooled.
            if (this.elements[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (this.size < this.elements.size) {
            this.elements[this.size] = instance
            this.size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (this.size > 0) {
            this.size--
            val ret = this.elements[this.size]
            this.elements[this.size] = null
            return ret
        }
        return null
    }
}
