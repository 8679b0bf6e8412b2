/*
 * Shows TV channels in a sectioned grid, one header per group, and opens the player for a tapped
 * channel. onCreateView binds the views, builds the adapter and grid, wires pull-to-refresh and
 * starts the first load. loadChannels fills channelsByGroup and groupNames from the server
 * response, and rebuildSections turns them into one ChannelGroupSection per name. Each item tap
 * may first show an interstitial ad and opens the player once it closes, or at once when none is
 * shown.
 */
package com.selberio.livefootball.soccertv.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.colorlife360.commonLibs.ads.AdCallback;
import com.colorlife360.commonLibs.ads.AdManager;
import com.colorlife360.commonLibs.ui.SpacingItemDecoration;
import com.colorlife360.commonLibs.fragment.BaseFragment;
import com.colorlife360.commonLibs.api.ApiRequestParams;
import com.colorlife360.commonLibs.api.ApiResponseHandler;
import com.colorlife360.commonLibs.utils.AppUtils;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.schedules.VHTimeStamp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adViewContainer)
    RelativeLayout adViewContainer;

    /**
     * Created once in setupRecyclerView; only its sections are replaced on each successful load.
     */
    private SectionedRecyclerViewAdapter groupAdapter;
    /**
     * Group name to its channels in response order; replaced together with groupNames on every
     * successful load.
     */
    private HashMap<String, ArrayList<Channel>> channelsByGroup;
    /**
     * Group names in order of first appearance; this list fixes the section order, since the
     * HashMap keeps none.
     */
    private List<String> groupNames;
    /**
     * Created in onCreate, which runs before onCreateView, so the item click handlers always find
     * it set.
     */
    private AdManager adManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_tv, container, false);
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // Must come before loadChannels so groupAdapter exists when the response reaches
        // rebuildSections.
        setupRecyclerView();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChannels();
            }
        });

        loadChannels();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(getActivity());
    }

    /**
     * Cell holder for one channel; ButterKnife.bind fills imgThumbnail through the generated
     * binding class.
     */
    class ChannelItemVH extends RecyclerView.ViewHolder {

        @BindView(R.id.imgThumbnail)
        ImageView imgThumbnail;

        public ChannelItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passes the whole Channel under the key "tvChanel", which TVPlayerActivity reads back with
     * getSerializableExtra; the key must be spelled the same on both sides.
     */
    private void openPlayer(Channel channel) {
        Intent intent = new Intent(getContext(), TVPlayerActivity.class);
        intent.putExtra("tvChanel", channel);
        startActivity(intent);
    }

    /**
     * One group in the grid: a header showing the group title, reusing the schedules timestamp
     * header layout and holder, followed by one thumbnail cell per channel.
     */
    class ChannelGroupSection extends StatelessSection {

        private String groupTitle;
        private List<Channel> channels;

        public ChannelGroupSection(String groupTitle, List<Channel> channels) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.item_channel)
                    .headerResourceId(R.layout.item_timestamp)
                    .build());
            this.groupTitle = groupTitle;
            this.channels = channels;
        }

        @Override
        public int getContentItemsTotal() {
            // A null list gives a section with only its header.
            if (channels != null) {
                return channels.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ChannelItemVH(view);
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new VHTimeStamp(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
            ((VHTimeStamp) viewHolder).tvTime.setText(groupTitle);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChannelItemVH itemVH = (ChannelItemVH) holder;
            // The position passed here is relative to this section, so it indexes channels
            // directly.
            final Channel channel = channels.get(position);

            // Any exception from starting the image load is swallowed, so the click listener below
            // is still set.
            try {
                Glide.with(TVFragment.this.getActivity()).load(channel.thumbnailUrl).into(itemVH.imgThumbnail);
            } catch (Exception ignore){
            }

            itemVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When showInterstitialOnClick returns true the player opens from onAdClosed;
                    // when it returns false the player opens right away.
                    if (!adManager.showInterstitialOnClick(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            openPlayer(channel);
                        }
                    })) {
                        openPlayer(channel);
                    }
                }
            });
        }
    }

    /**
     * Fetches every channel, groups them by group name in order of first appearance, and rebuilds
     * the sections. With no network it stops a spinner that a pull started and leaves the data.
     */
    private void loadChannels(){

        if(!AppUtils.isNetworkAvailable(getActivity())){
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // The spinner is shown for the first load as well, not only after a pull.
        swipeRefreshLayout.setRefreshing(true);

        String url = ApiRequestParams.serverUrl + "/mobitv/channels";
        ApiRequestParams params = new ApiRequestParams(getActivity());
        params.request(url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean succeeded, Object responseBody) {

                // The spinner stops whether the request succeeded or failed.
                swipeRefreshLayout.setRefreshing(false);

                if (succeeded) {
                    // Fresh collections are built, so a refresh replaces earlier data rather than
                    // appending to it.
                    groupNames = new ArrayList<>();
                    channelsByGroup = new HashMap<>();
                    Gson gson = new Gson();
                    // The body is parsed from its string form as a JSON array of Channel; a null
                    // or empty result leaves both collections empty, and rebuildSections then
                    // clears the grid.
                    List<Channel> channels = gson.fromJson(responseBody.toString(), new TypeToken<ArrayList<Channel>>(){}.getType());

                    if(channels!=null && channels.size()>0){
                        for(Channel channel : channels) {

                            String groupName = channel.groupName;
                            ArrayList<Channel> channelsInGroup;
                            // Example: channels in groups A, B, A give groupNames [A, B], with A
                            // holding the first and third channel. A null groupName forms its own
                            // group, since both ArrayList and HashMap accept null.
                            if(!groupNames.contains(channel.groupName)){
                                groupNames.add(groupName);
                                channelsInGroup = new ArrayList<>();
                                channelsByGroup.put(groupName, channelsInGroup);
                            }else{
                                channelsInGroup = channelsByGroup.get(groupName);
                            }
                            channelsInGroup.add(channel);
                        }
                    }

                    rebuildSections();
                }
            }
        });
    }

    /**
     * Removes every section, adds one per name in groupNames order, then redraws the whole list;
     * it needs groupNames and channelsByGroup from a successful load.
     */
    private void rebuildSections() {

        groupAdapter.removeAllSections();

        for (String name : groupNames) {
            ArrayList<Channel> channels = channelsByGroup.get(name);
            ChannelGroupSection section = new ChannelGroupSection(name, channels);
            groupAdapter.addSection(section);
        }

        groupAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView(){

        groupAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setAdapter(groupAdapter);
        // The column count resource is read again in the span lookup, so a header's span always
        // equals the grid width.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.tv_grid_columns));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.tv_grid_spacing)));
        // Example with 3 columns: a group of 4 channels takes a header row, then a row of 3 cells
        // and a row of 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items take a single column; a header spans every column and sits alone on its
                // row.
                if (groupAdapter.getSectionItemViewType(position) != SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) {
                    return 1;
                }
                return getResources().getInteger(R.integer.tv_grid_columns);
            }
        });
    }
}
