package app.zalnovio.game

/** The game child fragment under the name its dialogs and menu use. */
typealias GameFragment = GameBoardFragment
