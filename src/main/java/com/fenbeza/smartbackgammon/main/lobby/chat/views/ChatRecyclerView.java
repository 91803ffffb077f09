/*
 * Shows the full chat history as a vertical list with its own ChatAdapter and a spacing divider
 * between items. It jumps to the last message whenever the adapter reports the list filled, and it
 * tracks whether a scroll is in progress. After each scroll it records whether the view sits at
 * its bottom, then calls the onScroll callback. OpenedChatView replaces that callback with one
 * that dismisses its popup.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatRecyclerView extends RecyclerView {
    private final ChatAdapter chatAdapter;
    private int maxHeight;
    private Function0<Unit> onScroll;
    private boolean scrolling;

    private boolean notAtBottom;

    public ChatRecyclerView(Context context, AttributeSet attributeSet) {
        // Passes mask 4, so the five-argument constructor keeps attributeSet and replaces
        // defStyleAttr with 0.
        this(context, attributeSet, 0, 4, null);
    }

    
    public ChatRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        final ChatAdapter adapter = new ChatAdapter(false);
        // Reads the local adapter rather than the field, so it works whether setOnListFilled fires
        // before or after the chatAdapter assignment below.
        class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
            RefreshAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                refreshItems();
                return Unit.INSTANCE;
            }

            public final void refreshItems() {
                // Scroll to the last message once the list has been filled.
                ChatRecyclerView.this.scrollToPosition(CollectionsKt.getLastIndex(adapter.getItems()));
            }
        }
        adapter.setOnListFilled(new RefreshAction());
        this.chatAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 1);
        itemDecoration.setDrawable(new DividerDrawable());
        addItemDecoration(itemDecoration);
        setLayoutManager(layoutManager);
        setAdapter(chatAdapter);
        // Starts as a shared no-op, so onScrollChanged can invoke the callback without a null
        // check before setOnScroll is called.
        this.onScroll = NoOpAction.INSTANCE;
    }

    public ChatRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask swaps attributeSet for null and bit 4 swaps defStyleAttr for 0. For
        // example, mask 4 with defStyleAttr 7 calls the three-argument constructor with the given
        // attributeSet and 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    
    public final boolean isScrolling() {
        return this.scrolling;
    }

    /**
     * True while the list is not scrolled to its bottom, as last seen by onScrollChanged.
     */
    public final boolean isScrolledUp() {
        return this.notAtBottom;
    }

    
    @Override 
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any state other than 0 counts as scrolling, so the flag clears only when the list
        // returns to state 0.
        this.scrolling = state != 0;
    }

    
    public final ChatAdapter getChatAdapter() {
        return this.chatAdapter;
    }

    
    public final int getMaxHeight() {
        return this.maxHeight;
    }

    
    public final Function0<Unit> getOnScroll() {
        return this.onScroll;
    }

    
    @Override 
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // The view is at its bottom when the offset equals range minus extent: with range 1000 and
        // extent 400, an offset of 600 gives false and an offset of 550 gives true.
        this.notAtBottom = computeVerticalScrollOffset() != computeVerticalScrollRange() - computeVerticalScrollExtent();
        // Runs after notAtBottom is updated, so the callback sees the new value.
        this.onScroll.invoke();
    }

    
    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    
    public final void setOnScroll(Function0<Unit> function) {
        Intrinsics.checkNotNullParameter(function, "<set-?>");
        this.onScroll = function;
    }
}
