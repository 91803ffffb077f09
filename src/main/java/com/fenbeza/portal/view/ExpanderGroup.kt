/*
 * Collects expanders and, on the first size change, sizes them and packs them into card islands:
 * either one island for all, or a grouping where each expanded expander sits alone. Taps reach
 * notifyExpandListener, which forwards them to one of four handlers picked at layout time. Each
 * handler runs a 300 ms ExpanderAnimation and may then split or merge islands. The expanders list
 * only exists before layout, because layoutExpanders nulls it. Expanders must therefore all be
 * added before the first size change, and the list-based accessors throw after it. In
 * single-expansion mode, currentExpander tracks the one open expander between calls.
 */
package com.fenbeza.portal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.LinearLayoutCompat
import app.R

class ExpanderGroup(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    /**
     * Set to null once layoutExpanders has run, after which the !! uses here throw and
     * onSizeChanged no longer schedules a rebuild.
     */
    private var expanders: MutableList<Expander>? = mutableListOf()
    /**
     * Stays null until layout, so notifyExpandListener ignores taps before the islands exist.
     */
    private var expandListener: ((Expander) -> Unit)? = null
    private val inflater = LayoutInflater.from(context)

    /**
     * Used only in single-expansion mode: the open expander, or null when none is open.
     */
    private var currentExpander: Expander? = null

    /**
     * Read only at layout time; changing it afterwards does not regroup the islands or change the
     * chosen handler.
     */
    var makeExpanderMargins = false

    var singleExpansion = false

    init {
        orientation = VERTICAL
    }

    /**
     * subList's end is exclusive, so from = 2 and count = 3 takes indices 2, 3 and 4.
     */
    private fun addIslandForRange(from: Int, count: Int) = addView(
        createIsland(expanders!!.subList(from, count + from))
    )

    private fun createIsland(children: List<Expander>) =
        inflater.inflate(R.layout.expander_island, this, false).also { island ->
            island as ExpanderIsland
            children.forEach {
                // Width becomes MATCH_PARENT while the height already set on the expander is kept,
                // so the expander needs layout params before this runs.
                it.layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    it.layoutParams.height
                )
                island.addExpander(it)
            }
        } as ExpanderIsland

    /**
     * If several start expanded, only the first one found becomes current.
     */
    private fun selectInitialExpander() {
        if (!singleExpansion) return
        for (expander in expanders!!) {
            if (expander.isExpanded) {
                currentExpander = expander
                break
            }
        }
    }

    // Every expanded expander gets an island of its own; the collapsed ones between them share one.
    private fun groupIslands() {
        // Trace for C, C, E, C (C collapsed, E expanded): at i = 2 it adds [0,1] and then [2],
        // setting last = 3; the tail loop then adds [3].
        var last = 0
        var i = 0
        while (i != expanders!!.size) {
            if (expanders!![i].isExpanded) {
                // A gap of zero, for example when two expanded expanders are adjacent, adds no
                // collapsed island before the expanded one.
                val modelsBeforeIsland = i - last

                if (modelsBeforeIsland == 1) {
                    addIslandForRange(last, 1)
                } else if (modelsBeforeIsland > 1) {
                    addIslandForRange(last, modelsBeforeIsland)
                }
                addIslandForRange(i, 1)

                last = i + 1
                i = last
            } else {
                i++
            }
        }

        // Adds the trailing collapsed run as one island; it runs at most once, since last becomes
        // i.
        while (last < i) {
            addIslandForRange(last, i - last)
            last = i
        }
    }

    private fun addAllIslands() {
        addIslandForRange(0, expanders!!.size)
    }

    /**
     * Gets rid of an island by merging its expanders into its neighbours, never dropping them.
     * When the island is first, the larger of it and the next one keeps the expanders, and a tie
     * goes to the next island. When it is last, the previous island takes them. When it is in the
     * middle, the previous island absorbs both this one and the next, so three islands become one.
     */
    private fun removeIslandMerging(island: ExpanderIsland) {
        if (childCount == 1) return

        val index = indexOfChild(island)
        val nextIndex = index + 1

        when (index) {
            0 -> {
                val nextIsland = getChildAt(nextIndex) as ExpanderIsland

                if (island.childCount > nextIsland.childCount) {
                    island.absorbIsland(nextIsland)
                    removeViewAt(nextIndex)
                } else {
                    nextIsland.prependIsland(island)
                    removeViewAt(index)
                }
            }

            childCount - 1 -> {
                val prevIsland = getChildAt(index - 1) as ExpanderIsland
                prevIsland.absorbIsland(island)
                removeViewAt(index)
            }

            else -> {
                val prevIsland = getChildAt(index - 1) as ExpanderIsland
                val nextIsland = getChildAt(nextIndex) as ExpanderIsland

                prevIsland.absorbIsland(island)
                prevIsland.absorbIsland(nextIsland)
                removeViews(index, 2)
            }
        }
    }

    /**
     * Sizes are set before any island is built, and the list is dropped afterwards because the
     * islands now hold the expanders.
     */
    private fun layoutExpanders(width: Int) {
        for (expander in expanders!!) {
            expander.setupSizes(width)
        }

        chooseExpandListener()
        selectInitialExpander()

        if (makeExpanderMargins) {
            groupIslands()
        } else {
            addAllIslands()
        }

        expanders!!.clear()
        expanders = null
    }

    private fun chooseExpandListener() {
        expandListener = when {
            makeExpanderMargins -> when {
                singleExpansion -> this::toggleIslandsSingleExpand
                else -> this::toggleIslandsExpand
            }

            singleExpansion -> this::toggleUnibodySingleExpand
            else -> { expander: Expander -> startAnimation(ExpanderAnimation(expander)) }
        }
    }

    // Moves the expanders after the given one, and the given one itself, into islands of their own.
    private fun splitIslandAt(islandIndex: Int, expanderIndex: Int) {
        val island = getChildAt(islandIndex) as ExpanderIsland

        // Example: with five expanders and expanderIndex 1, tailCount is 3, so indices 2 to 4 go
        // to a new island right after this one.
        val tailCount = island.expandersCount - expanderIndex - 1
        if (tailCount > 0) {
            createIsland(emptyList()).let {
                it.addExpanders(island.extractExpanders(expanderIndex + 1, tailCount))
                addView(it, islandIndex + 1)
            }
        }

        // Once the tail is gone, the given expander is this island's last one; it is inserted at
        // islandIndex + 1, ahead of the tail. The result is [0], [1], [2, 3, 4]. This step is
        // skipped when the expander was at index 0.
        if (island.expandersCount > 1) {
            createIsland(emptyList()).let {
                it.addExpander(island.removeExpander(island.expandersCount - 1))
                addView(it, islandIndex + 1)
            }
        }
    }

    private fun toggleIslandsExpand(expander: Expander) {
        val island = expander.island
        val expanderIndex = island.indexOfExpander(expander)

        if (expander.isExpanded) {
            // Captured before the animation starts; onComplete uses it after the animation ends.
            val islandIndex = indexOfChild(island)

            startAnimation(
                ExpanderAnimation(
                    expander,
                    onComplete = {
                        if (childCount == 1) return@ExpanderAnimation

                        if (islandIndex > 0) {
                            val prevIsland = getChildAt(islandIndex - 1) as ExpanderIsland

                            // The previous island can take this one unless it is a lone expanded
                            // expander.
                            if (prevIsland.expandersCount > 1 ||
                                !prevIsland.getExpander(0).isExpanded
                            ) {
                                prevIsland.absorbIsland(island)
                                removeViewAt(islandIndex)

                                // After the removal, the island that followed now sits at
                                // islandIndex.
                                if (islandIndex < childCount) {
                                    val followingIsland = getChildAt(islandIndex) as ExpanderIsland

                                    if (followingIsland.expandersCount <= 1 &&
                                        followingIsland.getExpander(0).isExpanded
                                    ) {
                                        return@ExpanderAnimation
                                    }
                                    prevIsland.absorbIsland(followingIsland)
                                    removeViewAt(islandIndex)
                                }
                                return@ExpanderAnimation
                            }
                        }

                        if (islandIndex < childCount - 1) {
                            val followingIsland = getChildAt(islandIndex + 1) as ExpanderIsland

                            if (followingIsland.expandersCount > 1 ||
                                !followingIsland.getExpander(0).isExpanded
                            ) {
                                island.absorbIsland(followingIsland)
                                removeViewAt(islandIndex + 1)
                            }
                        }
                    }
                )
            )
        } else {
            // Expanding: a multi-expander island is split first so that the expander animates in
            // an island of its own.
            if (island.expandersCount == 1) {
                startAnimation(ExpanderAnimation(expander))
            } else {
                splitIslandAt(indexOfChild(island), expanderIndex)
                startAnimation(ExpanderAnimation(expander))
            }
        }
    }

    private fun toggleIslandsSingleExpand(expander: Expander) {
        val island = expander.island
        val prevExpander = currentExpander

        if (prevExpander == null) {
            val index = island.indexOfExpander(expander)

            // The expander is taken out and placed in a new island inserted at the old island's
            // position, ahead of it.
            if (index == 0) {
                island.removeExpander(0)

                val newIsland = createIsland(listOf(expander))
                val islandIndex = indexOfChild(island)

                addView(newIsland, islandIndex)

                startAnimation(ExpanderAnimation(expander))
            } else {
                splitIslandAt(indexOfChild(island), index)
                startAnimation(ExpanderAnimation(expander))
            }

            currentExpander = expander
        } else if (prevExpander == expander) {
            // Closing the open expander: once the animation ends, its island is merged into its
            // neighbours.
            startAnimation(ExpanderAnimation(expander, onComplete = { removeIslandMerging(island) }))

            currentExpander = null
        } else {
            // Both expanders animate together. In onComplete, currentExpander still refers to
            // prevExpander, so the previous island is merged away before the new expander is split
            // out and made current.
            startAnimation(
                ExpanderAnimation(
                    prevExpander, expander,
                    onComplete = {
                        removeIslandMerging(currentExpander!!.island)

                        splitIslandAt(
                            indexOfChild(expander.island),
                            expander.island.indexOfExpander(expander)
                        )
                        currentExpander = expander
                    }
                )
            )
        }
    }

    /**
     * Same bookkeeping as the island version, but without moving any views.
     */
    private fun toggleUnibodySingleExpand(expander: Expander) {
        val prevExpander = currentExpander

        if (prevExpander == null) {
            startAnimation(ExpanderAnimation(expander))
            currentExpander = expander
        } else if (prevExpander == expander) {
            startAnimation(ExpanderAnimation(expander))
            currentExpander = null
        } else {
            startAnimation(ExpanderAnimation(prevExpander, expander))
            currentExpander = expander
        }
    }

    fun addExpander(expander: Expander) {
        expanders!!.add(expander)
    }

    fun getExpander(i: Int) = expanders!![i]

    /**
     * Called once every expander has been added. The islands are built at the first size change,
     * which is posted for after the expanders are all in, so nothing is left to do here.
     */
    fun finishInflation() {
    }

    fun reset() {

    }

    fun notifyExpandListener(expander: Expander) {
        // A tap is dropped while the group has an animation set, so a toggle does not start on top
        // of a running one.
        if (animation == null) {
            expandListener?.invoke(expander)
        }
    }

    val expandersCount get() = expanders!!.size

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (expanders != null) {
            // Posting runs the layout after the current pass, when every expander has been added;
            // later size changes find the list null and do nothing.
            post { layoutExpanders(w) }
        }
    }

    /**
     * Calls expand() on each expander when constructed, which is before startAnimation. It then
     * feeds the interpolated fraction (0 to 1) to each expander, and at the end calls toggle() on
     * each one followed by onComplete.
     */
    inner class ExpanderAnimation(
        private vararg val expanders: Expander,
        private val onComplete: () -> Unit = {}
    ) : Animation(), Animation.AnimationListener {
        init {
            for (it in expanders) {
                it.expand()
            }
            setAnimationListener(this)
            duration = 300
        }

        override fun willChangeBounds() = true

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            for (it in expanders) {
                it.setExpandAnimationFraction(interpolatedTime)
            }
        }

        override fun onAnimationEnd(animation: Animation) {
            for (it in expanders) {
                it.toggle()
            }
            onComplete()
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }
}
