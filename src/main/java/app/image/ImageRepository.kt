/*
 * Resolves named icons and images to drawables for the UI by trying the in-memory cache, then
 * factories registered at construction, then the disk cache. On a miss, one fetch is sent to the
 * request worker for each key. Later requests for a key that is already pending attach to that
 * fetch, and all of them are answered from its single response. A decoded response is stored in
 * memory, and on disk if no entry exists there yet. Failures fall back to broken icon or image
 * placeholders, which are seeded into the memory cache. dispose() empties that cache, and late
 * responses treat an empty cache as the sign to drop themselves.
 */
package app.image

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import app.bridge.DrawableIds
import app.markup.ActionHandler
import app.markup.ActionType
import app.markup.BinaryNpItem
import app.markup.PointedAction
import app.ui.state.IndexedArrayMap
import app.ui.state.Disposable
import app.views.GameModeIcons

internal class ImageRepository(
    val context: Context,
    private val requestWorker: ActionHandler,
    embeddedIcons: IndexedArrayMap<String, Int>,
    embeddedImages: IndexedArrayMap<String, Int>
) : ImageLoadCallback, Disposable {

    private val diskCache = ImageDiskCache(context)
    private val imageCache = IndexedArrayMap<DrawableInfo, DrawableSource>()
    private val factories = IndexedArrayMap<DrawableInfo, ImageFactory>()
    private val pendingRequests = ArrayList<PendingRequest>()

    /**
     * Order matters: a memory hit wins, then a registered factory, and only then is the disk read.
     * The first non-null result is used.
     */
    private val loaders = listOf(::loadFromCache, ::loadKnownImage, ::loadFromStorage)

    init {
        val knownIcons = arrayOf(
            "account_circle" to DrawableIds.accountCircle,
            "arrow_left" to DrawableIds.arrowLeft,
            "arrow_right" to DrawableIds.arrowRight,
            "boleto" to DrawableIds.boleto,
            "bonuses" to DrawableIds.bonuses,
            "cashier" to DrawableIds.cashier,
            "cashout" to DrawableIds.cashout,
            "challenge" to DrawableIds.challenge,
            "challenge_race" to DrawableIds.challengeRace,
            "circle_o" to DrawableIds.circleO,
            "circle_v" to DrawableIds.circleV,
            "circle_x" to DrawableIds.circleX,
            "close" to DrawableIds.close,
            "credit_card" to DrawableIds.creditCard,
            "crown" to DrawableIds.crown,
            "delete" to DrawableIds.delete,
            "deposit" to DrawableIds.deposit,
            "dropdown" to DrawableIds.dropdown,
            "edit" to DrawableIds.edit,
            "expand_less" to DrawableIds.expandLess,
            "expand_more" to DrawableIds.expandMore,
            "eye_off" to DrawableIds.eyeOff,
            "eye_on" to DrawableIds.eyeOn,
            "gamemode_pm" to GameModeIcons.gamemodePm,
            "gamemode_rm" to GameModeIcons.gamemodeRm,
            "help" to DrawableIds.help,
            "history" to DrawableIds.history,
            "icon_qiwi" to DrawableIds.iconQiwi,
            "icon_wm" to DrawableIds.iconWm,
            "loan" to DrawableIds.loan,
            "lock" to DrawableIds.lock,
            "logout" to DrawableIds.logout,
            "menu" to DrawableIds.menu,
            "more" to DrawableIds.more,
            "mpp_exchange" to DrawableIds.mppExchange,
            "myclub_logo" to DrawableIds.myclubLogo,
            "phone" to DrawableIds.phone,
            "share" to DrawableIds.share,
            "skrill" to DrawableIds.skrill,
            "smsphone" to DrawableIds.smsphone,
            "store" to DrawableIds.store,
            "support" to DrawableIds.support,
            "terminal" to DrawableIds.terminal,
            "transfer" to DrawableIds.transfer,
            "twist_logo" to DrawableIds.twistLogo,
            "usericon" to DrawableIds.usericon
        )
        // Each name is registered under an icon key, with a factory that ignores its argument and
        // loads its fixed resource.
        for ((iconName, resId) in knownIcons) {
            this.factories.setValue(
                DrawableInfo.createIcon(iconName),
                object : ImageFactory {
                    override fun create(name: String): DrawableSource {
                        return LazyDrawable.fromResource(context, resId)
                    }
                })
        }
        embeddedIcons.forEachEntry { key, value ->
            this.factories.setValue(
                DrawableInfo.createIcon(key),
                object : ImageFactory {
                    override fun create(name: String): DrawableSource {
                        return LazyDrawable.fromResource(context, value)
                    }
                })
        }
        // Embedded images are registered under image keys rather than icon keys.
        embeddedImages.forEachEntry { key, value ->
            this.factories.setValue(
                DrawableInfo.createImage(key),
                object : ImageFactory {
                    override fun create(name: String): DrawableSource {
                        return LazyDrawable.fromResource(context, value)
                    }
                })
        }
        // Both placeholders sit in the memory cache from the start. Failed loads and responses
        // look them up by key, and they keep the cache non-empty until dispose.
        imageCache.setValue(DrawableInfo.brokenIcon, LazyDrawable.fromResource(context, DrawableIds.brokenIcon))
        imageCache.setValue(DrawableInfo.brokenImage, LazyDrawable.fromDrawable(BrokenImageDrawable(context)))
        val cardLoader = CardImageLoader(context)
        // The 53 names card0 through card52 all share one loader, which parses the number from the
        // name.
        for (i in 0..52) {
            factories.setValue(DrawableInfo.createImage("card$i"), cardLoader)
        }
        val statusLoader = object : ImageFactory {
            override fun create(name: String): DrawableSource {
                val drawable = StatusDrawable(context)
                // Maps the last digit to a zero-based index, so "status3" gives '3' - '1' = 2.
                // Anything outside 0..4 throws, and loadKnownImage turns that into the broken
                // image.
                val index = name.last() - '1'
                if (index !in 0..4) throw IllegalArgumentException(name)
                drawable.setIndex(index)
                return LazyDrawable.fromDrawable(drawable)
            }
        }
        for (i in 1..4) {
            factories.setValue(DrawableInfo.createImage("status$i"), statusLoader)
        }
        val drawableFactory = DrawableFactory(context)
        for (i in 0..6) {
            factories.setValue(DrawableInfo.createImage("chip$i"), drawableFactory)
        }
    }

    override fun dispose() {
        // Sources that are Disposable are disposed before the map is cleared. Pending requests
        // then see the empty cache and return without calling back.
        imageCache.valueList
            .asSequence()
            .filterIsInstance<Disposable>()
            .forEach { it.dispose() }
        imageCache.clear()
        diskCache.purgeExpired()
    }

    override fun onSizeResolved(
        isIcon: Boolean,
        imageId: String,
        size: Point,
        callback: (Boolean, String, Drawable) -> Unit
    ) {
        // An empty id is rejected with IllegalArgumentException before any lookup.
        require(imageId.isNotEmpty())

        val drawable = loadFromLoaders(isIcon, imageId)
        // A local hit calls back synchronously, inside this call. Otherwise the callback runs
        // later, from the PendingRequest, when the worker answers.
        if (drawable != null) {
            val d = drawable.createDrawable(size.x, size.y)
            callback(isIcon, imageId, d)
        }
        else {
            enqueueRequest(isIcon, imageId, size, callback)
        }
    }

    private fun enqueueRequest(isIcon: Boolean, name: String, size: Point, callback: (Boolean, String, Drawable) -> Unit) {
        val key = DrawableInfo(name, isIcon)

        // Matching on the key alone, not the size, lets requests for the same image at different
        // sizes share one fetch.
        val pending = pendingRequests.firstOrNull { it.drawableInfo == key }

        if (pending != null) {
            // append callback to pending request
            pending.addDuplicate(size, callback)
        }
        else {
            // enqueue request
            val newRequest = PendingRequest(key, size, callback)
            pendingRequests += newRequest
            // The new PendingRequest is itself the response callback handed to the worker.
            requestWorker.doRequest(key.type, key.id, size, newRequest)
        }
    }

    private fun loadFromLoaders(isIcon: Boolean, name: String): DrawableSource? {
        val key = DrawableInfo(name, isIcon)

        for (loader in loaders) {
            val res = loader(key)
            if (res != null) return res
        }

        return null
    }

    private fun loadFromCache(info: DrawableInfo): DrawableSource? {
        return imageCache.getOrNull(info)
    }

    private fun loadFromStorage(key: DrawableInfo): DrawableSource? {
        val stored = diskCache.load(key.isIcon, key.id)
        // A decoded entry is promoted to memory, so the next lookup stops at loadFromCache. An
        // entry that fails to decode is deleted, so later lookups do not retry it.
        if (stored != null) {
            val res = createFromSpec(stored)
            if (res != null) {
                imageCache.setValue(key, res)
                return res
            }
            diskCache.remove(key.isIcon, key.id)
        }

        return null
    }

    private fun loadKnownImage(key: DrawableInfo): DrawableSource? {
        val factory = factories.getOrNull(key) ?: return null
        // Factory results are not stored in imageCache, so every lookup of a registered name calls
        // its factory again.
        val result = runCatching { factory.create(key.id) }
        // Any exception from a factory, for an icon or an image, yields the broken-image
        // placeholder.
        return if (result.isFailure) imageCache[DrawableInfo.brokenImage] else result.getOrNull()
    }

    private fun createFromSpec(image: ImageData): DrawableSource? {
        // Raster data is wrapped as raw bytes; everything else goes to ImageDecoder. Callers treat
        // a null from either path as a decode failure.
        return if (image.isRaster) LazyDrawable.fromBytes(image.data) else ImageDecoder.create(image.id, image.data)
    }

    private inner class PendingRequest(
        val drawableInfo: DrawableInfo,
        private val size: Point,
        private val callback: (Boolean, String, Drawable) -> Unit
    ) : (ActionType, String, PointedAction) -> Unit {

        /**
         * Allocated only when a second request for the same key arrives, hence the isInitialized
         * checks before each use.
         */
        private lateinit var duplicates: MutableList<Pair<Point, (Boolean, String, Drawable) -> Unit>>

        fun addDuplicate(size: Point, callback: (Boolean, String, Drawable) -> Unit) {
            if (!this::duplicates.isInitialized) duplicates = ArrayList()
            duplicates.add(size to callback)
        }

        // response
        override fun invoke(type: ActionType, imageId: String, response: PointedAction) {
            // Removed first, so a later request for this key starts a fresh fetch instead of
            // attaching to a finished one.
            pendingRequests -= this

            if (imageCache.isEmpty()) return // dropped

            val isIcon = type === ActionType.ICON
            // The cast throws ClassCastException for any response that is not a BinaryNpItem. A
            // null payload falls through to the placeholder below.
            val image = (response as BinaryNpItem).payload

            // Gives the key to read back from imageCache: the newly cached id on success, or the
            // broken icon or image key when decoding fails or there is no payload.
            val key = if (image != null) {
                val holder = createFromSpec(image)
                if (holder != null) {
                    cacheResult(imageId, isIcon, holder, image)
                }
                else {
                    if (isIcon) DrawableInfo.brokenIcon else DrawableInfo.brokenImage
                }
            }
            else {
                if (isIcon) DrawableInfo.brokenIcon else DrawableInfo.brokenImage
            }

            if (imageCache.isEmpty()) return // dropped

            val holder = imageCache[key]
            // The first caller and each duplicate get their own drawable at their own size, all
            // from the same source.
            val drawable = holder.createDrawable(size.x, size.y)
            callback.invoke(isIcon, imageId, drawable)

            if (this::duplicates.isInitialized) {
                for (pack in duplicates) {
                    val drawableDup = holder.createDrawable(pack.first.x, pack.first.y)
                    pack.second.invoke(isIcon, imageId, drawableDup)
                }
            }
        }

        private fun cacheResult(name: String, isIcon: Boolean, holder: DrawableSource, data: ImageData): DrawableInfo {
            val cacheKey = DrawableInfo(name, isIcon)
            imageCache.setValue(cacheKey, holder)

            // Saves to disk only when no entry exists yet, so repeat fetches do not rewrite it.
            if (!diskCache.contains(isIcon, name)) {
                diskCache.save(data)
            }

            return cacheKey
        }

    }

    /**
     * The name passed in is the key's id, such as "card12" or "status3". A thrown exception is
     * mapped to the broken image by loadKnownImage.
     */
    interface ImageFactory {
        fun create(name: String): DrawableSource
    }

}
