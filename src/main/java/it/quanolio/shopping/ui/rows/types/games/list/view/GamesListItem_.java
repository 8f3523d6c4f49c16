/*
 * Adds to the games row model the lifecycle listeners and chained setters an Epoxy list uses,
 * storing the game item and click action through the parent's setters. The item, click action and
 * listener setters call onMutation first so the Epoxy base class can catch changes made once the
 * model is in a controller. addTo registers the model for debug validation, and the bind hooks
 * compare its state against that registration, which relies on equals and hashCode covering all
 * fields declared here. Adapter callbacks for bind, unbind and visibility are relayed to any
 * listener that is set.
 */
package it.quanolio.shopping.ui.rows.types.games.list.view;

import action.ClickAction;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import it.quanolio.shopping.R;
import it.quanolio.shopping.api.model.rows.Loadable;
import it.quanolio.shopping.api.model.rows.RowItem;

import event.ClickEvent;

public class GamesListItem_ extends GamesListItem implements GeneratedModel<GamesListViewHolder>, GamesListItemBuilder {
  /**
   * Null until set by the matching chained setter; reset sets each back to null.
   */
  private OnModelBoundListener<GamesListItem_, GamesListViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GamesListItem_, GamesListViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GamesListItem_, GamesListViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GamesListItem_, GamesListViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state for the controller after the parent adds it; the pre-bind and
    // post-bind checks compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GamesListItem_)) {
      return false;
    }
    // Base fields are compared by the parent first.
    if (!super.equals(o)) {
      return false;
    }
    GamesListItem_ that = (GamesListItem_) o;
    // Only null or non-null matters for listeners, so swapping one listener instance for another
    // keeps the models equal and avoids needless rebinds.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // item and clickAction go through their own equals, so unchanged game data diffs as equal only
    // if those types compare by value.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
      return false;
    }
    if (getClickAction() != null ? !getClickAction().equals(that.getClickAction()) : that.getClickAction() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with the unbound listener set and everything else null, the result is
    // super.hashCode() times 31^6 plus 31^4 = 923,521, since that flag enters at the second of six
    // steps; int overflow wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getClickAction() != null ? getClickAction().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the item only, then the parent's string.
    return "GamesListItem_{" +
        "item=" + getItem() +
        "}" + super.toString();
  }

  @Override
  protected GamesListViewHolder createNewHolder(ViewParent parent) {
    // Ignores the parent and returns a new holder each time.
    return new GamesListViewHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default layout, replaced when layout() is called with another resource.
    return R.layout.rewards_list_item;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final GamesListViewHolder dataBindingHolder, final int position) {
    // Throws through the Epoxy base class when the state no longer matches what addTo recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final GamesListViewHolder object, int position) {
    // Runs the bound listener before validating, so a listener that edits the model fails the
    // during-bind check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GamesListItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Parent setters clear item and click action without going through onMutation, then the parent
    // resets its own fields.
    super.setItem(null);
    super.setClickAction(null);
    super.reset();
    return this;
  }

  @Override
  public GamesListItem_ hide() {
    // These overrides, and the id, layout and span ones below, delegate and return this as
    // GamesListItem_ for chaining.
    super.hide();
    return this;
  }

  @Override
  public GamesListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public GamesListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void unbind(GamesListViewHolder holder) {
    // Parent unbind comes first, then the unbound listener.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public GamesListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GamesListItem_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GamesListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GamesListItem_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GamesListItem_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GamesListItem_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GamesListItem_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GamesListItem_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GamesListItem_ clickAction(
      ClickAction<ClickEvent> clickAction) {
    // Checked before assignment, so a rejected change leaves the old click action.
    onMutation();
    super.setClickAction(clickAction);
    return this;
  }

  public ClickAction<ClickEvent> clickAction() {
    // Getter only; no onMutation because nothing changes.
    return super.getClickAction();
  }

  @Override
  public GamesListItem_ item(Loadable<RowItem.Game> item) {
    onMutation();
    super.setItem(item);
    return this;
  }

  public Loadable<RowItem.Game> item() {
    return super.getItem();
  }

  @Override
  public GamesListItem_ onBind(
      OnModelBoundListener<GamesListItem_, GamesListViewHolder> listener) {
    // Listener setters are mutations as well, since listener presence is part of equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GamesListItem_ onUnbind(
      OnModelUnboundListener<GamesListItem_, GamesListViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GamesListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GamesListItem_, GamesListViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GamesListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GamesListItem_, GamesListViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GamesListViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Listener first with this model, holder and state code, then the parent's handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GamesListViewHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Visibility sizes reach the listener before the parent sees them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
