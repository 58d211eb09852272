/*
 * Shows a leaderboard of warplanes for one feature. onCreate reads all inputs from the argument
 * bundle and onCreateView inflates the list. Once the base fragment reports its service ready, a
 * LeaderboardRequest for the stored ids is started; LeaderboardRequestListener and
 * LeaderboardUpdateTask then read this fragment's package fields to build the adapter and attach
 * it to listView.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galderex.framework.screens.BaseApiServiceFragment;
import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.mobile.webapi.LeaderboardRequest;
import net.galderex.wowpa.R;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

public class LeaderboardFragment extends BaseApiServiceFragment {

    ListView listView;
    /**
     * Set on the UI thread by LeaderboardUpdateTask when data arrives; null until then.
     */
    LeaderboardAdapter adapter;
    
    List<Long> warplaneIds;
    EncyclopediaWarplane warplane;
    ConfigType configType;
    ConfigType allWarplanesConfigType;
    Feature feature;
    Map<Long, FeatureSet> featureSets;
    int leaderboardNumber;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The id array is copied into a List of Long; when the argument is absent warplaneIds
        // stays null and that null is passed to the request.
        long[] rawIds = arguments.getLongArray("key_all_warplanes_ids");
        if (rawIds != null) {
            warplaneIds = new ArrayList<Long>();
            for (long rawId : rawIds) {
                warplaneIds.add(rawId);
            }
        }
        warplane = (EncyclopediaWarplane) arguments.getSerializable("key_warplane");
        feature = (Feature) arguments.getSerializable("key_feature_key");
        featureSets = (Map<Long, FeatureSet>) arguments.getSerializable("key_features_sets");
        configType = (ConfigType) arguments.getSerializable("key_config_type");
        allWarplanesConfigType = (ConfigType) arguments.getSerializable("key_all_warplanes_config_type");
        // Defaults to 0 when the key is absent, which LeaderboardAdapter treats as a clickable
        // leaderboard.
        leaderboardNumber= arguments.getInt("key_leaderboard_number");
        markServiceConnected();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        View view = inflater.inflate(R.layout.fragment_encyclopedia_leaderboard, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    protected final void onServiceReady() {
        // The request result is handled by LeaderboardRequestListener, which ignores errors.
        loadingService.execute(new LeaderboardRequest(warplaneIds, new LeaderboardRequestListener(this)));
    }
}
