/*
 * Keeps an ordered list of child nodes and runs an attach pass down the tree: attach calls this
 * node's onAttach hook, then attaches each child with this node as the parent. Adds and removes
 * requested during a pass are queued and applied once the loop ends, so the list is never changed
 * while it is being walked.
 */
package app.scene2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class ComponentNode {
    private final ArrayList components = new ArrayList();
    // Changes requested while children are being attached are applied after the loop
    private final ArrayList pendingAdd = new ArrayList();
    private final ArrayList pendingRemove = new ArrayList();
    /**
     * True only while attach runs on this node; it decides whether add and remove change the list
     * at once or are queued.
     */
    private boolean iterating;

    public final void addComponent(ComponentNode component) {
        Intrinsics.checkNotNullParameter(component, "component");
        if (this.iterating) {
            this.pendingAdd.add(component);
        } else {
            this.components.add(component);
        }

    }

    public final void removeComponent(ComponentNode component) {
        Intrinsics.checkNotNullParameter(component, "component");
        if (this.iterating) {
            this.pendingRemove.add(component);
        } else {
            this.components.remove(component);
        }

    }

    protected void onAttach(ComponentNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    public final void attach(ComponentNode parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.iterating = true;
        this.onAttach(parent);
        int i = 0;

        for(int size = this.components.size(); i < size; ++i) {
            ((ComponentNode)this.components.get(i)).attach(this);
        }

        this.iterating = false;
        // Queued adds are applied before queued removes, so a component added and then removed in
        // one pass ends up absent.
        if (!this.pendingAdd.isEmpty()) {
            this.components.addAll(this.pendingAdd);
            this.pendingAdd.clear();
        }

        if (!this.pendingRemove.isEmpty()) {
            this.components.removeAll(this.pendingRemove);
            this.pendingRemove.clear();
        }

    }
}
