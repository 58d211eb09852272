/*
 * Ids-based request for a player's nickname and battle and win counts, with neither response
 * caching nor the memory cache. run casts createParams to IdsBasedRequestParams, so the ids must
 * be set.
 */
package net.galderex.mobile.webapi;

import java.util.Arrays;
import java.util.List;

import wgn.api.provider.IdsBasedRequestParams;
import wgn.api.provider.WoWPAPlayerProvider;
import wgn.api.request.RequestListener;

public final class PlayerInfoRequest extends IdsBasedRequest {
    private static final List<String> PLAYER_FIELDS = Arrays.asList("nickname", "statistics.battles", "statistics.wins");

    public PlayerInfoRequest(List<Long> ids, RequestListener listener) {
        super(ids, PLAYER_FIELDS, listener);
    }

    @Override
    public final void run() {
        WoWPAPlayerProvider.retrievePlayers((IdsBasedRequestParams) createParams());
    }
}
