/*
 * Abstract base for entries in a list UI. It holds display text, a child list of ItemModel
 * entries, selection and expansion state, an arbitrary payload, an action listener and a Bundle of
 * extras. Subclasses implement bindViews to attach the item to a row view, with other views
 * supplied in maps keyed by string. They may also override the empty hooks and the scale bounds.
 * Most accessors are final, so subclasses can change only the behaviour of the non-final ones.
 */
package app.ui.model;

import android.os.Bundle;
import android.view.View;

import app.model.ItemModel;
import app.ui.listener.ItemActionListener;

import java.util.List;
import java.util.Map;

public abstract class ListItem {

    private Object payload;
    private ItemActionListener listener;
    private String title;
    private String subtitle;
    private String description;
    private ItemModel target;
    private View primaryView, secondaryView;
    private List<ItemModel> items;
    private boolean expanded;
    private boolean selected;
    private String tag;
    /**
     * Boxed, so the price stays null until setPrice is called.
     */
    private Double price;
    private String transitionName;
    private String code;
    private float scale;
    private boolean enabled;
    /**
     * Each item gets its own Bundle when it is created. getExtras returns this same instance, so
     * callers add extras by changing it directly.
     */
    private Bundle extras = new Bundle();

    /**
     * Both scale bounds return 0 here; subclasses that support scaling override them.
     */
    public float getMinScale() {
        return 0;
    }

    public float getMaxScale() {
        return 0;
    }

    public void onReset() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final View getSecondaryView() {
        return secondaryView;
    }

    public final ItemActionListener getListener() {
        return listener;
    }

    public final Object getPayload() {
        return payload;
    }

    public final  void setPayload(Object payload) {
        this.payload = payload;
    }

    public final void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Non-final, and nothing in this class assigns primaryView, so the base version returns null
     * unless a subclass overrides it.
     */
    public View getPrimaryView() {
        return primaryView;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTransitionName() {
        return transitionName;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * Nothing in this class sets scale or enabled, so these getters return 0 and false unless a
     * subclass overrides them.
     */
    public float getScale() {
        return scale;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final String getTitle() {
        return title;
    }

    public final ItemModel getTarget() {
        return target;
    }

    public final List<ItemModel> getItems() {
        return items;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final Double getPrice() {
        return price;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTarget(ItemModel target) {
        this.target = target;
    }

    public final void setItems(List<ItemModel> items) {
        this.items = items;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Subclasses attach the item to itemView here, with further views passed in two maps keyed by
     * string, one for primary views and one for secondary views.
     */
    public abstract void bindViews(View itemView, Map<String, View> primaryViews, Map<String, View> secondaryViews);

    /**
     * The bind and detach hooks are empty by default, so subclasses override only the ones they
     * need.
     */
    public void onViewBound(View view) {
    }

    public void onViewDetached(View view) {
    }
}
