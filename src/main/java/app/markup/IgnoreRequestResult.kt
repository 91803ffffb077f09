/*
 * Discards a request result; used when nothing should react to it.
 */
package app.markup

object IgnoreRequestResult : (RequestType, String, Response) -> Unit {
    override fun invoke(type: RequestType, path: String, response: Response) {
    }
}
