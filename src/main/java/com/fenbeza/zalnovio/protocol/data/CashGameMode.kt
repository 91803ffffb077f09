package com.fenbeza.zalnovio.protocol.data

/** The cash game mode: GameMode2, whose gameModeId carries the stake. */
typealias CashGameMode = app.zalnovio.GameMode2
