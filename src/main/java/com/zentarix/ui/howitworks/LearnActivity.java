package com.zentarix.ui.howitworks;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zentarix.R;
import com.zentarix.ui.signin.SignInActivity;

/**
 * First-run pages: the three how-it-works pages, then get started. Getting started marks the
 * first run as over and opens sign-up or sign-in.
 */
public class LearnActivity extends AppCompatActivity
        implements GetStartedFragment.OnGetStartedListener {

    /**
     * Pages 0 to 2 are LearnFragment types 0 to 2; the last page is GetStartedFragment.
     */
    private static final int FRAGMENTS_COUNT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // A state pager adapter may drop pages that are off screen and rebuild them through
        // getItem, so getItem returns a new fragment on every call.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onGetStarted(boolean signUp) {
        // LauncherActivity opens sign-in instead of these pages from now on.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("first", false)
                .apply();

        Intent intent = new Intent(this, SignInActivity.class);
        // The "signup" extra tells the sign-in screen which form to open.
        intent.putExtra("signup", signUp);
        startActivity(intent);
        // Finishing means that back from sign-in does not return to the first-run pages.
        finish();
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With FRAGMENTS_COUNT 4, positions 0, 1 and 2 become LearnFragment types 0 to 2, and
            // position 3 becomes GetStartedFragment.
            if (position < FRAGMENTS_COUNT - 1) {
                return LearnFragment.newInstance(position);
            }
            return new GetStartedFragment();
        }

        @Override
        public int getCount() {
            return FRAGMENTS_COUNT;
        }
    }
}
