package app.ui.state

/**
 * A set of values built once by a ScopeBuilder; an empty builder gives an empty scope.
 */
class Scope internal constructor(private val values: Map<String, Any>) {
    override fun toString(): String = super.toString()
}

class ScopeBuilder {
    private val values = LinkedHashMap<String, Any>()

    fun build(): Scope = Scope(LinkedHashMap(values))
}
