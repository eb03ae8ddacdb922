/*
 * Hosts two tabbed fragments, results at position 0 and revaluations at position 1, in a
 * ViewPager, along with a bottom sheet that is shown only on the second tab. The pager and tabs
 * are built in onCreate only if the latest disclaimer is already agreed. Otherwise a dialog that
 * cannot be dismissed builds them when the user agrees, or finishes the activity when the user
 * refuses. The results and reval fields follow the fragment instances the pager actually shows, so
 * permission results go to whichever tab is current. The menu opens the about screen, shows the
 * disclaimer again, or flips the saved theme choice and recreates the activity.
 */
package com.meltavo.result.tracker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.databinding.ActivityMainBinding;
import com.meltavo.result.tracker.fcm.SharedPrefManager;
import com.meltavo.result.tracker.fragment.Results;
import com.meltavo.result.tracker.fragment.Reval;
import com.meltavo.result.tracker.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Set once, when the class is first loaded in the process. It is not reset for each activity
     * instance or by recreate().
     */
    public static long endTime = System.currentTimeMillis();
    ActivityMainBinding binding;
    BottomSheetBehavior behavior;
    SharedPrefManager sharedPrefManager;
    Results results;
    Reval reval;
    private Context context;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.setTheme(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        context = this;
        setSupportActionBar(binding.toolbar);
        behavior = BottomSheetBehavior.from(binding.bottomSheetIncl.bottomSheet);
        sharedPrefManager = SharedPrefManager.getInstance(context);

        // check if user agreed to latest disclaimer
        if (!sharedPrefManager.isLatestDisclaimerAgreed()) {
            // On this path the pager has no adapter until the user agrees, and the launching
            // intent's notification extra is not handled here.
            showDisclaimer(false);
        } else {
            setupViewPager(binding.viewpager);
            setupTabs();

            // Only an intent carrying fromNotification set to true switches tabs at launch; its
            // type extra defaults to 0, which selects results.
            if (getIntent() != null && getIntent().getBooleanExtra(
                    "fromNotification", false)) {
                handlNotificationClick(getIntent()
                        .getIntExtra("type", 0));
            }
        }

        // Runs after every layout pass, not just once. Each time, the peek height is taken from
        // the sheet's top layout, so the collapsed sheet shows exactly that part.
        binding.bottomSheetIncl.bottomSheetSelectYear.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int peekHeight = binding.bottomSheetIncl.bottomSheetTopLayout.getHeight();
                        behavior.setPeekHeight(peekHeight);
                    }
                });

        // Hidden from the start to match the results tab, which the pager shows first.
        hideBottomSheet(true);
    }

    public BottomSheetBehavior getBehavior() {
        return behavior;
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // These are fresh instances. After recreate(), the fragment manager can hand back restored
        // fragments instead, and instantiateItem then repoints the fields to those.
        results = Results.newInstance();
        reval = Reval.newInstance();

        // The order added here fixes the tab positions, 0 for results and 1 for revaluations. The
        // page listener, handlNotificationClick and onRequestPermissionsResult all rely on this
        // order.
        adapter.addFragment(results, getString(R.string.tab_title_results));
        adapter.addFragment(reval, getString(R.string.tab_title_reval));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 leaves the sheet as it is.
                switch (position) {
                    case 0:
                        //on results
                        hideBottomSheet(true);
                        break;

                    case 1:
                        //on reval
                        hideBottomSheet(false);
                        break;
                }

                // Collapse the search view when switching pages.
                if (searchView != null && !searchView.isIconified()) {
                    // An expanded search view is collapsed and loses focus whenever the page
                    // changes.
                    searchView.setFocusable(false);
                    searchView.setIconified(true);
                    searchView.clearFocus();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is registered before the adapter is set.
        viewPager.setAdapter(adapter);
    }

    /**
     * The bottom <i>Select year</i> {@link BottomSheetBehavior} is
     * hidden/shown.
     */
    public void hideBottomSheet(boolean onResultsTab) {
        // The sheet must be hideable before STATE_HIDDEN can be set. Hiding is turned off on the
        // revaluations tab so the sheet cannot be swiped away there; it rests collapsed at the
        // peek height.
        if (onResultsTab) {
            behavior.setHideable(true);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            behavior.setHideable(false);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void setupTabs() {
        binding.tabs.setupWithViewPager(binding.viewpager);
    }

    /**
     * From the menu, the dialog only informs and offers OK. On first run, agreeing records
     * acceptance and builds the pager, and disagreeing closes the activity; back or a tap outside
     * does not dismiss it.
     */
    private void showDisclaimer(boolean fromMenu) {
        // The dialog text comes from a raw HTML resource, converted the same way as the license
        // dialogs on the about screen.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title("Disclaimer")
                .content(Utils.fromHtml(Utils.getRawText(context,
                        R.raw.disclaimer)));

        // Theme choice 1 gives the dark dialog; any other value gives the light one.
        if (Utils.getThemeChoice(context) == 1) {
            builder.theme(Theme.DARK);
        } else {
            builder.theme(Theme.LIGHT);
        }

        if (fromMenu) builder.neutralText("OK");
        else {
            builder.cancelable(false)
                    .positiveText(R.string.agree)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog,
                                            @NonNull DialogAction which) {

                            // Records agreement first, then builds the pager and tabs that
                            // onCreate skipped.
                            sharedPrefManager.putLatestDisclaimerAgreed("1.1");
                            setupViewPager(binding.viewpager);
                            setupTabs();
                        }
                    })
                    .negativeText(R.string.disagree)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Refusing the disclaimer closes the activity.
                            finish();
                        }
                    });
        }

        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        // Set search button to search bar.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Kept so that page changes and the back button can collapse the search; the field stays
        // null until the menu has been created.
        searchView = (SearchView) searchMenuItem.getActionView();

        // apply theme.
        if (Utils.getThemeChoice(context) == 0) {
            // With theme choice 0 the toggle shows the night icon; with any other value it shows
            // the day icon.
            menu.findItem(R.id.night_mode_ic).setIcon(ContextCompat.getDrawable(
                    context, R.drawable.ic_night));
        } else {
            menu.findItem(R.id.night_mode_ic).setIcon(ContextCompat.getDrawable(
                    context, R.drawable.ic_day));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;

                case R.id.disclaimer:
                showDisclaimer(true);
                break;

            case R.id.night_mode:
                // no break.
            case R.id.night_mode_ic:
                // Choice 0 becomes 1, and any other stored value becomes 0. recreate() then
                // rebuilds the activity, so the theme is set again in onCreate with the new
                // choice.
                if (Utils.getThemeChoice(context) == 0)
                    Utils.setThemeChoice(context, 1);
                else
                    Utils.setThemeChoice(context, 0);

                recreate();
                break;
        }

        // Every item, whether handled above or not, is passed on to super, and super's result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity switches tabs without checking
        // fromNotification. An intent without a type extra selects results.
        handlNotificationClick(intent.getIntExtra("type", 0));
    }

    /**
     * Switches to the tab matching the notification type.
     */
    private void handlNotificationClick(int type) {
        // Type 1 animates to the revaluations tab; every other value selects results.
        switch (type) {
            case 1:
                //revaluation
                binding.viewpager.setCurrentItem(1, true);
                break;

            default:
                //results
                binding.viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment on the current page receives the result. The fields point at the
        // instances the pager shows because instantiateItem updates them.
        if (binding.viewpager.getCurrentItem() == 0) {
            // if on results fragment
            results.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // if on revaluations fragment
            reval.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded search view and only closes the activity when there is
        // nothing to collapse.
        if (searchView != null) {
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
            } else super.onBackPressed();
        } else super.onBackPressed();
    }

    /**
     * Serves the fragments and titles in the order addFragment received them; the two lists stay
     * index-aligned.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * After recreate() the manager hands back the restored fragments rather than the ones
         * added here, so the fields follow the fragments that the pager shows.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Super returns the fragment the manager already holds for this position if there is
            // one, so this may not be the instance added in setupViewPager.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Anything that is not a Results fragment is cast to Reval; with only these two
            // fragments added, that covers every other position.
            if (fragment instanceof Results) results = (Results) fragment;
            else reval = (Reval) fragment;
            return fragment;
        }

        /**
         * Must be called before the adapter is attached, because getCount reads the list size and
         * the fragment and title lists must stay the same length.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
