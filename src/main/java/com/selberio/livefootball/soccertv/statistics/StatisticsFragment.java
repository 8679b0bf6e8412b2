/*
 * Shows a league standings table. On view creation it sets up an empty table and asks the server
 * for statistics. When the reply arrives, it fills a league spinner, and picking a league swaps in
 * that league's team list and redraws the table. The reply carries an array of league names plus a
 * map from league name to team rows, kept in leagues and standingsByLeague. A spinner position
 * indexes leagues, and that name is the key into the map. The adapter reads standings directly and
 * puts one header row above the teams, so table row i shows team i-1.
 */
package com.selberio.livefootball.soccertv.statistics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.colorlife360.commonLibs.fragment.BaseFragment;
import com.colorlife360.commonLibs.api.ApiRequestParams;
import com.colorlife360.commonLibs.api.ApiResponseHandler;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.model.TeamStanding;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.spLeagues)
    Spinner mSpinner;
    @BindView(R.id.ab_title)
    public TextView tvTitle;

    /**
     * Created in onCreateView before the request starts, so the selection listener always has an
     * adapter to refresh.
     */
    private StatisticsAdapter adapter;

    /**
     * Spinner positions index this array, and its entries are the keys looked up in
     * standingsByLeague.
     */
    private String[] leagues;
    /**
     * Starts empty so the table can draw just its header before any reply arrives. Each league
     * selection replaces the list rather than adding to it.
     */
    private ArrayList<TeamStanding> standings = new ArrayList<>();
    /**
     * Keeps each league's rows in the order the server sent them; that order is the order shown,
     * and it sets the number in the # column.
     */
    private HashMap<String, List<TeamStanding>> standingsByLeague;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false only uses container for layout parameters; the returned view is attached
        // by the fragment host, not here.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fg_statistics, container, false);
        // Must run before the lines below, which use mRecyclerView and tvTitle.
        ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StatisticsAdapter();
        mRecyclerView.setAdapter(adapter);

        // The request is asynchronous, so the title is set and the view returned long before the
        // reply fills the spinner.
        loadStatistics();
        tvTitle.setText(getString(R.string.statistics));

        return v;
    }

    private void loadStatistics() {
        // Whether the request succeeds or not, the callback hides this progress indicator again.
        showProgress();
        String loadUrl = ApiRequestParams.serverUrl + "/match/get-statistics";
        ApiRequestParams requestParams = new ApiRequestParams(getContext());
        requestParams.request(loadUrl, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, Object response) {
                if (success) {
                    try {
                        Gson gson = new Gson();
                        // The reply is turned back into text and re-parsed as a JSON object that
                        // must hold a "leagues" array and a "data" object.
                        JsonObject responseData = gson.fromJson(response.toString(), JsonObject.class);

                        leagues = gson.fromJson(responseData.getAsJsonArray("leagues"), String[].class);

                        // The TypeToken keeps the generic type, so Gson builds
                        // ArrayList<TeamStanding> values instead of plain maps; the cast in
                        // onItemSelected relies on this.
                        Type type = new TypeToken<HashMap<String, ArrayList<TeamStanding>>>() {
                        }.getType();
                        standingsByLeague = gson.fromJson(responseData.getAsJsonObject("data"), type);

                        // Runs only after both leagues and standingsByLeague are filled, because
                        // the spinner's adapter and listener read them.
                        setupSpinner();
                        // Starts on the first league, so a table is shown without any user action.
                        mSpinner.setSelection(0);

                    } catch (Exception ignored) {

                    }
                }
                // Sits outside the success branch, so a failed or unparseable reply still ends the
                // progress display.
                hideProgress();
            }
        });

    }

    private void setupSpinner() {
        // spinner_item draws the closed spinner, while the override below draws each open list
        // entry from spinner_dropdown_item.
        mSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, leagues) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                String name = leagues[position];
                // A recycled convertView is reused as is, and only its text is replaced; a new one
                // is inflated only when none is offered.
                if (convertView == null)
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.spinner_dropdown_item, null);
                TextView item = (TextView) convertView;
                item.setText(name);

                return convertView;
            }
        });

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking position 2 takes leagues[2] and shows the rows stored under
                // that name.
                String leagueName = leagues[position];
                standings = (ArrayList<TeamStanding>) standingsByLeague.get(leagueName);
                // Redraws the whole table. The row count becomes the new league's team count plus
                // the header.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * One holder type serves both the header row and the team rows; onBindViewHolder decides which
     * one to show by position.
     */
    class StatisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTeam)
        public TextView tvTeam;
        @BindView(R.id.tvNo)
        public TextView tvNo;
        @BindView(R.id.tvGP)
        public TextView tvGP;
        @BindView(R.id.tvWins)
        public TextView tvWins;
        @BindView(R.id.tvDraws)
        public TextView tvDraws;
        @BindView(R.id.tvLoses)
        public TextView tvLoses;
        @BindView(R.id.tvPoints)
        public TextView tvPoints;
        @BindView(R.id.tvGoalsFor)
        public TextView tvGoalsFor;
        @BindView(R.id.tvGoalAgainst)
        public TextView tvGoalAgainst;
        @BindView(R.id.tvGoalsDiff)
        public TextView tvGoalsDiff;

        public StatisticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class StatisticsAdapter extends RecyclerView.Adapter {
        /**
         * The extra row is the header. For example, a league of 20 teams gives 21 rows, numbered 0
         * to 20.
         */
        @Override
        public int getItemCount() {
            //extra row
            return standings.size() + 1;
        }

        /**
         * viewType is ignored because the header and team rows share the item_statistics layout.
         */
        @Override
        public StatisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StatisticsViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_statistics, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StatisticsViewHolder vh = (StatisticsViewHolder) holder;

            // Holders are recycled between the header and team rows, so both branches set the
            // background color. Without this, a reused header could stay grey on a team row.
            if (position == 0) {
                //header
                vh.itemView.setBackgroundColor(Color.LTGRAY);
                vh.tvNo.setText("#");
                vh.tvTeam.setText("Team");
                vh.tvGP.setText("GP");
                vh.tvWins.setText("W");
                vh.tvDraws.setText("D");
                vh.tvLoses.setText("L");
                vh.tvGoalsFor.setText("F");
                vh.tvGoalAgainst.setText("A");
                vh.tvGoalsDiff.setText("G");
                vh.tvPoints.setText("P");
                return;
            } else {    //data
                vh.itemView.setBackgroundColor(Color.WHITE);
            }

            // Shifts past the header. For example, row 1 reads standings[0] and shows "1" in the #
            // column.
            TeamStanding team = standings.get(position - 1);
            vh.tvNo.setText(String.valueOf(position));
            vh.tvTeam.setText(team.teamName);
            vh.tvGP.setText(team.matchesPlayed);
            vh.tvWins.setText(team.wins);
            vh.tvDraws.setText(team.draws);
            vh.tvLoses.setText(team.losses);
            vh.tvPoints.setText(team.points);
            vh.tvGoalsFor.setText(team.goalsFor);
            vh.tvGoalAgainst.setText(team.goalsAgainst);
            vh.tvGoalsDiff.setText(team.goalDifference);
            // The first three teams are shown in bold. The else branch resets the typeface, so a
            // recycled holder from those rows doesn't keep bold text further down.
            if (position == 1 || position == 2 || position == 3) {
                vh.tvNo.setTypeface(Typeface.DEFAULT_BOLD);
                vh.tvTeam.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                vh.tvNo.setTypeface(Typeface.DEFAULT);
                vh.tvTeam.setTypeface(Typeface.DEFAULT);
            }


        }

    }
}
