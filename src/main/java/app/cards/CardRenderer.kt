/*
 * Paints playing cards onto a Canvas from bitmap sheets, with the constructor's variant (0..2)
 * picking sheet resources, glyph offsets and layout numbers from the companion tables.
 * Construction loads the face background, joker image, a rank sheet cut into four rows and a suit
 * sheet, and wraps the sheets in BitmapFonts that cut glyphs out by column offsets. draw paints
 * the background at the given offset, moves the origin to the card's centre and places the suit
 * glyph and rank label from layout positions measured from the top-left. Jokers get only their
 * image, and other invalid cards draw nothing.
 */
package app.cards

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import app.util.ContextExtensionsKt
import app.util.DrawableKt
import com.fenbeza.views.DrawableIds

class CardRenderer(context: Context, private val variant: Int) {
	/**
	 * Alphabet position i owns sheet columns charOffsets[i] until charOffsets[i + 1], in a band
	 * starting at row top that is cellHeight tall; a space or any character missing from the
	 * alphabet advances by spaceWidth.
	 */
	private class BitmapFont(
		private val alphabet: String,
		private val charOffsets: IntArray,
		source: BitmapDrawable,
		private val top: Int,
		private val cellHeight: Int,
		private val spaceWidth: Int,
	) {
		/**
		 * mutate() keeps the bounds and filtering set here from changing other drawables loaded
		 * from the same resource.
		 */
		private val sheet = (source.mutate() as BitmapDrawable).also {
			it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
			it.setAntiAlias(true)
			it.isFilterBitmap = true
		}

		fun drawChar(canvas: Canvas, char: Char, x: Int, y: Int): Int {
			if (char == ' ') return spaceWidth
			val idx = alphabet.indexOf(char.uppercaseChar())
			if (idx == -1) return spaceWidth
			val gw = charOffsets[idx + 1] - charOffsets[idx]
			val gh = cellHeight
			val cs = canvas.save()
			// Shifts the sheet so the glyph's left column lands at x; a glyph starting at column
			// 20 drawn at x = 5 moves the sheet by -15.
			canvas.translate((x - charOffsets[idx]).toFloat(), (y - top).toFloat())
			try {
				// The clip is given in sheet coordinates after the translate, so only this glyph's
				// cell of the whole sheet is painted.
				canvas.clipRect(charOffsets[idx], top, charOffsets[idx + 1], top + gh)
				sheet.draw(canvas)
			} finally {
				// Restores the canvas even if drawing throws, so callers' transforms stay
				// balanced.
				canvas.restoreToCount(cs)
			}
			return gw
		}

		fun drawCharCentered(
			canvas: Canvas, char: Char,
			x: Int, y: Int,
			w: Int, h: Int,
		) {
			if (char == ' ') return
			val idx = alphabet.indexOf(char.uppercaseChar())
			if (idx == -1) return
			val gw = charOffsets[idx + 1] - charOffsets[idx]
			val gh = cellHeight
			// Centres the glyph inside the box; for w = 20 and a glyph 14 wide, tx = x + 3.
			val tx = x + (w - gw) / 2
			val ty = y + (h - gh) / 2
			val cs = canvas.save()
			canvas.translate((tx - charOffsets[idx]).toFloat(), (ty - top).toFloat())
			try {
				canvas.clipRect(charOffsets[idx], top, charOffsets[idx + 1], top + gh)
				sheet.draw(canvas)
			} finally {
				canvas.restoreToCount(cs)
			}
		}

		private fun drawText(canvas: Canvas, text: String, x: Int, y: Int) {
			var ox = x
			// "10" is drawn as the two glyphs '1' and '0', which both appear in the rank alphabet.
			for (i in text.indices) ox += drawChar(canvas, text[i], ox, y)
		}

		fun drawAligned(
			canvas: Canvas, text: String,
			x: Int, y: Int,
			w: Int, h: Int,
			gravity: Int,
		) {
			val ty = y + (h - cellHeight) / 2
			when (gravity) {
				Gravity.LEFT -> drawText(canvas, text, x, ty)
				Gravity.RIGHT -> {
					val tw = getTextWidth(text)
					drawText(canvas, text, x + w - tw, ty)
				}

				Gravity.CENTER -> {
					// x + w/2 - tw/2 with integer halves; a width of 40 and text 13 wide start at
					// x + 14.
					val tw = if (text.length == 1) getCharWidth(text[0]) else getTextWidth(text)
					val tx = x + (w / 2) - (tw / 2)
					drawText(canvas, text, tx, ty)
				}
			}
		}

		fun getTextWidth(text: String): Int {
			var total = 0
			for (ch in text) total += getCharWidth(ch)
			return total
		}

		fun getCharWidth(char: Char): Int {
			if (char == ' ') return spaceWidth
			val idx = alphabet.indexOf(char.uppercaseChar())
			// If the offset lookup throws, runCatching falls back to spaceWidth.
			return runCatching { if (idx != -1) charOffsets[idx + 1] - charOffsets[idx] else spaceWidth }.getOrDefault(spaceWidth)
		}

		fun getCellHeight(): Int = cellHeight
	}

	@Suppress("unused")
	interface Factory {
		fun create(variant: Int): CardRenderer
	}

	/**
	 * variant indexes every companion table, so only 0, 1 and 2 are accepted.
	 */
	private val background: BitmapDrawable = loadDrawable(context, backgroundIds[variant])
	private val jokerImage: BitmapDrawable = loadDrawable(context, jokerIds[variant])
	private val cardWidth: Int
	private val cardHeight: Int
	private val rankX: Int
	private val rankY: Int
	private val suitX: Int
	private val suitY: Int
	private val rankFonts: Array<BitmapFont> = loadRankFonts(context, variant)
	private val suitFont: BitmapFont = loadSuitFont(context, variant)
	private var highlighted: Boolean = false

	init {
		// Layout entries are width, height, rank x, rank y, suit x and suit y, in that order.
		val layout = layouts[variant]
		cardWidth = layout[0]
		cardHeight = layout[1]
		rankX = layout[2]
		rankY = layout[3]
		suitX = layout[4]
		suitY = layout[5]
	}

	fun draw(canvas: Canvas, card: Card, drawOffsetX: Int = 0, drawOffsetY: Int = 0) {
		if (card.isValid) {
			canvas.save()
			val cardCenterX = drawOffsetX + cardWidth / 2f
			val cardCenterY = drawOffsetY + cardHeight / 2f
			canvas.translate(drawOffsetX.toFloat(), drawOffsetY.toFloat())
			background.draw(canvas)
			// The second translate adds cardCenter minus the offset, leaving the origin at the
			// card centre; for variant 0 that is (14.5, 20) from the card's corner.
			canvas.translate(cardCenterX - drawOffsetX.toInt(), cardCenterY - drawOffsetY.toInt())
			// The suit picks the font or glyph entry, moved up by 4 when highlighted.
			val fontSuit = (if (highlighted) 4 else 0) + card.suit
			val suitChar = suitChars[fontSuit]
			val suitWidth = suitFont.getCharWidth(suitChar)
			// The glyph box ends at suitX and suitY relative to the top-left, with its size taken
			// from the glyph, so its right and bottom edges line up there.
			suitFont.drawCharCentered(
				canvas, suitChar,
				suitX - cardWidth / 2 - suitWidth,
				suitY - cardHeight / 2 - suitFont.getCellHeight(),
				suitWidth, suitFont.getCellHeight()
			)
			val rankFont = rankFonts[(if (highlighted) 4 else 0) + card.suit]
			val rankText = rankLabel(card.rank)
			val rankW = cardWidth
			val rankH = rankFont.getCellHeight()
			// rankH equals the font's cell height, so vertical centring leaves the text at exactly
			// rankY.
			rankFont.drawAligned(
				canvas, rankText,
				rankX - cardWidth / 2,
				rankY - cardHeight / 2,
				rankW, rankH,
				Gravity.LEFT
			)
			canvas.restore()
		} else if (card.isJoker) {
			val cs = canvas.save()
			canvas.translate(drawOffsetX.toFloat(), drawOffsetY.toFloat())
			jokerImage.draw(canvas)
			canvas.restoreToCount(cs)
		}
	}

	val height: Int
		get() = background.intrinsicHeight
	val width: Int
		get() = background.intrinsicWidth

	companion object {
		/**
		 * Each row holds the cumulative column edges for one variant: 15 edges for the 14 rank
		 * glyphs, so variant 0's '2' is 6 pixels wide.
		 */
		private val rankOffsets = arrayOf(
			intArrayOf(0, 6, 13, 20, 27, 34, 40, 47, 54, 59, 67, 73, 83, 94, 105),
			intArrayOf(0, 9, 19, 29, 38, 48, 57, 67, 78, 85, 97, 107, 122, 138, 154),
			intArrayOf(0, 20, 38, 59, 77, 97, 116, 135, 154, 168, 186, 201, 227, 255, 281),
		)
		/**
		 * Seven edges bound the six glyphs of the suit alphabet "012345".
		 */
		private val suitOffsets = arrayOf(
			intArrayOf(0, 16, 30, 46, 60, 76, 90),
			intArrayOf(0, 23, 44, 68, 89, 112, 133),
			intArrayOf(0, 31, 60, 93, 122, 153, 182),
		)

		private val rankFontIds = intArrayOf(
			DrawableIds.cardRanksSmall,
			DrawableIds.cardRanksMedium,
			DrawableIds.cardRanksLarge,
		)

		private val suitFontIds = intArrayOf(
			DrawableIds.cardSuitsSmall,
			DrawableIds.cardSuitsMedium,
			DrawableIds.cardSuitsLarge,
		)

		private val jokerIds = intArrayOf(
			DrawableIds.cardJokerSmall,
			DrawableIds.cardJokerMedium,
			DrawableIds.cardJokerLarge,
		)

		private val backgroundIds = intArrayOf(
			DrawableIds.cardFaceSmall,
			DrawableIds.cardFaceMedium,
			DrawableIds.cardFaceLarge,
		)

		private fun loadDrawable(context: Context, id: Int): BitmapDrawable {
			// A zero id fails with IllegalArgumentException before any resource lookup.
			require(id != 0)
			val themed = ContextExtensionsKt.wrapDrawableContext(context)
			val drawable = DrawableKt.getDrawableOrThrow(themed, id) as BitmapDrawable
			// Bounds set to the intrinsic size make draw paint at the origin at natural size.
			drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
			return drawable
		}

		// Indices 0..3 are used normally, 4..7 when highlighted; each picks a row of the sheet.
		private fun loadRankFonts(context: Context, variant: Int): Array<BitmapFont> {
			val offsets = rankOffsets[variant]
			val full = loadDrawable(context, rankFontIds[variant])
			// Four equal rows; a sheet 100 pixels tall gives rows at tops 0, 25, 50 and 75.
			val rowHeight = full.intrinsicHeight / 4
			val chars = "2345678910JQKA"
			val defaultFont =
				BitmapFont(chars, offsets, full, 0, rowHeight, 4)
			val hoverFont =
				BitmapFont(chars, offsets, full, rowHeight, rowHeight, 4)
			val blackFont = BitmapFont(
				chars, offsets, full,
				rowHeight * 2, rowHeight, 4,
			)
			val redFont =
				BitmapFont(chars, offsets, full, rowHeight * 3, rowHeight, 4)
			// Normal slots take the row by suit: suits 0 and 1 use the second row, and suits 2 and
			// 3 use the first.
			return arrayOf(
				hoverFont, hoverFont,
				defaultFont, defaultFont,
				hoverFont,
				blackFont,
				defaultFont,
				redFont,
			)
		}

		private fun loadSuitFont(context: Context, variant: Int): BitmapFont {
			val offsets = suitOffsets[variant]
			val full = loadDrawable(context, suitFontIds[variant])
			// The suit sheet is one band spanning its full height.
			return BitmapFont("012345", offsets, full, 0, full.intrinsicHeight, 4)
		}

		private fun rankLabel(rank: Int): String {
			return when (rank) {
				8 -> "10"
				9 -> "J"
				10 -> "Q"
				11 -> "K"
				12 -> "A"
				else -> "${rank + 2}"
			}
		}

		private val layouts = arrayOf(
			intArrayOf(29, 40, 5, 5, 25, 35),
			intArrayOf(43, 59, 6, 6, 35, 53),
			intArrayOf(62, 80, 8, 7, 52, 73),
		)

		/**
		 * These are alphabet characters of the suit font, indexed in the same way as rankFonts.
		 */
		private val suitChars = charArrayOf('1', '0', '2', '3', '1', '4', '2', '5')
	}
}
