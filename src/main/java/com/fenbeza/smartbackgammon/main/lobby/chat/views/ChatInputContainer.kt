/*
 * Switches this two-child frame between the chat input (child 0) and the blocked notice (child 1)
 * according to chatState, and fills the notice with the time left until the block ends. The
 * chatState setter changes visibility and binds the notice only when the state actually changes.
 * The time text does not update by itself; refreshBlockedText recomputes it from blockedUntil and
 * the current system clock.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.core2.UrlRouter
import app.bridge.getServiceLocator
import app.resources.StringIds
import app.resources.ViewIds
import chat.ChatState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * A frame layout that contains 2 children views - the chat input, and the other containing
 * the blocked message. It makes sure that only one of the 2 views is visible at a time.
 */
class ChatInputContainer(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs) {

  var chatState : ChatState? = null
    set(value) {
      // Assigning an equal state does nothing, so views are not rebound and the support listener
      // is not replaced.
      if (field != value) {
        field = value
        // A null state hides every child, so neither the input nor the notice is shown.
        if (value == null) {
          for (child in this.children) {
            child.visibility = View.GONE
          }
        } else {
          // States other than Idle and Blocked leave visibility as it was.
          when (value) {
            ChatState.Idle -> {
              getChildAt(0).visibility = View.VISIBLE
              getChildAt(1).visibility = View.GONE
            }
            is ChatState.Blocked -> {
              getChildAt(1).visibility = View.VISIBLE
              getChildAt(0).visibility = View.GONE
              val blockedTimeView = findViewById<TextView>(ViewIds.blockedTimeText)!!
              showBlockedTime(blockedTimeView, value.blockedUntil())
              val supportView = findViewById<TextView>(ViewIds.supportLink)!!
              supportView.paintFlags = supportView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
              supportView.setOnClickListener(BlockedSupportClickListener(supportView))
            }
            else -> {}
          }
        }
      }
    }

  /**
   * Does nothing unless the current state is Blocked.
   */
  fun refreshBlockedText() {
    val chatState = this.chatState
    if (chatState is ChatState.Blocked) {
      val blockedTimeView = findViewById<TextView>(ViewIds.blockedTimeText)!!
      showBlockedTime(blockedTimeView, chatState.blockedUntil())
    }
  }

  private fun showBlockedTime(textView : TextView, state : Instant) {
    // If the block has already ended, this is zero or negative and the text is cleared.
    val duration = state - Clock.System.now()
    if (duration.isPositive()) {
      // For 45 s the text is "(< 1 " plus the minutes string plus ")". For 42 min it is "(42 "
      // plus minutes ")". For 90 min toComponents gives hours 1 and minutes 30, so the text is
      // "(1" plus hoursShort plus " 30" plus minutesShort plus ")".
      val text =
        if (duration.compareTo(1.toDuration(DurationUnit.MINUTES)) < 0) {
          "(< 1 " + getString(StringIds.minutes) + ")"
        } else if (duration.compareTo(1.toDuration(DurationUnit.HOURS)) < 0) {
          "(" + duration.inWholeMinutes + " " + getString(StringIds.minutes) + ")"
        } else {
          StringBuilder().also { builder ->
            builder.append("(")
            duration.toComponents { hours, minutes, _, _ ->
              if (hours > 0) {
                builder.append(hours).append(getString(StringIds.hoursShort)).append(" ")
              }
              builder.append(minutes).append(getString(StringIds.minutesShort))
            }
            builder.append(")")
          }.toString()
        }
      textView.text = text
    } else {
      textView.text = ""
    }
  }

  fun getString(id : Int) : String {
    return resources.getString(id)
  }

  /**
   * Ignores the clicked view and uses the stored TextView's context to reach the service locator.
   */
  private class BlockedSupportClickListener(private val textView : TextView) : OnClickListener {
    override fun onClick(view : View) {
      val serviceLocator = textView.context.getServiceLocator()
      serviceLocator.urlRouter.navigate("app/support")
    }
  }
}
