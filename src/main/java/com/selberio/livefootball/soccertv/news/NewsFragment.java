/*
 * Shows one category of news as a pull-to-refresh, endlessly scrolling list fetched page by page
 * from the server. loadNews requests a page, parses the JSON into NewsItem objects and appends
 * them to newsList, which the inner NewsAdapter reads directly; the hasMore, loading and page
 * fields coordinate the scroll listener and refresh handler so one next page is requested at a
 * time. Tapping a row may first show an interstitial ad, then opens NewsActivity with the chosen
 * item.
 */
package com.selberio.livefootball.soccertv.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    /**
     * Set by the owning tab screen before the fragment is shown; it is inserted into every request
     * URL.
     */
    public String category;
    ArrayList<NewsItem> newsList;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private NewsAdapter adapter;
    /**
     * hasMore turns false when a page comes back empty and stops further scroll loads; loading is
     * true while a request is in flight; page is the last page successfully appended.
     */
    private boolean hasMore = true;
    private boolean loading = false;
    private int page = 0;
    private MainActivity mainActivity;
    private AdManager adManager;

    /**
     * The list and adapter belong to the fragment instance, so items survive a view recreation and
     * the new RecyclerView just reattaches the same adapter.
     */
    public NewsFragment() {
        newsList = new ArrayList<>();
        adapter = new NewsAdapter();

    }

    private void openNewsDetail(NewsItem item) {
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        intent.putExtra("post", item);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        listView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore() {
                // Skipping while a request is running keeps a burst of scroll events from
                // requesting the same next page twice.
                if (!hasMore || loading) {
                    return;
                }
                loadNews(category, page + 1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the shown rows and resets paging before asking for page 1 again, so stale
                // rows vanish at once and endless scrolling is re-enabled.
                newsList.clear();
                adapter.notifyDataSetChanged();
                hasMore = true;
                page = 0;
                loadNews(category, 1);
            }
        });
        // Each time the view is created the first page is fetched again; its response clears
        // newsList before adding, so old items are replaced rather than duplicated.
        loadNews(category, 1);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the AdManager exists before any row can be
        // clicked.
        mainActivity = (MainActivity) getActivity();
        adManager = new AdManager(getActivity());
    }


    class NewsAdapter extends RecyclerView.Adapter {

        public NewsAdapter() {
        }


        @Override
        public int getItemCount() {
            return newsList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createNewsHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindNewsHolder((NewsHolder) holder, position);
        }

        public void bindNewsHolder(NewsHolder holder, int position) {
            final NewsItem item = newsList.get(position);
            // Rows with no thumbnail URL hide the image view; both branches set visibility because
            // recycled holders carry the previous row's state.
            if (item.thumbnailUrl != null) {
                holder.newsThumbnail.setVisibility(View.VISIBLE);
                try {
                    Glide.with(getActivity()).load(item.thumbnailUrl).into(holder.newsThumbnail);
                } catch (Exception e) {
                }
            } else {
                holder.newsThumbnail.setVisibility(View.GONE);
            }
            holder.newsTitle.setText(item.title);
            // A description that is null or only whitespace hides its view, e.g. "  " trims to
            // length 0.
            if (item.description != null && item.description.trim().length() != 0) {
                holder.newsDesc.setVisibility(View.VISIBLE);
                holder.newsDesc.setText(item.description);
            } else {
                holder.newsDesc.setVisibility(View.GONE);
            }
            holder.postedTime.setText(item.date);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad call reports whether an interstitial was shown; if so the detail
                    // opens when it closes, otherwise right away, so each tap opens the item once.
                    boolean shown = adManager.showInterstitialAfterClicks(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            openNewsDetail(item);
                        }
                    }, 1);
                    if (!shown) {
                        openNewsDetail(item);
                    }

                }
            });
        }

        public NewsHolder createNewsHolder(ViewGroup parent, int viewType) {
            return new NewsHolder(LayoutInflater.from(getActivity()).inflate(R.layout.news_item_2, null));
        }

    }

    class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.newsTitle)
        TextView newsTitle;
        @BindView(R.id.newsDescription)
        TextView newsDesc;
        @BindView(R.id.newsThumbnail)
        ImageView newsThumbnail;
        @BindView(R.id.newsPostedTime)
        TextView postedTime;
        View rootView;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

    }

    /**
     * The callback reads the page parameter, not the field. Trace: with the field at 2, a scroll
     * calls loadNews(category, 3); a non-empty reply sets the field to 3 and appends; an empty
     * reply sets hasMore to false and leaves the field at 2.
     */
    public void loadNews(String category, int page) {
        if (!AppUtils.checkNetworkOrAlert(getActivity())) {
            // Without a network the spinner is stopped and loading stays false, so a later scroll
            // or refresh can try again.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        String url = ApiRequestParams.serverUrl + "/football/news/get-by-category?category=" + category + "&page=" + page;
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        new ApiRequestParams(getActivity()).request(url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, Object response) {
                // Runs for success and failure alike, so a failed request also releases the
                // loading guard; the page field is untouched then, so the next scroll asks for the
                // same page.
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                if (success) {
                    // A first-page reply replaces the whole list, covering both a refresh and the
                    // initial load.
                    if (page == 1) {
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<NewsItem> list = null;
                    // A body Gson cannot parse leaves list null, which passes both checks below
                    // and changes neither hasMore nor page.
                    try {
                        list = new Gson().fromJson(response.toString(), new TypeToken<List<NewsItem>>() {
                        }.getType());
                    }catch (Exception e){}
                    if (list != null && list.size() == 0) {
                        hasMore = false;
                        return;
                    }
                    if (list != null) {
                        hasMore = true;
                        NewsFragment.this.page = page;
                        newsList.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (page == 1)
                            listView.scrollToPosition(0);
                    }
                }
            }
        });
    }

}
