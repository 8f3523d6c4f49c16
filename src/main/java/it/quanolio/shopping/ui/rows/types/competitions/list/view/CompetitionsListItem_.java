/*
 * Extends the competitions row model with what an Epoxy list needs: four optional lifecycle
 * listeners plus chained setters over the parent's item and click action. The item, click action
 * and listener setters call onMutation before changing anything, so the Epoxy base class can catch
 * a change made after the model was added to a controller. addTo records the model for debug
 * validation, and the pre-bind and post-bind hooks later check state against that record, which is
 * why equals and hashCode cover every field declared here. Bind, unbind and visibility callbacks
 * from the adapter are passed on to whichever listeners are set.
 */
package it.quanolio.shopping.ui.rows.types.competitions.list.view;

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

public class CompetitionsListItem_ extends CompetitionsListItem implements GeneratedModel<CompetitionsListViewHolder>, CompetitionsListItemBuilder {
  /**
   * Each listener stays null until its chained setter is called and is cleared again by reset.
   */
  private OnModelBoundListener<CompetitionsListItem_, CompetitionsListViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CompetitionsListItem_, CompetitionsListViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CompetitionsListItem_, CompetitionsListViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CompetitionsListItem_, CompetitionsListViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent has added the model, so the debug check records this model's current
    // state for that controller; handlePreBind and handlePostBind compare against it later.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CompetitionsListItem_)) {
      return false;
    }
    // The parent compares the base fields, such as id and layout, before the fields declared here
    // are checked.
    if (!super.equals(o)) {
      return false;
    }
    CompetitionsListItem_ that = (CompetitionsListItem_) o;
    // Listeners count only by presence, so two models holding different non-null listeners still
    // compare equal and a new lambda on each rebuild does not look like a data change to diffing.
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
    // item and clickAction are compared with their own equals, so rows with the same data diff as
    // unchanged only if those types compare by value.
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
    // With no listener, item or click action set, each step adds 0 and the result is
    // super.hashCode() times 31^6 = 887,503,681, wrapping on int overflow. Setting only the bound
    // listener adds 31^5 = 28,629,151 to that.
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
    // Only the item is printed; click action and listener presence are left out, and the parent's
    // own string follows.
    return "CompetitionsListItem_{" +
        "item=" + getItem() +
        "}" + super.toString();
  }

  @Override
  protected CompetitionsListViewHolder createNewHolder(ViewParent parent) {
    // The parent argument is not used; each call returns a new holder.
    return new CompetitionsListViewHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used only when no layout has been set through layout().
    return R.layout.rewards_list_item;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final CompetitionsListViewHolder dataBindingHolder, final int position) {
    // Fails through the Epoxy base class if the state recorded in addTo no longer matches, meaning
    // a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CompetitionsListViewHolder object, int position) {
    // The bound listener runs before the check, so a listener that changes this model makes the
    // check below fail with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CompetitionsListItem_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // The parent setters are called directly, without onMutation, to clear item and click action
    // before the parent resets the base fields.
    super.setItem(null);
    super.setClickAction(null);
    super.reset();
    return this;
  }

  @Override
  public CompetitionsListItem_ hide() {
    // hide, show and the id, layout and span overrides only delegate and return this typed as
    // CompetitionsListItem_, keeping a chain on the concrete type.
    super.hide();
    return this;
  }

  @Override
  public CompetitionsListItem_ show() {
    super.show();
    return this;
  }

  @Override
  public CompetitionsListItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void unbind(CompetitionsListViewHolder holder) {
    // The parent unbinds first; the unbound listener then receives the holder after that step.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public CompetitionsListItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CompetitionsListItem_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CompetitionsListItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CompetitionsListItem_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CompetitionsListItem_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CompetitionsListItem_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CompetitionsListItem_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CompetitionsListItem_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CompetitionsListItem_ clickAction(
      ClickAction<ClickEvent> clickAction) {
    // The check comes before the field changes, so a rejected mutation leaves the model as it was.
    onMutation();
    super.setClickAction(clickAction);
    return this;
  }

  /**
   * Read-only getter, so it skips onMutation.
   */
  public ClickAction<ClickEvent> clickAction() {
    return super.getClickAction();
  }

  @Override
  public CompetitionsListItem_ item(
      Loadable<RowItem.Competition> item) {
    onMutation();
    super.setItem(item);
    return this;
  }

  public Loadable<RowItem.Competition> item() {
    return super.getItem();
  }

  @Override
  public CompetitionsListItem_ onBind(
      OnModelBoundListener<CompetitionsListItem_, CompetitionsListViewHolder> listener) {
    // Setting a listener counts as a mutation because its presence feeds equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CompetitionsListItem_ onUnbind(
      OnModelUnboundListener<CompetitionsListItem_, CompetitionsListViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CompetitionsListItem_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CompetitionsListItem_, CompetitionsListViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CompetitionsListItem_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CompetitionsListItem_, CompetitionsListViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      CompetitionsListViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears the new state before the parent handles it, receiving this model, the
      // holder and the state code.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CompetitionsListViewHolder object) {
    // Same order for the visible percentages and pixel sizes: listener first, then the parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
