/*
 * Lists upcoming matches under date headers. loadSchedules requests a page from the server, parses
 * it into Match objects and appends each to a shared items list, preceded by a header string when
 * that date is new. ScheduleAdapter renders the list with two row types, styling each match by its
 * playing and hot flags and toggling an in-memory reminder set. Tapping a match may show an
 * interstitial first and then opens PlayLiveActivity with it. Pull-to-refresh reloads page 1,
 * which replaces the list.
 */
package com.selberio.livefootball.soccertv.schedules;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.bumptech.glide.Glide;
import com.colorlife360.commonLibs.ads.AdCallback;
import com.colorlife360.commonLibs.ads.AdManager;
import com.colorlife360.commonLibs.api.ApiRequestParams;
import com.colorlife360.commonLibs.api.ApiResponseHandler;
import com.colorlife360.commonLibs.fragment.BaseFragment;
import com.colorlife360.commonLibs.utils.AppUtils;
import com.colorlife360.commonLibs.utils.EndlessScrollListener;
import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.model.Match;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SchedulesFragment extends BaseFragment {

    @BindView(R.id.listView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.spLeagues)
    Spinner mSpinner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ab_title)
    TextView tvTitle;
    private ScheduleAdapter adapter;
    /**
     * Holds String date headers and Match rows in display order; the adapter tells them apart by
     * type.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Paging state: hasMore turns false when a page has fewer than 25 matches, currentPage holds
     * the last page loaded, and loading is true while a request is in flight.
     */
    private boolean hasMore = true;
    private int currentPage;
    private boolean loading;
    /**
     * Ids of matches whose reminder is switched on, kept only in memory.
     */
    private Set<String> alarmMatchIds;
    private AdManager adHelper;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_shedules, container, false);
        ButterKnife.bind(this, v);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ScheduleAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
            }
        });
        // A pull reloads page 1, which clears items before the new results are added.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSchedules(1);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        tvTitle.setText(getString(R.string.schedules));
        // Initial load; loadSchedules turns on the swipe spinner itself.
        loadSchedules(1);
        return v;
    }

    /**
     * Passes the match as a Serializable extra under "match", the key PlayLiveActivity.onCreate
     * reads.
     */
    private void openMatch(Match item) {
        Intent intent = new Intent(getActivity(), PlayLiveActivity.class);
        intent.putExtra("match", item);
        startActivity(intent);
    }

    /**
     * Holder for one match row; ButterKnife fills its fields from item_schedule_v2.
     */
    class VHSchedule extends RecyclerView.ViewHolder {
        @BindView(R.id.homeTeamLogo)
        public ImageView homeTeamLogo;
        @BindView(R.id.homeTeamName)
        public TextView homeTeamName;
        @BindView(R.id.awayTeamLogo)
        public ImageView awayTeamLogo;
        @BindView(R.id.awayTeamName)
        public TextView awayTeamName;
        @BindView(R.id.kickoffTime)
        public TextView kickOffTime;
        @BindView(R.id.leagueName)
        public TextView leagueName;
        @BindView(R.id.btnAlarm)
        public ImageView btnAlarm;
        @BindView(R.id.btnLive)
        public View btnLive;

        public VHSchedule(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns 0 for a Match and 1 for anything else, which in items is a date header string;
         * onCreateViewHolder inflates the matching layout for each.
         */
        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof Match)
                return 0;
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new VHTimeStamp(LayoutInflater.from(getActivity()).inflate(R.layout.item_timestamp, parent, false));
            }
            return new VHSchedule(LayoutInflater.from(getActivity()).inflate(R.layout.item_schedule_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header rows show the stored string itself, as produced by formatRelativeDate in
            // loadSchedules.
            if (holder instanceof VHTimeStamp) {
                VHTimeStamp vhTimeStamp = (VHTimeStamp) holder;
                String date = items.get(position).toString();
                vhTimeStamp.tvTime.setText(date);
                return;
            }
            VHSchedule vh = (VHSchedule) holder;
            final Match match = (Match) items.get(position);
            vh.leagueName.setText(match.league);

            // Logo load errors are swallowed so the rest of the row still binds.
            try {
                Glide.with(getActivity()).load(match.homeLogo).into(vh.homeTeamLogo);
                Glide.with(getActivity()).load(match.awayLogo).into(vh.awayTeamLogo);
            } catch (Exception e) {
            }

            vh.homeTeamName.setText(match.homeTeam);
            vh.awayTeamName.setText(match.awayTeam);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows flagged reviewed ignore taps. Otherwise a true return means an ad is
                    // showing and the match opens from onAdClosed; false opens it at once.
                    if (match.reviewed)
                        return;

                    if (!adHelper.showInterstitialOnClick(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            openMatch(match);
                        }
                    })) {
                        openMatch(match);
                    }
                }
            });

            // Each property is set in both branches because holders are recycled, and a row must
            // not keep the colours, fonts or visibility of the match bound to it before.
            if (match.playing){
                vh.btnAlarm.setVisibility(View.GONE);
                vh.btnLive.setVisibility(View.VISIBLE);
            } else {
                vh.btnAlarm.setVisibility(View.VISIBLE);
                vh.btnLive.setVisibility(View.GONE);
            }
            vh.kickOffTime.setText(match.getFormattedTime());
            if (match.playing) {
                vh.kickOffTime.setTextColor(Color.RED);
                // Overrides the GONE set above, so a playing row's alarm keeps its space but is
                // hidden while the live button shows.
                vh.btnAlarm.setVisibility(View.INVISIBLE);

                vh.homeTeamName.setTextColor(Color.RED);
                vh.awayTeamName.setTextColor(Color.RED);
            } else {
                // Kickoff time uses the primary colour for hot matches and grey otherwise; team
                // names are always grey here.
                vh.kickOffTime.setTextColor(
                        match.hot ?
                                getResources().getColor(R.color.colorPrimary)
                                :
                                Color.parseColor("#696969")
                );
                vh.homeTeamName.setTextColor(Color.parseColor("#696969"));
                vh.awayTeamName.setTextColor(Color.parseColor("#696969"));
                vh.btnAlarm.setVisibility(View.VISIBLE);
            }

            if (match.hot) {
                vh.homeTeamName.setTypeface(Typeface.DEFAULT_BOLD);
                vh.awayTeamName.setTypeface(Typeface.DEFAULT_BOLD);
                vh.kickOffTime.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                vh.homeTeamName.setTypeface(Typeface.DEFAULT);
                vh.awayTeamName.setTypeface(Typeface.DEFAULT);
                vh.kickOffTime.setTypeface(Typeface.DEFAULT);
            }
            // The alarm set is in memory only. It is created in onCreate, so it must run before
            // any row binds, and each new fragment instance starts empty.
            if (alarmMatchIds.contains(match.matchId)) {
                vh.btnAlarm.setImageResource(R.drawable.icon_alarm_on);
            } else {
                vh.btnAlarm.setImageResource(R.drawable.icon_alarm);
            }
            // Tapping toggles the id in the set, with a toast only when a reminder is added.
            // notifyDataSetChanged rebinds every row so the icon updates.
            vh.btnAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alarmMatchIds.contains(match.matchId))
                        alarmMatchIds.remove(match.matchId);
                    else {
                        Toast.makeText(getActivity(), SchedulesFragment.this.getString(R.string.reminder_match), Toast.LENGTH_SHORT).show();
                        alarmMatchIds.add(match.matchId);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void loadSchedules(int page) {
        // When offline, an alert is shown and a spinner that a pull started stops.
        if (!AppUtils.checkNetworkOrAlert(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The spinner shows for every load, not only pulls, and stops in the response handler.
        swipeRefreshLayout.setRefreshing(true);
        String url = ApiRequestParams.serverUrl + "/football/upcoming";
        RequestParams params = new RequestParams();
        // The page number travels as a request parameter.
        params.put("page", page);
        loading = true;
        new ApiRequestParams(getActivity()).request(url, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, Object response) {
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                if (success) {
                    // Page 1 replaces the list and resets hasMore; other pages append.
                    if (page == 1) {
                        items.clear();
                        hasMore = true;
                    }
                    // Match dates in the response are parsed with this pattern.
                    Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy HH:mm:ss.Z").create();
                    List<Match> schedules = gson.fromJson((String) response, new TypeToken<ArrayList<Match>>() {
                    }.getType());
                    if (schedules != null) {
                        // A short page marks the end: 10 matches sets hasMore to false, while 25
                        // leaves it unchanged.
                        if (schedules.size() < 25)
                            hasMore = false;
                        currentPage = page;
                        // Insert a date header before the first match of each day
                        for (Match match : schedules) {
                            // A header is added only if no equal string is already anywhere in
                            // items, so matches on days A, A, B become header A, match, match,
                            // header B, match, and a later match whose date string is already
                            // present is appended with no new header.
                            String insertDate = AppUtils.formatRelativeDate(match.time.getTime());
                            if (!items.contains(insertDate)) {
                                items.add(insertDate);
                            }
                            items.add(match);
                        }
                    }
                    // Also runs when parsing yields null, redrawing whatever items hold.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so both objects exist before the adapter binds a row
        // or any tap arrives.
        alarmMatchIds = new HashSet<>();
        adHelper = new AdManager(getActivity());
    }

    @OnClick(R.id.btnMenu)
    void menuClick(View v) {
        // Requires the host activity to be MainActivity, since the cast fails otherwise; the
        // drawer opens from the left edge.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.drawerLayout.openDrawer(Gravity.LEFT);
    }

}
