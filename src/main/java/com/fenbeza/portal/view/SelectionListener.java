/*
 * Declares a callback that receives the index of a selected item.
 */
package com.fenbeza.portal.view;

public interface SelectionListener {
    void onIndexSelected(int index);
}
