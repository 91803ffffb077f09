/*
 * Does nothing with the string; used as a no-op handler.
 */
package app.markup

object EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
