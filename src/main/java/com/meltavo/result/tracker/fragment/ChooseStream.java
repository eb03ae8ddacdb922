/*
 * Shows a searchable, pull-to-refresh list of stream items fed by ChooseStreamViewModel.
 * onCreateView wires up the list, the search box and the refresh gesture. It then observes two
 * LiveData values: the stream list, which is pushed into the FlexibleAdapter, and the network
 * state, which is turned into snackbars. Snackbars are anchored to the activity's coordinator
 * layout, which onActivityCreated looks up, so that step must run before they can appear. Typed
 * text filters the adapter's items and turns pull-to-refresh off while a filter is active.
 */
package com.meltavo.result.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.SpeedySmoothScrollLinearLayoutManager;
import com.meltavo.result.tracker.databinding.WelcomeSlide2Binding;
import com.meltavo.result.tracker.items.StreamItem;
import com.meltavo.result.tracker.network.NetworkState;
import com.meltavo.result.tracker.util.Utils;
import com.meltavo.result.tracker.viewmodel.ChooseStreamViewModel;
import com.google.android.material.snackbar.Snackbar;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;

import java.util.List;

public class ChooseStream extends Fragment {

    WelcomeSlide2Binding binding;

    private FlexibleAdapter adapter;
    private FastScroller fastScroller;

    private Snackbar snackbar;
    /**
     * Stays null until onActivityCreated finds the activity's coordinator layout; every snackbar
     * in this fragment is anchored to it.
     */
    private CoordinatorLayout cdl = null;
    private Context context;

    private SpeedySmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager;

    public static final String KEY_STATE_LAYOUT_MANAGER = "keyStateLayoutManager";
    public static final String KEY_STATE_SEARCH_QUERY = "keyStateSearchQuery";
    private CharSequence searchQuery = null;

    public ChooseStream() {
    }

    /**
     * Attaches an empty argument bundle, so getArguments() returns that bundle rather than null.
     */
    public static ChooseStream newInstance() {
        Bundle args = new Bundle();
        ChooseStream fragment = new ChooseStream();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.welcome_slide_2, container, false);
        context = getActivity();

        binding.tvNoResult.setVisibility(View.GONE);

        int dark_res;
        int light_res;

        // Theme choice 0 draws the spinner in the app colour on a light disc. Any other value
        // draws a white spinner on a dark disc, so the indicator stays visible in either theme.
        if(Utils.getThemeChoice(context) == 0){
            dark_res = R.color.edu_color;
            light_res = android.R.color.background_light;
        }
        else {
            dark_res = android.R.color.white;
            light_res = R.color.dark_background_light;
        }

        // recyclerview stuff which refreshes on pull of swipetorefresh view
        binding.swipeToRefresh.setColorSchemeResources(dark_res);
        binding.swipeToRefresh.setProgressBackgroundColorSchemeResource(light_res);
        //Show loading animation on start of pull down view
        binding.swipeToRefresh.setRefreshing(true);

        smoothScrollLinearLayoutManager = new SpeedySmoothScrollLinearLayoutManager(context);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(smoothScrollLinearLayoutManager);
        binding.recyclerView.addItemDecoration(
                new FlexibleItemDecoration(context)
                        .withOffset(2)
                        .withDefaultDivider()
                        .withDrawOver(true));

        binding.streamSearch.setMaxWidth(Integer.MAX_VALUE);
        binding.streamSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting runs the same filtering as typing, so pressing search on text already
                // typed changes nothing further.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // The filter is lower-cased, so "Science" and "science" give the same filter.
                    // hasNewFilter skips the work when the text equals the current filter, and
                    // filterItems applies the filter after a 150 ms delay.
                    String newFilter = newText.toLowerCase();
                    if (adapter.hasNewFilter(newFilter)) {
                        adapter.setFilter(newFilter);
                        adapter.filterItems(150);
                    }
                    // Pull-to-refresh is allowed only while no filter is set; clearing the text
                    // turns it back on.
                    binding.swipeToRefresh.setEnabled(!adapter.hasFilter());
                }
                return true;
            }
        });

        // The view model is scoped to this fragment, so it outlives view recreation, and its
        // LiveData hands the latest list and state to the new observers.
        final ChooseStreamViewModel chooseStreamViewModel = ViewModelProviders.of(this).get(ChooseStreamViewModel.class);

        binding.swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                chooseStreamViewModel.refreshStreams();
            }
        });
        // Starts with no items; the stream-list observer fills it.
        adapter = new FlexibleAdapter<>(null);

        binding.recyclerView.setAdapter(adapter);

        /* initialize materialfastscroller */
        fastScroller = binding.fastScrollerIncl.fastScroller;
        fastScroller.setMinimumScrollThreshold(70);
        // Connect the FastScroller with the adapter
        adapter.setFastScroller(fastScroller);
        // Empty view
        EmptyViewHelper.create(adapter,
                null /* LayoutResId or LayoutView */,
                binding.emptyViewIncl.emptyView);

        // Snackbars appear only while this page is the one the user sees, but the spinner stops on
        // every state, including while the page is hidden. SUCCESS dismisses a snackbar left over
        // from an earlier error.
        chooseStreamViewModel.getNetworkState().observe(getViewLifecycleOwner(), (NetworkState networkState) -> {

            if (getUserVisibleHint()) {
                switch (networkState) {
                    case DISCONNECTED:
                        snackbar = Utils.showSnackbar(cdl, R.string.check_internet);
                        break;
                    case SERVER_DOWN:
                        snackbar = Utils.showSnackbar(cdl, R.string.server_down, "http://203.0.113.10/exam/");
                        break;
                    case UNKNOWN:
                        snackbar = Utils.showSnackbar(cdl, R.string.unknown_error);
                        break;
                    case SUCCESS:
                        if (snackbar != null && snackbar.isShown()) {
                            snackbar.dismiss();
                        }
                        break;
                }
            }
            binding.swipeToRefresh.setRefreshing(false);
        });

        // observing the streamList from the viewModel
        chooseStreamViewModel.getStreamList().observe(getViewLifecycleOwner(), new Observer<List<StreamItem>>() {
            @Override
            public void onChanged(@Nullable List<StreamItem> streamItems) {
                // Replaces the adapter's data set and stops the spinner, so either a new list or a
                // network-state change ends the loading animation.
                getStreams(streamItems);
                binding.swipeToRefresh.setRefreshing(false);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Snackbars are shown on the activity's coordinator layout
        if (getActivity() != null)
            cdl = getActivity().findViewById(R.id.main_cdl);

        // Reads the saved query and then clears its key, so the same bundle cannot restore it a
        // second time.
        if (savedInstanceState != null) {
            // Restore the saved search query
            searchQuery = savedInstanceState
                    .getCharSequence(KEY_STATE_SEARCH_QUERY, null);
            savedInstanceState.putCharSequence(KEY_STATE_SEARCH_QUERY, null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Save currently selected layout manager's position
        outState.putParcelable(KEY_STATE_LAYOUT_MANAGER,
                smoothScrollLinearLayoutManager.onSaveInstanceState());

        // The query is saved only when the search view is expanded and non-empty; otherwise the
        // key is absent and reads back as null.
        if (binding.streamSearch != null && !binding.streamSearch.isIconified() && !binding.streamSearch.getQuery().toString().isEmpty()) {
            outState.putCharSequence(KEY_STATE_SEARCH_QUERY,
                    binding.streamSearch.getQuery().toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Hands the list straight to updateDataSet, which swaps in the new items.
     */
    private void getStreams(@Nullable List<StreamItem> streamItems) {
        adapter.updateDataSet(streamItems);
    }
}
