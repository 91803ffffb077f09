/*
 * Contract for handing out instances and taking them back for reuse.
 */
package app.pool

interface Pool {
    fun release(instance: Any): Boolean
    fun acquire(): Any?
}
