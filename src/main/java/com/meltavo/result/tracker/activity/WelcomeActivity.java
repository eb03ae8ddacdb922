/*
 * Runs a two-slide onboarding pager, then hands off to MainActivity. onCreate fills mFragmentList
 * through the adapter, draws the page dots, attaches the adapter and the page listener, and wires
 * the Skip and Next buttons. mFragmentList is the one page list read by the adapter, the dot row,
 * the page listener and the Next handler, so all of them agree on the page count. Pressing Skip,
 * or pressing Next on the last page, starts MainActivity and finishes this activity.
 */
package com.meltavo.result.tracker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meltavo.result.tracker.R;
import com.meltavo.result.tracker.databinding.ActivityWelcomeBinding;
import com.meltavo.result.tracker.fragment.ChooseStream;
import com.meltavo.result.tracker.fragment.WelcomeSlide1;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    private static final String TAG = "WelcomeActivity";
    /**
     * Shared by the activity and the adapter. Entries are added only in onCreate, before the
     * adapter is attached, because addFragment does not notify the pager of a data-set change.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    ActivityWelcomeBinding binding;
    /**
     * Redraws the dots on each page change and turns the last page into a Start step. With two
     * slides, selecting position 1 equals size minus one, so Next reads Start and Skip is hidden.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            if (position == mFragmentList.size() - 1) {
                binding.btnNext.setText(getString(R.string.start));
                binding.btnSkip.setVisibility(View.INVISIBLE);
            } else {
                binding.btnNext.setText(getString(R.string.next));
                binding.btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
    private TextView[] dots;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        changeStatusBarColor();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewPagerAdapter.addFragment(WelcomeSlide1.newInstance());
        viewPagerAdapter.addFragment(ChooseStream.newInstance());
        // The first page fires no page-selected event, so its dots are drawn here, once the slides
        // are added.
        addBottomDots(0);

        binding.viewPager.setAdapter(viewPagerAdapter);
        binding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        binding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchHomeScreen();
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is the current index plus one. On the last of two slides that gives
                // 2, which is not below the size, so the home screen opens instead of paging.
                int current = getItem(+1);
                if (current < mFragmentList.size()) {
                    binding.viewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
            }
        });
    }

    /**
     * Rebuilds the whole dot row on each call, one HTML bullet per page. Each dot first gets the
     * inactive color picked by the current page index, then the current dot gets the active color.
     * Both color arrays therefore need at least as many entries as there are pages.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[mFragmentList.size()];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        // Old dots are removed first; otherwise each page change would append another full row.
        binding.layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            binding.layoutDots.addView(dots[i]);
        }

        // Guards against an empty page list, where indexing the current dot would fail.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Finishing here keeps the welcome slides off the back stack, so Back from MainActivity does
     * not return to them.
     */
    private void launchHomeScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private int getItem(int i) {
        return binding.viewPager.getCurrentItem() + i;
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // and both need API 21, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reads its pages straight from the outer mFragmentList, so getItem and getCount always see
     * the same list as the dot row.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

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

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }
}
