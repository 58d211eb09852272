/*
 * Turns IPlayer lists into PlayerItem rows, each tagged with a relation (own, favorite, friend,
 * regular) derived from the own account id and the favorite and friend id sets. Rows show the
 * name, battles and win rate when both are known, and a relation icon; only favorite and regular
 * rows get a favorite toggle listener. The setters change items under a private lock but do not
 * notify the list, so callers call notifyDataSetChanged afterwards.
 */
package net.galderex.framework.screens.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.galderex.framework.text.StatsFormatter;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.wowpa.R;

import wgn.api.wotobject.IPlayer;
import wgn.api.wotobject.IPlayerStatistic;

/**
 * A list adapter which shows players with their statistics and their relation to the current user.
 */
public final class PlayerListAdapter extends BaseAdapter {

    // FIELDS
    final Context context;

    private LayoutInflater inflater;
    private final StatsFormatter formatter;
    private long ownAccountId;
    PlayerSelectionCallback itemListener;
    ListSizeListener listSizeListener;

    /**
     * This one list is reused: setPlayers and setItems clear and refill it.
     */
    List<PlayerItem> items = new ArrayList<PlayerItem>();
    boolean dirty = false;

    /**
     * Favorite player ids, used to mark favorites in the list.
     */
    Set<Long> favoriteIds;

    /**
     * Guards items; setFavoriteIds also synchronizes on the adapter itself.
     */
    private Object lock = new Object();

    /**
     * Fixed at construction; only favoriteIds can be replaced later.
     */
    private Set<Long> friendIds;

    /**
     * Constructs a new list adapter with the given context.
     * 
     * @param context
     *            the context.
     * @param itemListener
     * @param listSizeListener
     * @param favoriteIds
     * @param friendIds
     */
    public PlayerListAdapter(Context context, PlayerSelectionCallback itemListener, ListSizeListener listSizeListener,
            Set<Long> favoriteIds, Set<Long> friendIds) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.favoriteIds = favoriteIds;
        this.friendIds = friendIds;
        this.itemListener = itemListener;
        this.listSizeListener = listSizeListener;
        // Read once here, so rows are compared against the account that was current when the
        // adapter was built.
        ownAccountId = UserSession.getInstance().getAccountId(context);
        formatter = new StatsFormatter(context);
    }

    public final void markDirty() {
        this.dirty = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A holder is built only for a new view; a recycled view brings its holder back through
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_favorite_player, null);
            holder = new ItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.indicator_view);
            holder.winsView = (TextView) convertView.findViewById(R.id.wins);
            holder.battlesView = (TextView) convertView.findViewById(R.id.battles);

            convertView.setTag(holder);
        } else
            holder = (ItemViewHolder) convertView.getTag();

        PlayerItem player = items.get(position);

        holder.nameView.setText(player.name);

        // Both values are needed; rows from setStatistics without data get 0 and so show zero
        // stats instead of hiding them.
        if (player.battles != null && player.wins != null) {
            holder.battlesView.setVisibility(View.VISIBLE);
            holder.winsView.setVisibility(View.VISIBLE);
            holder.battlesView.setText(formatter.formatBattles(player.battles.intValue(), false));
            holder.winsView.setText(formatter.formatWinRate(player.wins.intValue(), player.battles.intValue()));
        } else {
            holder.battlesView.setVisibility(View.GONE);
            holder.winsView.setVisibility(View.GONE);
        }

        PlayerRelation relation = player.relation;
        // Relation is always set by getRelation, which never returns null, so the switch does not
        // get a null value.
        switch (relation) {
        case OWN:
            // The user's own row gets no icon and no toggle listener, also when the view is recycled.
            holder.iconView.setImageResource(android.R.color.transparent);
            holder.iconView.setOnClickListener(null);
            break;
        case FRIEND:
            holder.iconView.setImageResource(R.drawable.ic_friend);
            holder.iconView.setOnClickListener(null);
            break;
        default:
            holder.iconView.setImageResource(R.drawable.selector_favorite_icon);
            // The selected state picks the filled or empty state of the selector drawable.
            holder.iconView.setSelected(relation == PlayerRelation.FAVORITE);
            // A new listener on each bind, because a recycled view may now show a different
            // player.
            holder.iconView.setOnClickListener(new FavoriteToggleListener(this, player));
            break;
        }

        convertView.setOnClickListener(new PlayerClickListener(this, player));
        return convertView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getItemId(int position) {
        // Ids are positions, not account ids, so they change after sorting.
        return position;
    }

    /**
     * Recomputes relations of the existing rows against the new set. Example: removing id 5 turns
     * that row from FAVORITE to FRIEND or REGULAR.
     */
    public final synchronized void setFavoriteIds(Set<Long> favoriteIds) {
        this.favoriteIds = favoriteIds;
        synchronized (lock) {
            if (items == null) {
                return;
            }
            for (PlayerItem entry : items) {
                entry.relation = getRelation(entry.id);
            }
        }
    }

    /**
     * A null list leaves items unchanged; the elements must be PlayerItem instances, since they
     * are iterated as such.
     */
    public final void setItems(List<? extends Object> dirtyPlayers) {
        synchronized (lock) {
            if (items == null) {
                return;
            }

            if (dirtyPlayers == null) {
                return;
            }

            items.clear();
            items.addAll((Collection<? extends PlayerItem>) dirtyPlayers);

            for (PlayerItem entry : items) {
                entry.relation = getRelation(entry.id);
            }
        }
    }

    /**
     * Makes adapter generate its internal representation of players data model
     * 
     * @param playerEntries
     *            a list of player entries used for constructing internal representation of {@link PlayerItem}
     */
    public final void setPlayers(final List<IPlayer> playerEntries) {
        // A null list leaves items empty; each row's relation is fixed at creation until
        // setFavoriteIds runs.
        synchronized (lock) {
            items.clear();
            if (playerEntries != null) {
                for (IPlayer entry : playerEntries) {
                    long accountId = entry.getAccountId();
                    PlayerRelation relation = getRelation(accountId);
                    PlayerItem item = new PlayerItem(this, accountId, entry.getNickname(), relation, entry.getBattles(),
                            entry.getWins());
                    items.add(item);
                }
            }
        }
    }

    /**
     * Adds the statistics entries to the respective players
     * 
     * @param results
     *            a map where statistics entries are associated with accountIds
     */
    public final void setStatistics(Map<Long, IPlayerStatistic> results) {
        // results must be non-null; a player with no entry gets 0 battles and 0 wins.
        synchronized (lock) {
            for (PlayerItem item : items) {
                IPlayerStatistic statistic = results.get(item.id);
                item.battles = statistic != null ? statistic.getBattles() : 0;
                item.wins = statistic != null ? statistic.getWins() : 0;
            }
        }
    }

    /**
     * Precedence is own, then favorite, then friend, then regular; an id in both sets is FAVORITE.
     * Both sets must be non-null.
     */
    private PlayerRelation getRelation(long id) {
        return id == ownAccountId ? PlayerRelation.OWN : favoriteIds.contains(id) ? PlayerRelation.FAVORITE : friendIds
                .contains(id) ? PlayerRelation.FRIEND : PlayerRelation.REGULAR;
    }

    /**
     * Reorders items in place under the lock; the caller still has to notify.
     */
    public final void sortBy(SortMode sortMode) {
        synchronized (lock) {
            PlayerSorter.sortPlayers(context, items, sortMode);
        }
    }
}
