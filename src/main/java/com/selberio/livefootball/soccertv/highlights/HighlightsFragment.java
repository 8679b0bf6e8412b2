/*
 * Shows a paged, pull-to-refresh list of match highlights from the server, grouped under
 * relative-date headers. loadPage requests one page, parses the JSON into Highlight objects and
 * appends them to the shared items list, which mixes date strings and Highlight objects. The
 * adapter reads that list directly and adds one footer row while more pages are expected. Binding
 * the last row starts the next page request, and the loading, hasMore and currentPage fields gate
 * that chain. Tapping a row may first show an interstitial ad, then opens the player screen with
 * that highlight.
 */
package com.selberio.livefootball.soccertv.highlights;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.colorlife360.commonLibs.ads.AdCallback;
import com.colorlife360.commonLibs.ads.AdManager;
import com.colorlife360.commonLibs.fragment.BaseFragment;
import com.colorlife360.commonLibs.network.ApiCallback;
import com.colorlife360.commonLibs.api.ApiRequestParams;
import com.colorlife360.commonLibs.utils.AppUtils;
import com.selberio.livefootball.soccertv.MainActivity;
import com.selberio.livefootball.soccertv.R;
import com.selberio.livefootball.soccertv.schedules.VHTimeStamp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HighlightsFragment extends BaseFragment {


    @BindView(R.id.listView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ab_title)
    TextView tvTitle;
    private HighlightsAdapter adapter;
    /**
     * Holds String date headers and Highlight objects in one list, and the adapter tells the two
     * kinds apart by type. A header is added only the first time its text appears.
     */
    private List<Object> items = new ArrayList<>();


    /**
     * The last page whose response parsed to a non-null list; the next scroll load asks for
     * currentPage + 1.
     */
    private int currentPage;
    /**
     * The footer row view, kept by onCreateViewHolder so showLoadMore and hideLoadMore can toggle
     * it; it is null until a footer has been created.
     */
    private View loadMoreView;
    /**
     * Becomes false once a page comes back as an empty array; getItemCount then drops the footer
     * and binding stops asking for pages.
     */
    private boolean hasMore = true;
    /**
     * Set while a request is pending and cleared when its response arrives; while it is true,
     * binding the last row starts no new page.
     */
    private boolean loading = true;
    /**
     * Counts the page requests. Only the latest one's response is used, so a page still pending
     * when a pull refreshes the list is dropped.
     */
    private int requests;
    /**
     * Created in onCreate, which runs before onCreateView, so the row click handlers can always
     * reach it.
     */
    private AdManager adManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fg_highlights, container, false);
        ButterKnife.bind(this, v);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new HighlightsAdapter();
        mRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter notified before the reload, so old rows
                // vanish at once and page 1 is not appended after them.
                items.clear();
                adapter.notifyDataSetChanged();
                loadPage(1, true);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // Loads only when the list is empty; when this instance's view is recreated with items
        // kept, those rows show again without a request.
        if (items.size() == 0)
            loadPage(1, true);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadPage(final int page, boolean showSpinner) {
        // Without a network nothing is requested: a spinner that a pull started stops, and loading
        // keeps its current value.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (showSpinner)
            swipeRefreshLayout.setRefreshing(true);
        // Page numbers start at 1; for example, after page 2 has loaded, the next scroll load
        // requests page=3.
        String url = ApiRequestParams.serverUrl + "/football/highlight?page=" + page;
        loading = true;
        final int request = ++requests;
        new ApiRequestParams(getActivity()).request(url, new ApiCallback() {
            @Override
            public void onResult(boolean succeed, Object object) {
                if (request != requests)
                    return;
                // The spinner stops whether or not the call succeeded.
                swipeRefreshLayout.setRefreshing(false);
                if (succeed) {
                    // Date fields in the response are parsed with this pattern.
                    Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy HH:mm:ss.Z").create();
                    List<Highlight> highlights = gson.fromJson((String) object, new TypeToken<ArrayList<Highlight>>() {
                    }.getType());

                    // An empty array ends paging. A null result, such as a body of JSON null,
                    // leaves hasMore true and adds nothing.
                    if (highlights != null && highlights.size() == 0)
                        hasMore = false;
                    else
                        hasMore = true;

                    if (highlights != null) {
                        currentPage = page;
                        String dateText;
                        for (Highlight highlight : highlights) {
                            // A highlight without a publishDate is skipped and never listed.
                            if (highlight.publishDate != null) {
                                // Items are grouped under a date header string
                                dateText = AppUtils.formatRelativeDate(highlight.publishDate.getTime());
                                // contains compares strings by equals, so each header text is
                                // added once even across pages; a second page that starts on the
                                // same day adds no new header.
                                if (!items.contains(dateText))
                                    items.add(dateText);
                                items.add(highlight);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // loading is cleared on failure too, so a later bind of the last row can request
                // the page again.
                loading = false;
                hideLoadMore();
            }
        });
    }

    private void openPlayer(final Highlight highlight) {
        Intent i = new Intent(getActivity(), PlayHighlightActivity.class);
        // The player screen reads the highlight back under the key match.
        i.putExtra("match", highlight);
        startActivity(i);
    }

    @OnClick(R.id.btnMenu)
    void menuClick(View v){
        ((MainActivity) getActivity()).drawerLayout.openDrawer(Gravity.LEFT);
    }

    public class HighlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 0: highlight, 1: date header, 2: load-more footer
        @Override
        public int getItemViewType(int position) {
            // Position items.size() exists only when getItemCount adds the footer; with 5 items,
            // position 5 is the footer and positions 0 to 4 index into items.
            if (position > 0 && position == items.size()) {
                return 2;
            } else if (items.get(position) instanceof Highlight)
                return 0;
            else
                return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 1) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_timestamp, parent, false);
                return new VHTimeStamp(itemView);
            } else if (viewType == 2) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_load_more, parent, false);
                // A newly made footer replaces the kept reference.
                loadMoreView = itemView;
                return new LoadMoreViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_highlight_v3, parent, false);
                return new VHHighlight(itemView);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VHTimeStamp) {
                VHTimeStamp vhTimeStamp = (VHTimeStamp) holder;
                // Header rows hold the String itself, so toString returns the date text.
                String date = items.get(position).toString();
                vhTimeStamp.tvTime.setText(date);
            } else if (holder instanceof VHHighlight) {
                final Highlight item = (Highlight) items.get(position);
                VHHighlight vhHighlight = ((VHHighlight) holder);
                vhHighlight.tvTitle.setText(item.title);

                // Hot highlights show their title in bold.
                vhHighlight.tvTitle.setTypeface(item.hot ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                vhHighlight.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When this call returns false, the player opens at once; otherwise it
                        // opens from onAdClosed.
                        if(!adManager.showInterstitialOnClick(new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                openPlayer(item);
                            }
                        }))
                            openPlayer(item);
                    }
                });
            }

            // Reaching the last item triggers loading of the next page
            if (position == items.size() - 1 && !loading && hasMore) {
                showLoadMore();
                loadPage(currentPage + 1, false);
            }

        }

        @Override
        public int getItemCount() {
            // The footer counts only while more pages are expected and something is listed, so an
            // empty list shows no footer.
            if (hasMore && items.size() > 0) {
                return items.size() + 1;
            }
            return items.size();
        }
    }

    private void showLoadMore() {
        // No footer exists until the adapter creates one, so both toggles do nothing before then.
        if (loadMoreView != null)
            loadMoreView.setVisibility(View.VISIBLE);
    }

    private void hideLoadMore() {
        if (loadMoreView != null)
            loadMoreView.setVisibility(View.GONE);
    }

    /**
     * Holder for a highlight row; ButterKnife.bind in the constructor fills its fields from the
     * row view.
     */
    class VHHighlight extends RecyclerView.ViewHolder {
        @BindView(R.id.awayTeamName)
        public TextView awayTeamName;
        @BindView(R.id.homeTeamLogo)
        public ImageView homeTeamLogo;
        @BindView(R.id.awayTeamLogo)
        public ImageView awayTeamLogo;
        @BindView(R.id.imgThumbnail)
        public ImageView imgThumbnail;
        @BindView(R.id.tvScores)
        public TextView tvScores;
        @BindView(R.id.leagueName)
        public TextView tvLeagueName;
        @BindView(R.id.homeTeamName)
        public TextView homeTeamName;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        public VHHighlight(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
