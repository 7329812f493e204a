/*
 * Receives reorder events from ItemTouchCallback: in-progress swaps and finished moves.
 */
package app.ui;

public interface ItemTouchHelperAdapter {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemSwapped(int fromPosition, int toPosition);
}
