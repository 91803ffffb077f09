/*
 * Wraps a ChatListState as the state a StateHolder exposes; the state is set once at construction
 * and read back through getState.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import app.core.state.StateHolder;

public abstract class ChatScreenState implements StateHolder {
    private final ChatListState state;

    @Override
    public ChatListState getState() {
        return this.state;
    }

    /**
     * A singleton wrapping ChatListState.Empty, and equal to any object of exactly this class.
     */
    public static final class Empty extends ChatScreenState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(ChatListState.Empty.INSTANCE, null);
        }

        public String toString() {
            return "Empty";
        }

        public int hashCode() {
            return 474650970;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj != null && this.getClass() == obj.getClass();
        }
    }

    public ChatScreenState(ChatListState state, Object marker) {
        // marker is ignored; this public constructor only forwards state to the private one.
        this(state);
    }

    private ChatScreenState(ChatListState state) {
        this.state = state;
    }
}
