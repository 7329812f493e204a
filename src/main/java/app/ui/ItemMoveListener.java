/*
 * Callback that receives a request to move an item between two positions.
 */
package app.ui;

public interface ItemMoveListener {
    void onItemMoveRequested(int fromPosition, int toPosition);
}
