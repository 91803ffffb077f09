package app.emoji.ui;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Factory interface responsible for creating and managing view items.
 * Provides methods for defining emoji tags, creating views for emojis,
 * and retrieving an array of items.
 */
public interface ItemFactory {
    /**
     * Creates and returns a view representation based on the provided context and item.
     *
     * @param context the context to use for creating the view, cannot be null
     * @param item    the item that defines the emoji or tag to be represented, cannot be null
     * @return a View instance corresponding to the provided item and context
     */
    View createView(@NotNull Context context, @NotNull Item item);

    /**
     * Retrieves an array of items.
     *
     * @return an array of {@code Item} objects.
     */
    Item[] getItems();

    /**
     * Interface representing a particular item, providing
     * a method to retrieve its associated tag used to represent emoji values.
     */
    interface Item {
        /**
         * Retrieves the tag associated with this item, used to represent an emoji value.
         *
         * @return the tag as a string
         */
        String getTag();
    }
}
