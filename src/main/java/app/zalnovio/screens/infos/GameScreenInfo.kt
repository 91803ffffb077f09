package app.zalnovio.screens.infos

import ui.screen.ScreenInfo

/**
 * The screen of one game. Screens are equal when their game ids are.
 */
class GameScreenInfo(
    val gameId: Long,
    val type: Type,
    private val compact: Boolean = false
) : ScreenInfo {

    /**
     * What the game belongs to: a cash table or a tournament.
     */
    sealed interface Type

    object Cash : Type

    data class Tour(val tourId: Long) : Type

    sealed class Kind {
        object Pending : Kind()
        object Active : Kind()
        class Finished : Kind()
    }

    var kind: Kind = Kind.Pending

    fun kind(): Kind = kind

    fun gameId(): Long = gameId

    fun isCompact(): Boolean = compact

    override fun equals(other: Any?): Boolean = other is GameScreenInfo && other.gameId == gameId

    override fun hashCode(): Int = gameId.hashCode()

    override fun toString(): String = super.toString()
}
