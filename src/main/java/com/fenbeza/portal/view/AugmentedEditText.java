/*
 * An edit text that shows a prefix and postfix around the typed text only while it lacks focus,
 * and that sends editor actions to a next field, an action button or a focus recipient. Losing
 * focus calls applyAugmentation, which saves the typed text in realText and rewrites the display
 * with the affixes. Gaining focus restores realText and puts the cursor at its end. The
 * updatingText flag stops onTextChanged from treating that rewrite as input, and augmented records
 * whether the affixes are currently shown. Touches on augmented text move the cursor to a saved
 * index within the real text.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.ColorUtils;

import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;

import app.bridge.ColorIds;


public final class AugmentedEditText extends AppCompatEditText {
	/**
	 * Both affixes start empty, so getHasAugmentation is false and the field behaves as a plain
	 * edit text until setAugmPre or setAugmPost supplies a value.
	 */
	private String prefix = "";
	private String postfix = "";
	private String realText = "";

	// IME_FLAG_NO_EXTRACT_UI
	private final int imeFlagMask = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
	/**
	 * When onEditorAction receives this code and an action button is set, the button is clicked;
	 * null turns this path off.
	 */
	private Integer action;
	private Button actionButton;
	private boolean augmented;
	private View focusRecipient;
	/**
	 * Cursor index within the real text, recorded by the first selection change after each focus
	 * change and reapplied on touch.
	 */
	private int savedSelection;
	private boolean selectionAdjusted;

	private boolean updatingText;

	private AugmentedEditText nextFocusedView;

	private final void requestFocusRecipient() {
		View focusRecipient = this.focusRecipient;
		if (focusRecipient != null) {
			focusRecipient.requestFocus();
		}
	}

	private final void applyAugmentation() {
		this.realText = String.valueOf(this.getText());
		// Empty text gets no affixes, so an empty field shows nothing rather than the prefix and
		// postfix alone.
		if (this.getHasAugmentation() && this.realText.length() > 0) {
			// This guard stops onTextChanged from overwriting realText with the affixed string.
			this.updatingText = true;
			this.setText(this.prefix + this.realText + this.postfix);
			this.updatingText = false;
			this.augmented = true;
		}
	}

	private final void removeAugmentation() {
		if (this.getHasAugmentation()) {
			// This setText is not guarded, so onTextChanged also copies the text back into
			// realText and clears augmented.
			this.setText(this.realText);
			this.augmented = false;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		// Enter is consumed on both key down and key up, and only key down fires an action. After
		// onFocusChanged has ORed the no-extract flag into the options, the XOR removes it and
		// leaves the bare action code, e.g. flag|5 becomes 5.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				this.onEditorAction(this.getImeOptions() ^ this.imeFlagMask);
			}

			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	public final View getFocusRecipient() {
		return this.focusRecipient;
	}

	public final boolean getHasAugmentation() {
		return (this.prefix != null && this.prefix.length() > 0) || (this.postfix != null && this.postfix.length() > 0);
	}

	public final AugmentedEditText getNextFocusedView() {
		return this.nextFocusedView;
	}

	public final int getRealLength() {
		return this.realText.length();
	}

	public final String getRealText() {
		String text = String.valueOf(this.getText());
		// Strips the affixes by length alone. This holds while augmented is true, because any
		// outside text change clears that flag in onTextChanged.
		if (this.augmented) {
			int start = this.prefix.length();
			int length = text.length();
			text = text.substring(start, length - this.postfix.length());
			Intrinsics.checkNotNullExpressionValue(text, "substring(...)");
		}

		return text;
	}

	@Override
	public void onEditorAction(int actionCode) {
		// Code 5 is what onFocusChanged picks when a visible next view exists. It moves focus only
		// if that view is attached, and otherwise does nothing.
		if (actionCode == 5) {
			View nextFocusedView = this.nextFocusedView;
			if (nextFocusedView != null && nextFocusedView.isAttachedToWindow()) {
				nextFocusedView = this.nextFocusedView;
				if (nextFocusedView != null) {
					nextFocusedView.requestFocus();
				}
			}

			return;
		}

		Integer action = this.action;
		// The superclass receives code 6, the same code as the fallback below, before focus moves
		// to the recipient and the button is clicked.
		if (action != null && actionCode == action.intValue() && this.actionButton != null) {
			super.onEditorAction(6);
			this.requestFocusRecipient();
			Button button = this.actionButton;
			Intrinsics.checkNotNull(button);
			button.performClick();
			return;
		}

		super.onEditorAction(6);
		this.requestFocusRecipient();
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		// Reset so that the first selection change after this focus change is saved again.
		this.selectionAdjusted = false;
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			int imeAction;
			View nextFocusedView = this.nextFocusedView;
			// The next view sets the IME action only when it is attached and visible. Otherwise
			// the configured action is used if its button is attached, and 6 is used if not.
			if (nextFocusedView != null && nextFocusedView.isAttachedToWindow()
					&& (nextFocusedView = this.nextFocusedView) != null && nextFocusedView.getVisibility() == View.VISIBLE) {
				imeAction = 5;
			} else if (this.action != null) {
				View button = this.actionButton;
				if (button != null && button.isAttachedToWindow()) {
					Integer action = this.action;
					Intrinsics.checkNotNull(action);
					imeAction = action;
				} else {
					imeAction = 6;
				}
			} else {
				imeAction = 6;
			}

			this.setImeOptions(this.imeFlagMask | imeAction);
			// Affixes are removed before the selection is set so the index refers to the plain
			// text; e.g. realText "abc" puts the cursor at 3.
			this.removeAugmentation();
			this.setSelection(this.getRealLength());
		} else {
			this.applyAugmentation();
		}

	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		if (this.getHasAugmentation() && this.augmented && !this.selectionAdjusted) {
			// Maps a display index to a real-text index by subtracting the prefix length and
			// clamping to 0..realLength; e.g. prefix "$ " with selStart 1 gives -1, clamped to 0.
			int newSelStart = selStart - this.prefix.length();
			int realLength = this.getRealLength();
			if (newSelStart < 0) {
				newSelStart = 0;
			} else if (newSelStart > realLength) {
				newSelStart = realLength;
			}

			this.savedSelection = newSelStart;
			this.selectionAdjusted = true;
		}

		super.onSelectionChanged(selStart, selEnd);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		Intrinsics.checkNotNullParameter(text, "text");
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (!this.updatingText) {
			// Any change not made by applyAugmentation counts as the real text, including edits,
			// setAugmentedText and removeAugmentation.
			this.realText = text.toString();
			this.augmented = false;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		if (!this.getHasAugmentation() || !this.augmented) {
			return super.onTouchEvent(event);
		} else {
			// The superclass still handles the touch, but its cursor placement is replaced by the
			// saved real-text index, and the event is reported as consumed.
			super.onTouchEvent(event);
			this.setSelection(this.savedSelection);
			return true;
		}
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		boolean focused;
		// A hidden field passes the request to nextFocusedView, which can pass it along a chain of
		// hidden fields; with no next view the request fails.
		if (this.getVisibility() == View.VISIBLE) {
			focused = super.requestFocus(direction, previouslyFocusedRect);
		} else {
			AugmentedEditText next = this.nextFocusedView;
			if (next != null) {
				focused = next.requestFocus();
			} else {
				focused = false;
			}
		}

		return focused;
	}

	public final void setAction(Integer action) {
		this.action = action;
	}

	public final void setActionButton(Button button) {
		Intrinsics.checkNotNullParameter(button, "button");
		this.actionButton = button;
	}

	/**
	 * Affixes come off first so realText is read from plain text when they are reapplied. A null
	 * argument keeps the current postfix but still reapplies it.
	 */
	public final void setAugmPost(String postfixString) {
		this.removeAugmentation();
		if (postfixString != null) {
			this.postfix = postfixString;
		}

		this.applyAugmentation();
	}

	public final void setAugmPre(String prefixString) {
		this.removeAugmentation();
		if (prefixString != null) {
			this.prefix = prefixString;
		}

		this.applyAugmentation();
	}

	public final void setAugmentedText(String text) {
		Intrinsics.checkNotNullParameter(text, "text");
		// setText updates realText through onTextChanged before applyAugmentation adds the
		// affixes, even while the field has focus.
		this.setText(text);
		this.applyAugmentation();
	}

	public final void setFocusRecipient(View _focusRecipient) {
		this.focusRecipient = _focusRecipient;
	}

	public final void setNextFocusedView(AugmentedEditText _nextFocusedView) {
		this.nextFocusedView = _nextFocusedView;
	}

	public AugmentedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		// The text colour is the theme's edit-text colour with its alpha replaced by 221 out of
		// 255.
		this.setTextColor(ColorUtils.setAlphaComponent(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.editTextColor), 221));
	}

	public AugmentedEditText(Context context, AttributeSet attrs) {
		// android.R.attr.editTextStyle
		this(context, attrs, 16842862);
	}
}
