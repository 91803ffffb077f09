package app.ui.state

/*
 * The UnsignedLong formatters and arithmetic as Long extensions, the form the Kotlin screens call.
 * Amounts are raw longs in hundredths.
 */

fun Long.formatCompact(): String = UnsignedLong.formatCompact(this)

fun Long.formatHundredths(): String = UnsignedLong.formatHundredths(this)

operator fun Long.times(other: Int): Long = UnsignedLong.times(this, other)
