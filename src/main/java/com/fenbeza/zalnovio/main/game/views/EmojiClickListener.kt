/*
 * Handles a tap on one emoji-set item. It queues an EmojiMessage carrying durationMs and the
 * item's tag, then closes the hint card holding the item.
 */
package com.fenbeza.zalnovio.main.game.views

import android.content.Context
import android.view.View
import app.emoji.ui.ItemFactory
import messages.EmojiMessage
import app.bridge.getServiceLocator

class EmojiClickListener(
    val context: Context, val durationMs: Long,
    val item: ItemFactory.Item,
    val hint: HintManager,
    val container: HintWithTriangleCardView
) : View.OnClickListener {
    override fun onClick(view: View) {
        context.getServiceLocator().commandDispatcher.queueOutgoing(EmojiMessage(durationMs, item.tag))
        hint.dismissView(container)
    }

}
