package app.model;

/**
 * A model object that a list row shows or targets.
 */
public interface ItemModel {
}
