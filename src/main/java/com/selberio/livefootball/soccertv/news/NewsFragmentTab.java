/*
 * Builds the news screen's tabs: it fetches the list of category names from the server, creates
 * one NewsFragment per category, and feeds them to a ViewPager whose SlidingTabLayout shows the
 * names as tab titles. Categories and fragments are two parallel lists matched by index, filled
 * together by setupTabs, and the pager adapter reads both. Categories are requested only while the
 * list is still empty, so a recreated view reuses what the fragment already holds.
 */
package com.selberio.livefootball.soccertv.news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.colorlife360.commonLibs.api.ApiRequestParams;
import com.colorlife360.commonLibs.api.ApiResponseHandler;
import com.colorlife360.commonLibs.fragment.BaseFragment;
import com.colorlife360.commonLibs.utils.AppUtils;
import com.colorlife360.commonLibs.view.SlidingTabLayout;
import com.selberio.livefootball.soccertv.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsFragmentTab extends BaseFragment {

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;
    TabPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ab_title)
    TextView tvTitle;
    /**
     * Index i of fragments is the page for categories.get(i); setupTabs rebuilds fragments from
     * categories so the two lists keep the same length.
     */
    private ArrayList<NewsFragment> fragments = new ArrayList<>();
    private ArrayList<String> categories = new ArrayList<>();



    private void loadCategories() {
        if (!AppUtils.checkNetworkOrAlert(getActivity())) {
            return;
        }
        showProgress();
        String url = ApiRequestParams.serverUrl + "/football/news/get-categories";
        new ApiRequestParams(getActivity()).request(url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, Object response) {
                hideProgress();
                // On failure the progress is hidden but categories and tabs are left unchanged.
                if (success) {
                    // A fresh list replaces the old one; a null parse result leaves it empty,
                    // giving zero tabs.
                    categories = new ArrayList<>();
                    String[] array = new Gson().fromJson(response.toString(), String[].class);
                    if (array != null) {
                        categories.addAll(Arrays.asList(array));
                    }
                    setupTabs();
                }
            }
        });
    }

    private void setupTabs() {
        fragments.clear();
        for (String category : categories) {
            NewsFragment fragment = new NewsFragment();
            // The category is set before the pager attaches the fragment, so its onCreateView
            // already has it when it makes the first request.
            fragment.category = category;
            fragments.add(fragment);
        }
        // Notifying the adapter and then reattaching the tab strip makes the strip rebuild its
        // titles from the new categories.
        pagerAdapter.notifyDataSetChanged();
        mSlidingTabs.setViewPager(mViewPager);
    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_videos, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(getString(R.string.news));
        // Pages are child fragments of this screen, so they go through the child fragment manager.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        mSlidingTabs.setTabTitleColor(Color.BLACK);
        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabs.setViewPager(mViewPager);
        mSlidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.colorPrimary));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        mViewPager.setOffscreenPageLimit(0);
        // Only a view created before categories arrive triggers a request; later view creations
        // show the retained lists.
        if (categories == null || categories.isEmpty()) {
            loadCategories();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
