/*
 * Compact chat list with its own ChatAdapter, built with the flag true, and a fixed background
 * color. A SurfaceTouchListener reports single taps on the list through onSurfaceClick. It reads
 * the callback at each tap, so a later setOnSurfaceClick takes effect.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MiniChatRecyclerView extends RecyclerView {
    private final ChatAdapter chatAdapter;

    private Function0<Unit> onSurfaceClick;

    public MiniChatRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // A no-op default, so a tap before setOnSurfaceClick does nothing.
        this.onSurfaceClick = NoOpSurfaceAction.INSTANCE;
        setBackground(new ColorDrawable(1275068416));
        setLayoutManager(new LinearLayoutManager(context));
        addOnItemTouchListener(new SurfaceTouchListener(context, this));
        this.chatAdapter = new ChatAdapter(true);
    }

    public final ChatAdapter getChatAdapter() {
        return this.chatAdapter;
    }

    public final Function0<Unit> getOnSurfaceClick() {
        return this.onSurfaceClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.ViewGroup, android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter is attached only once inflation finishes, not in the constructor.
        setAdapter(this.chatAdapter);
    }

    public final void setOnSurfaceClick(Function0<Unit> function) {
        Intrinsics.checkNotNullParameter(function, "<set-?>");
        this.onSurfaceClick = function;
    }
}
