package app.ui.listener;

/**
 * Receives the actions taken on a list row.
 */
public interface ItemActionListener {
}
