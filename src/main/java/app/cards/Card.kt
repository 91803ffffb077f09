/*
 * Wraps one byte index and derives suit as index / 13 and rank as index % 13, so text, equality
 * and hashing all follow from that byte.
 */
package app.cards

@Suppress("unused")
class Card {
	private val index: Byte

	constructor(index: Byte) {
		this.index = index
	}

	/**
	 * True gives index 53, which isJoker reports; false gives 54, which is neither valid, regular
	 * nor a joker.
	 */
	constructor(isJoker: Boolean) : this(if (isJoker) 53.toByte() else 54.toByte())

	fun rankText(isFace: Boolean): String {
		// Index 21, for example, gives rank 8: it reads "10" when isFace is false, otherwise the
		// character at position 8 of the ranks string.
		if (!isFace && rank == 8) {
			return "10"
		}
		return CardDeck.getRanks()[rank].toString()
	}

	fun suitText(isFace: Boolean): String {
		if (index in 0..52) {
			return CardDeck.getSuits()[suit][if (isFace) 1 else 0].toString()
		}
		return ""
	}

	val id: Int
		get() = index.toInt()
	val suit: Int
		get() = index / 13
	val rank: Int
		get() = index % 13
	val isJoker: Boolean
		get() = index.toInt() == 53
	val isValid: Boolean
		get() = index in 0..52
	val isRegular: Boolean
		get() = index < 52

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other == null || javaClass != other.javaClass) {
			return false
		}
		val card = other as Card
		return index == card.index
	}

	override fun hashCode(): Int {
		return index * 31
	}

	override fun toString(): String {
		return rankText(true) + suitText(true)
	}
}
