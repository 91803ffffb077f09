/*
 * Turns a name such as "card12" into a card picture: the numeric suffix becomes a Card, which is
 * painted once into a new ARGB bitmap, and each later request gets its own drawable over that
 * bitmap.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.cards.Card
import app.cards.CardRenderer
import app.image.ImageRepository.ImageFactory

internal class CardImageLoader(context: Context) : ImageFactory {

    /**
     * The application context must implement CardRenderer.Factory, or this cast throws when the
     * loader is built.
     */
    private val renderer = (context.applicationContext as CardRenderer.Factory).create(-1)

    override fun create(name: String): DrawableSource {
        val typeStr = name.substring("card".length)
        // A suffix that is not a number, or does not fit in a byte, throws NumberFormatException;
        // ImageRepository turns that into the broken image.
        val cardType = typeStr.toByte()
        val card = Card(cardType)

        val bitmap = Bitmap.createBitmap(renderer.width, renderer.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        renderer.draw(canvas, card)

        val drawable = BitmapDrawable(null, bitmap).also {
            it.setBounds(0, 0, bitmap.width, bitmap.height)
        }
        return CardDrawableHolder(drawable)
    }

    private class CardDrawableHolder(private val drawable: BitmapDrawable) : DrawableSource {
        override fun createDrawable(width: Int, height: Int): Drawable {
            return drawable.constantState!!.newDrawable()
        }
    }
}
