/*
 * Declares the chained setters for a competitions list row model, each returning the builder so
 * one expression can set the click action, competition item, id, layout, span sizing and lifecycle
 * listeners before the row is added to an Epoxy controller. CompetitionsListItem_ implements it
 * and narrows each return type to itself.
 */
package it.quanolio.shopping.ui.rows.types.competitions.list.view;

import action.ClickAction;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import it.quanolio.shopping.api.model.rows.Loadable;
import it.quanolio.shopping.api.model.rows.RowItem;

import event.ClickEvent;

public interface CompetitionsListItemBuilder {
  CompetitionsListItemBuilder clickAction(ClickAction<ClickEvent> clickAction);

  CompetitionsListItemBuilder item(Loadable<RowItem.Competition> item);

  /**
   * These id overloads mirror Epoxy's model id setters. Epoxy diffing relies on each row in a
   * controller having its own id, so two rows built with the same key collide.
   */
  CompetitionsListItemBuilder id(long id);

  CompetitionsListItemBuilder id(long id1, long id2);

  CompetitionsListItemBuilder id(@Nullable CharSequence key);

  CompetitionsListItemBuilder id(@Nullable CharSequence key, long id);

  CompetitionsListItemBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  CompetitionsListItemBuilder id(@Nullable Number... ids);

  CompetitionsListItemBuilder layout(@LayoutRes int layoutRes);

  CompetitionsListItemBuilder spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The listener type parameters name CompetitionsListItem_, so callbacks receive the concrete
   * model and its CompetitionsListViewHolder rather than a base type.
   */
  CompetitionsListItemBuilder onBind(OnModelBoundListener<CompetitionsListItem_, CompetitionsListViewHolder> listener);

  CompetitionsListItemBuilder onUnbind(OnModelUnboundListener<CompetitionsListItem_, CompetitionsListViewHolder> listener);

  CompetitionsListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CompetitionsListItem_, CompetitionsListViewHolder> listener);

  CompetitionsListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CompetitionsListItem_, CompetitionsListViewHolder> listener);
}
