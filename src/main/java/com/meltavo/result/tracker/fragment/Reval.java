/*
 * Shows revaluation results for one chosen year in a filterable list with sticky headers, and lets
 * the user pick that year from a bottom sheet that belongs to the host activity. On start it
 * restores the saved year link, title, selected position and search query, wires up views found in
 * the activity and builds both lists. It then observes the view model: first the list of years,
 * and once that arrives, the results for the current year link. Picking a year or pulling to
 * refresh asks the view model to reload, and the observers push the new data into the adapters.
 * View and download buttons on result rows come back through a listener that opens or saves the
 * linked PDF.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltavo.result.tracker.FlexibleAdapterListener;
import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.activity.MainActivity;
import com.meltavo.result.tracker.adapter.FlexibleResultAdapter;
import com.meltavo.result.tracker.databinding.FragmentRevalBinding;
import com.meltavo.result.tracker.items.RevalItem;
import com.meltavo.result.tracker.items.RevalYearsItem;
import com.meltavo.result.tracker.network.NetworkState;
import com.meltavo.result.tracker.util.Utils;
import com.meltavo.result.tracker.viewmodel.RevalViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Reval extends Fragment implements FastScroller.OnScrollStateChangeListener {
    /**
     * Bundle keys for state kept across recreation; the saved years link, title and position let
     * the same year be reloaded instead of falling back to the first one.
     */
    public static final String KEY_STATE_REVAL_YEARS_LINK = "KeyStataeRevalYearsLink";
    public static final String KEY_STATE_REVAL_YEARS_TITLE = "KeyStateRevalYearsTitle";
    public static final String KEY_STATE_REVAL_YEARS_CLICKED_POSITION = "KeyStateRevalYearsClickedPosition";
    public static final String KEY_STATE_SEARCH_QUERY = "keyStateSearchQuery";

    /**
     * Request code checked in onRequestPermissionsResult so a download can resume after storage
     * permission is granted.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    public static final String KEY_STATE_LAYOUT_MANAGER = "keyStateLayoutManager";
    public static final String KEY_STATE_FLEXIBLE_ADAPTER = "KeyStateFlexibleAdapter";
    RevalViewModel revalViewModel;

    TextView selectYear;
    ProgressBar bottomSheetPbar;
    ImageView bottomSheetArrow;
    RecyclerView bottomSheetRview;

    FlexibleAdapter bsAdapter;
    /**
     * Index of the selected year in the bottom sheet. It starts at 0, the first year, and each
     * click is compared against it so tapping the selected year again does nothing.
     */
    int bsClickedPosition = 0;

    private BottomSheetBehavior sheetBehavior;
    private CoordinatorLayout cdl;

    private Snackbar snackbar;
    private Context context;
    private FloatingActionButton fab;

    SmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager;

    private FlexibleResultAdapter<IFlexible> adapter;

    CharSequence searchQuery = null;
    private FragmentRevalBinding binding;
    private FlexibleAdapterListener btnListeners;
    private SearchView searchView;
    /**
     * Link and file name of the last pressed download, kept so the download can resume once the
     * permission answer arrives.
     */
    private String dlLink;
    private String dlName;
    /**
     * Link and title of the selected year. An empty title means no year was picked or restored, so
     * the first year from the list is used.
     */
    private String revalLink = "";
    private String revalTitle = "";
    /**
     * Backing list handed to the results adapter. It starts empty, and later data arrives through
     * updateDataSet.
     */
    private List<IFlexible> list = new ArrayList<>();


    public static Reval newInstance() {
        return new Reval();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reval, container, false);
        // Requests an options menu so the search action gets wired up in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        binding.searchProgressbar.setVisibility(View.GONE);
        binding.tvNoResult.setVisibility(View.GONE);

        int pbarColor = R.color.edu_color;
        int pbarBgColor = android.R.color.background_light;
        // Any nonzero theme choice swaps in a white spinner on a dark background instead of the
        // app color on a light one.
        if (Utils.getThemeChoice(context) != 0) {
            pbarBgColor = R.color.dark_background_light;
            pbarColor = android.R.color.white;
        }

        binding.swipeToRefresh.setColorSchemeResources(pbarColor);
        binding.swipeToRefresh.setProgressBackgroundColorSchemeResource(pbarBgColor);
        binding.swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Until the years list has loaded, bsAdapter is null and no year link is known, so
                // a pull reloads the years. After that, it reloads the results for the current
                // link.
                if (bsAdapter == null)
                    revalViewModel.refreshRevalYears();
                else
                    revalViewModel.refreshReval(revalLink);
            }
        });
        // Built here, before onActivityCreated, because setupRecyclerView passes it to the results
        // adapter.
        btnListeners = new FlexibleAdapterListener() {
            @Override
            public void onViewBtnClicked(String dlLink) {
                Reval.this.dlLink = dlLink;
                // Click listener for view button
                try {
                    // Hands the link to any app that can view PDFs; if none is installed, the
                    // exception is caught and a toast is shown instead of a crash.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(Reval.this.dlLink), "application/pdf");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Google drive is not installed.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onDlBtnClicked(String dlLink) {
                Reval.this.dlLink = dlLink;

                // Click listener for download button
                // The file name is the last path segment, e.g. "a/b/file.pdf" gives "file.pdf".
                // With no slash, -1 + 1 = 0 and the whole string is used.
                dlName = dlLink.substring(dlLink.lastIndexOf("/") + 1);

                // From Android 6.0 on, storage access is a runtime permission, so the helper asks
                // first; older versions download straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Utils.askStoragePermission(getActivity(), Reval.this.dlLink, dlName);
                } else
                    Utils.downloadFile(getActivity(), Reval.this.dlLink, dlName);
            }

            @Override
            public void onPostUpdate() {
                // Reapplies the saved scroll position after the adapter reports an update. The key
                // is then overwritten with null, so later updates pass null rather than the old
                // position.
                if (savedInstanceState != null && savedInstanceState.containsKey(KEY_STATE_LAYOUT_MANAGER)) {
                    smoothScrollLinearLayoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_STATE_LAYOUT_MANAGER));
                    savedInstanceState.putParcelable(KEY_STATE_LAYOUT_MANAGER, null);
                }

                // A restored search query is put back into the search view, with focus cleared so
                // the keyboard stays down, and re-run on the adapter. The query is cleared only
                // after it has been applied through an existing filter.
                if (searchQuery != null) {
                    if (searchView != null) {
                        searchView.setIconified(false);
                        searchView.setQuery(searchQuery, false);
                        searchView.clearFocus();
                    }
                    if (adapter.hasFilter()) {
                        adapter.setFilter(searchQuery.toString());
                        adapter.filterItems(150L);
                        searchQuery = null;
                    }
                }
            }
        };
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        // Restored before any view setup so getRevalYearsUi reopens the same year and selection.
        // Missing keys fall back to empty strings, position 0 and no query.
        if (savedInstanceState != null) {
            revalLink = savedInstanceState.getString(KEY_STATE_REVAL_YEARS_LINK, "");
            revalTitle = savedInstanceState.getString(KEY_STATE_REVAL_YEARS_TITLE, "");
            bsClickedPosition = savedInstanceState.getInt(KEY_STATE_REVAL_YEARS_CLICKED_POSITION, 0);
            searchQuery = savedInstanceState.getCharSequence(KEY_STATE_SEARCH_QUERY, null);
        }

        // Must run first: the fab listener, the bottom sheet setup and the network observer all
        // use views found here.
        setupActivityViews();
        // Opened on this page, e.g. from a notification, the shared button is taken at once.
        if (getUserVisibleHint())
            setFabScrollListener();
        setupRecyclerView(savedInstanceState);
        setupBottomSheet();
        bottomSheetArrow.setVisibility(View.INVISIBLE);
        bottomSheetPbar.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so the view model and the data it has loaded outlive a
        // configuration change.
        revalViewModel = ViewModelProviders.of(this).get(RevalViewModel.class);

        // Messages appear only while this page is visible, but the refresh spinner is stopped on
        // every state.
        revalViewModel.getNetworkState().observe(getViewLifecycleOwner(), new Observer<NetworkState>() {
            @Override
            public void onChanged(NetworkState networkState) {
                if (getUserVisibleHint()) {
                    switch (networkState) {
                        case SUCCESS:
                            if (snackbar != null && snackbar.isShown())
                                snackbar.dismiss();
                            break;
                        case SERVER_DOWN:
                            snackbar = Utils.showSnackbar(cdl, R.string.server_down,
                                    "https://old.mu.ac.in/university-news/results-of-revaluation-cases/");
                            break;
                        case UNKNOWN:
                            snackbar = Utils.showSnackbar(cdl, R.string.unknown_error);
                            break;
                        // Without a connection the years list cannot load, so the sheet's spinner
                        // is hidden and the header shows an error.
                        case DISCONNECTED:
                            snackbar = Utils.showSnackbar(cdl, R.string.check_internet);
                            bottomSheetPbar.setVisibility(View.GONE);
                            selectYear.setText("Error");
                            break;
                    }
                }
                binding.swipeToRefresh.setRefreshing(false);
            }
        });
        // Starts the chain: years first, then the results for the selected link.
        getRevalYearsUi();

    }

    private void setupRecyclerView(Bundle savedInstanceState) {
        // Kept in a field because the fab scroll and the save and restore of the scroll position
        // all go through this layout manager.
        smoothScrollLinearLayoutManager = new SmoothScrollLinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(smoothScrollLinearLayoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new FlexibleItemDecoration(context)
                .withBottomEdge(true).addItemViewType(R.layout.reval_group_row).withOffset(1));
        // Items start expanded with their headers shown, and headers stick to the top while the
        // list scrolls.
        adapter = new FlexibleResultAdapter<>(list, btnListeners, true);
        adapter.expandItemsAtStartUp()
                .setDisplayHeadersAtStartUp(true)
                .setStickyHeaders(true)
                .setStickyHeaderElevation(8);
        binding.recyclerView.setAdapter(adapter);

        final FastScroller fastScroller = binding.fastScrollerIncl.fastScroller;
        fastScroller.setMinimumScrollThreshold(70);
        adapter.setFastScroller(fastScroller);
        // The helper shows the empty view whenever the adapter holds no items; no separate view is
        // given for an empty filter result.
        EmptyViewHelper.create(adapter, null, binding.emptyViewIncl.emptyView);

    }

    private void setupActivityViews() {
        // These views live in the host activity's layout, not in this fragment, so they are looked
        // up through getActivity() and are shared with other pages.
        fab = getActivity().findViewById(R.id.fab_up);
        cdl = getActivity().findViewById(R.id.main_cdl);
        selectYear = getActivity().findViewById(R.id.bottom_sheet_select_year);
        bottomSheetPbar = getActivity().findViewById(R.id.bottom_sheet_pbar);
        bottomSheetArrow = getActivity().findViewById(R.id.bottom_sheet_select_year_arrow);
        bottomSheetRview = getActivity().findViewById(R.id.bottom_sheet_rview);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            selectYear.setElevation(8.0f);
        selectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBottomSheet();
            }
        });
        bottomSheetArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow forwards to the title's click, so both toggle the sheet the same way.
                selectYear.performClick();
            }
        });
    }

    private void setupBottomSheet() {
        bottomSheetRview.setLayoutManager(new LinearLayoutManager(context));
        bottomSheetRview.setHasFixedSize(true);

        FlexibleItemDecoration decoration = new FlexibleItemDecoration(context).withOffset(2);
        bottomSheetRview.addItemDecoration(decoration);
        // The behavior comes from MainActivity, so this cast requires that host. Setting the
        // callback replaces any callback set earlier.
        sheetBehavior = ((MainActivity) getActivity()).getBehavior();
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Turns the arrow as the sheet slides: an offset of 0 when collapsed gives 0
                // degrees, and 1 when expanded gives 180, so the arrow points the other way once
                // the sheet is open.
                bottomSheetArrow.setRotation(slideOffset * 180);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // fab is null until setupActivityViews runs; a page that is already visible at that point
        // takes the button in onActivityCreated instead.
        if (isVisibleToUser && fab != null)
            setFabScrollListener();
    }

    private void getRevalYearsUi() {
        // The spinner runs until results arrive or a network state is reported.
        binding.swipeToRefresh.setRefreshing(true);
        revalViewModel.getRevalYearsList().observe(getViewLifecycleOwner(), new Observer<List<RevalYearsItem>>() {
            @Override
            public void onChanged(@Nullable final List<RevalYearsItem> revalYearsItems) {
                bottomSheetPbar.setVisibility(View.GONE);
                bottomSheetArrow.setVisibility(View.VISIBLE);

                // With no years there is nothing to select, so the sheet stays empty, although the
                // arrow has already been shown above.
                if (revalYearsItems == null || revalYearsItems.isEmpty())
                    return;

                RevalYearsItem revalYearsItem = revalYearsItems.get(0);
                // A saved title means a year was picked before recreation, so its saved link and
                // title are kept; otherwise the first year is used as the default.
                if (revalTitle.isEmpty())
                    revalLink = revalYearsItem.getLink();
                if (!revalTitle.isEmpty())
                    selectYear.setText(revalTitle);
                else
                    selectYear.setText(revalYearsItem.getName());

                bsAdapter = new FlexibleAdapter<>(revalYearsItems, new FlexibleAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position) {
                        // A new year is selected, shown in the header, stored for the next save,
                        // reloaded and the sheet closed; tapping the current year skips all of
                        // this.
                        if (bsClickedPosition != position) {
                            binding.swipeToRefresh.setRefreshing(true);
                            bsAdapter.toggleSelection(position);
                            RevalYearsItem revalYearsItem = revalYearsItems.get(position);

                            selectYear.setText(revalYearsItem.getName());

                            revalLink = revalYearsItem.getLink();
                            revalTitle = revalYearsItem.getName();

                            revalViewModel.refreshReval(revalLink);
                            bsClickedPosition = position;
                            toggleBottomSheet();
                        }
                        return true;
                    }
                });
                // SINGLE mode keeps exactly one year selected. Toggling bsClickedPosition marks
                // the saved year, for example position 2 after a rotation.
                bsAdapter.setMode(SelectableAdapter.Mode.SINGLE);
                bottomSheetRview.setAdapter(bsAdapter);
                bsAdapter.toggleSelection(bsClickedPosition);

                // Results for the link chosen above feed the main list.
                revalViewModel.getRevalList(revalLink).observe(getViewLifecycleOwner(), new Observer<List<RevalItem>>() {
                    @Override
                    public void onChanged(@Nullable final List<RevalItem> revalItems) {
                        getRevalResultsExpanded(revalItems);
                    }
                });

            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_STATE_REVAL_YEARS_LINK, revalLink);
        outState.putString(KEY_STATE_REVAL_YEARS_TITLE, revalTitle);
        outState.putInt(KEY_STATE_REVAL_YEARS_CLICKED_POSITION, bsClickedPosition);

        // The scroll position, and a search query only when the search view is open and non-empty,
        // are saved so onPostUpdate can restore them after the data reloads.
        outState.putParcelable(KEY_STATE_LAYOUT_MANAGER, smoothScrollLinearLayoutManager.onSaveInstanceState());
        if (searchView != null && !searchView.isIconified() && !searchView.getQuery().toString().isEmpty())
            outState.putString(KEY_STATE_SEARCH_QUERY, searchView.getQuery().toString());

        super.onSaveInstanceState(outState);
        // The adapter writes its own state into the same bundle, after the fragment's state.
        if (adapter != null)
            adapter.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // adapter is built in onActivityCreated, which runs before this callback, so it is
            // normally set by now.
            if (adapter != null)
                adapter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        // Removes the width cap so the open search view can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        SearchView.OnQueryTextListener textListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting filters the same way as typing.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // The query is lowercased, and the adapter refilters only when it differs from
                    // the current filter, after a 150 ms delay. Pull-to-refresh stays off while
                    // any filter is set.
                    String queryLower = newText.toLowerCase();
                    if (adapter.hasNewFilter(queryLower)) {
                        adapter.setFilter(queryLower);
                        adapter.filterItems(150L);
                        Timber.i("adapter.getCurrentItems().size(): %d", adapter.getCurrentItems().size());
                    }
                    binding.swipeToRefresh.setEnabled(!adapter.hasFilter());
                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(textListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    private void getRevalResultsExpanded(List<RevalItem> revalItemList) {
        // An empty result shows the message and clears the previous year's items.
        if (revalItemList.size() == 0) {
            binding.tvNoResult.setVisibility(View.VISIBLE);
            binding.tvNoResult.setText("No \nresults \nto \ndisplay");
        } else {
            binding.tvNoResult.setVisibility(View.GONE);
        }
        // Replaces the whole data set and animates the change.
        adapter.updateDataSet(revalItemList, true);

        binding.swipeToRefresh.setRefreshing(false);
    }


    private void setFabScrollListener() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smoothly scrolls the results list back to the first item.
                smoothScrollLinearLayoutManager.smoothScrollToPosition(binding.recyclerView, null, 0);
            }
        });
    }

    public void toggleBottomSheet() {
        // Any state other than expanded, such as collapsed or mid-drag, opens the sheet; only an
        // open sheet is collapsed.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        else
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Resumes the download saved by the last button press once the first permission in
                // the answer is granted. A denial or an empty result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Utils.downloadFile(getActivity(), dlLink, dlName);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onFastScrollerStateChange(boolean scrolling) {
        //NOOP
    }
}
