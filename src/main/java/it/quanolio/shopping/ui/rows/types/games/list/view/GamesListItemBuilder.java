/*
 * Declares the chained setters for a games list row model; every call returns the builder, so a
 * click action, a game item, an id, a layout, span sizing and lifecycle listeners can be set in
 * one expression. GamesListItem_ implements it with its own type as the return type.
 */
package it.quanolio.shopping.ui.rows.types.games.list.view;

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

public interface GamesListItemBuilder {
  GamesListItemBuilder clickAction(ClickAction<ClickEvent> clickAction);

  GamesListItemBuilder item(Loadable<RowItem.Game> item);

  /**
   * Mirrors Epoxy's id setters; rows in one controller need distinct ids for diffing to tell them
   * apart.
   */
  GamesListItemBuilder id(long id);

  GamesListItemBuilder id(long id1, long id2);

  GamesListItemBuilder id(@Nullable CharSequence key);

  GamesListItemBuilder id(@Nullable CharSequence key, long id);

  GamesListItemBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  GamesListItemBuilder id(@Nullable Number... ids);

  GamesListItemBuilder layout(@LayoutRes int layoutRes);

  GamesListItemBuilder spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Listeners are typed to GamesListItem_ and GamesListViewHolder, so callbacks get the concrete
   * model and holder.
   */
  GamesListItemBuilder onBind(OnModelBoundListener<GamesListItem_, GamesListViewHolder> listener);

  GamesListItemBuilder onUnbind(OnModelUnboundListener<GamesListItem_, GamesListViewHolder> listener);

  GamesListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GamesListItem_, GamesListViewHolder> listener);

  GamesListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GamesListItem_, GamesListViewHolder> listener);
}
