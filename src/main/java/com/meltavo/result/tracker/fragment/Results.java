/*
 * Shows a searchable, pull-to-refresh list of result items from ResultViewModel and lets each row
 * open or download its PDF. onCreateView builds the list, a FlexibleResultAdapter and a listener
 * that the adapter calls for the view and download buttons and after each data update. The search
 * box comes from the options menu instead, in onCreateOptionsMenu. onActivityCreated fetches the
 * activity's coordinator layout for snackbars and its shared scroll-up button, which this fragment
 * claims whenever it becomes the visible page. A download first stores its link and file name in
 * fields, so a later permission grant handled in onRequestPermissionsResult can start it.
 */
package com.meltavo.result.tracker.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltavo.result.tracker.FlexibleAdapterListener;
import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.SpeedySmoothScrollLinearLayoutManager;
import com.meltavo.result.tracker.adapter.FlexibleResultAdapter;
import com.meltavo.result.tracker.databinding.FragmentResultBinding;
import com.meltavo.result.tracker.items.ResultItem;
import com.meltavo.result.tracker.network.NetworkState;
import com.meltavo.result.tracker.util.Utils;
import com.meltavo.result.tracker.viewmodel.ResultViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import timber.log.Timber;

public class Results extends Fragment {

    /**
     * Request code matched in onRequestPermissionsResult; results under any other code go to the
     * superclass.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private FragmentResultBinding binding;

    private FlexibleResultAdapter<IFlexible> adapter;
    private FlexibleAdapterListener btnListeners;

    private Snackbar snackbar;
    private CoordinatorLayout cdl;
    private FloatingActionButton fab;
    private Context context;

    private SpeedySmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager;
    private FastScroller fastScroller;

    public static final String KEY_STATE_LAYOUT_MANAGER = "keyStateLayoutManager";
    public static final String KEY_STATE_SEARCH_QUERY = "keyStateSearchQuery";

    private CharSequence searchQuery = null;

    /**
     * Link and file name of the last tapped row, kept between a download request and the
     * permission answer that may follow it.
     */
    private String dlLink, dlName;

    public Results() {
    }

    public static Results newInstance() {
        return new Results();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is taken in onCreate, before onCreateView reads it for the theme check and
        // the layout manager.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_result, container, false);

        // Needed so the framework calls onCreateOptionsMenu, where the search view is set up.
        setHasOptionsMenu(true);

        binding.searchProgressbar.setVisibility(View.GONE);
        binding.tvNoResult.setVisibility(View.GONE);

        int dark_res;
        int light_res;

        // Theme choice 0 gives the app colour on a light disc; any other value gives white on a
        // dark disc.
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

        btnListeners = new FlexibleAdapterListener() {
            @Override
            public void onViewBtnClicked(String viewUrl) {
                // The row supplies only a path, which is appended to the fixed site root to form
                // the full link.
                dlLink = "http://www.mumresults.in" + viewUrl;

                Intent intent  = new Intent(Intent.ACTION_VIEW);
                try {
                    // Asks the system for an app that views PDFs. If none can handle it,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead
                    // of crashing.
                    intent.setDataAndType(Uri.parse(dlLink), "application/pdf");
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e){
                    e.printStackTrace();
                    Toast.makeText(context, "Google drive is not installed.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onDlBtnClicked(String dlUrl) {
                dlLink = "http://www.mumresults.in" + dlUrl;
                // The file name is the text after the last slash: "/x/y/sem5.pdf" gives
                // "sem5.pdf". With no slash, lastIndexOf returns -1, so the whole path becomes the
                // name.
                dlName = dlUrl.substring(dlUrl.lastIndexOf("/") + 1);

                // From Android 6.0, storage access is granted at run time, so the download goes
                // through Utils.askStoragePermission; older versions download at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    Utils.askStoragePermission(getActivity(), dlLink, dlName);
                else
                    Utils.downloadFile(getActivity(), dlLink, dlName);
            }

            @Override
            public void onPostUpdate() {
                // Restore the layout manager's scroll position
                if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_STATE_LAYOUT_MANAGER) != null) {
                    smoothScrollLinearLayoutManager.onRestoreInstanceState(savedInstanceState
                            .getParcelable(KEY_STATE_LAYOUT_MANAGER));
                    savedInstanceState.putParcelable(KEY_STATE_LAYOUT_MANAGER, null);
                }
            }
        };

        // Scoped to this fragment, so the result list and the network state survive view
        // recreation.
        final ResultViewModel resultViewModel = ViewModelProviders.of(this).get(ResultViewModel.class);

        binding.swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resultViewModel.refreshResults();
            }
        });

        // The null list leaves the adapter empty until the result observer delivers items;
        // btnListeners receives the row button clicks.
        adapter = new FlexibleResultAdapter<>(null, btnListeners);
        binding.recyclerView.setAdapter(adapter);

        fastScroller = binding.fastScrollerIncl.fastScroller;
        fastScroller.setMinimumScrollThreshold(70);
        // Connect the FastScroller with the adapter
        adapter.setFastScroller(fastScroller);

        EmptyViewHelper.create(adapter,
                null /* Layout Res or View */,
                binding.emptyViewIncl.emptyView);

        // Error snackbars show only while this page is visible. Every state, shown or not, stops
        // the refresh spinner, and SUCCESS dismisses a leftover error snackbar.
        resultViewModel.getNetworkState().observe(getViewLifecycleOwner(), (NetworkState networkState) -> {

            if (getUserVisibleHint()) {
                switch (networkState) {
                    case DISCONNECTED:
                        snackbar = Utils.showSnackbar(cdl, R.string.check_internet);
                        break;
                    case SERVER_DOWN:
                        snackbar = Utils.showSnackbar(cdl, R.string.server_down, "http://www.mumresults.in");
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

        // observing the resultList from the viewmodel
        resultViewModel.getResultList().observe(getViewLifecycleOwner(), new Observer<List<ResultItem>>() {
            @Override
            public void onChanged(@Nullable List<ResultItem> resultItems) {
                // Only swaps the adapter's data set; the spinner is stopped by the network-state
                // observer, not here.
                getResults(resultItems);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Snackbars and the scroll-up button live in the activity
        cdl = getActivity().findViewById(R.id.main_cdl);
        // The scroll-up button belongs to the activity and is shared with other pages, so it is
        // taken only while this page is the visible one.
        fab = getActivity().findViewById(R.id.fab_up);

        // fab is null before this point, so setUserVisibleHint cannot bind it earlier; this call
        // covers a page that is already visible when its activity is ready.
        if (getUserVisibleHint())
            setFabScrollListener();

        if (savedInstanceState != null) {
            // Restore the saved search query
            searchQuery = savedInstanceState
                    .getCharSequence(KEY_STATE_SEARCH_QUERY, null);
            // Clearing the key after reading means the query is restored only once;
            // onCreateOptionsMenu applies searchQuery and then drops it.
            savedInstanceState.putCharSequence(KEY_STATE_SEARCH_QUERY, null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Save currently selected layout manager's position
        outState.putParcelable(KEY_STATE_LAYOUT_MANAGER,
                smoothScrollLinearLayoutManager.onSaveInstanceState());

        // searchView stays null until the options menu is created, and only an expanded, non-empty
        // search is saved.
        if (searchView != null && !searchView.isIconified() && !searchView.getQuery().toString().isEmpty()) {
            outState.putCharSequence(KEY_STATE_SEARCH_QUERY,
                    searchView.getQuery().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes visible, it rebinds the shared button, replacing any earlier
        // click listener, so a tap scrolls this page's list. fab is still null before
        // onActivityCreated, hence the check.
        if (isVisibleToUser && fab != null)
            setFabScrollListener();
    }

    private void setFabScrollListener() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Smooth scroll to position 0
                smoothScrollLinearLayoutManager.smoothScrollToPosition(binding.recyclerView, null, 0);
            }
        });
    }

    private SearchView searchView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The search view is the action view of the menu's search item, so it exists only after
        // the menu has been inflated.
        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return onQueryTextChange(query);
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (adapter != null) {
                            String newFilter = newText.toLowerCase();
                            if (adapter.hasNewFilter(newFilter)) {
                                adapter.setFilter(newFilter);

                                // After the typed filter is stored, the aliases "mc" and "mca"
                                // overwrite it with "Computer Application", so typing "MCA"
                                // (lower-cased to "mca") filters on that phrase instead. "bsci"
                                // and "bscit" keep the typed text.
                                switch (newFilter) {
                                    case "mc":
                                    case "mca":
                                        adapter.setFilter("Computer Application");
                                        break;
                                    case "bsci":
                                    case "bscit":
                                        break;
                                }

                                // filterItems applies the stored filter after 150 ms, and the log
                                // line then records how many items the adapter currently holds.
                                adapter.filterItems(150);

                                Timber.d("onQueryTextChange: %d", adapter.getCurrentItems().size());
                            }
                            // Refresh is allowed only while no filter is set; clearing the text
                            // re-enables it.
                            binding.swipeToRefresh.setEnabled(!adapter.hasFilter());
                        }
                        return true;
                    }
                });

        // Restores a saved query: it expands the view and sets the text with submit so the
        // listener refilters. It then drops focus to keep the keyboard closed and nulls
        // searchQuery so a later menu rebuild does not reapply it.
        if (searchQuery != null) {
            searchView.setIconified(false);
            searchView.setQuery(searchQuery, true);
            searchView.clearFocus();
            searchQuery = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void getResults(@Nullable List<ResultItem> resultItemFlexibleList) {
        adapter.updateDataSet(resultItemFlexibleList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first grant result is checked. A grant starts the download with the
                // link and name stored by onDlBtnClicked; a denial or an empty result does
                // nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    Utils.downloadFile(getActivity(), dlLink, dlName);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
