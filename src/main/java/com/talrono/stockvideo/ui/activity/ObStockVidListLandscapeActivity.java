/*
 * Shows a stock-video list fragment inside a container, passing the launching intent's "bundle"
 * extra as its arguments. The fragment is tagged with its class name so that later callbacks can
 * find it: activity results go to it with a trimmed request code, and back presses close its host
 * activity. Each resume closes the screen when the analytics tracker has no session id.
 */
package com.talrono.stockvideo.ui.activity;

import com.digitalvideobrochuremaker.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.CollectionUtils;
import unnamed.Logger2;
import unnamed.StockVideoListFragment;

public class ObStockVidListLandscapeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");

        // Set before the transaction so the loadStockListFragment container exists when the
        // fragment attaches.
        setContentView(R.layout.ob_stock_vid_activity_list);

        Fragment obStockListFragment = new StockVideoListFragment();
        obStockListFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = CollectionUtils.beginTransaction(fragmentManager, fragmentManager);
        // The class-name tag is what onActivityResult and onBackPressed look up; replace removes
        // any fragment already in the container.
        fragmentTransaction.replace(R.id.loadStockListFragment, obStockListFragment, StockVideoListFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps only the low 16 bits, so a request code of 0x10005 reaches the fragment as 5.
        int requestCodeTemp = requestCode & 0xffff;
        Logger2.info("com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity", "onActivityResult landscape: " + requestCodeTemp);

        FragmentManager fragmentManager = getSupportFragmentManager();
        StockVideoListFragment listFragment = (StockVideoListFragment) fragmentManager.findFragmentByTag(StockVideoListFragment.class.getName());
        // Without the tagged fragment the result is only logged.
        if (listFragment != null) {
            listFragment.onActivityResult(requestCodeTemp, resultCode, data);
        }
        else {
            Logger2.info("com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity", "obStockListFragment Fragment is null");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onBackPressed() {
        // Super is not called, so the default back handling is skipped and nothing happens when no
        // fragment is found.
        FragmentManager fragmentManager = getSupportFragmentManager();
        StockVideoListFragment listFragment = (StockVideoListFragment) fragmentManager.findFragmentByTag(StockVideoListFragment.class.getName());
        if (listFragment != null) {

            Log.i("kL", "onBackPress: ");

            listFragment.hideKeyboard();
            if (ActivityUtils.isAlive(listFragment.activity))
                listFragment.activity.finish();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();

        // Checked on every resume, including the first one after onCreate.
        if (analyticsTracker.sessionId == null) {
            Log.i("com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity", "onResume: null");
            finish();
        } else {
            Log.i("com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity", "onResume: not null");
        }

    }
}
