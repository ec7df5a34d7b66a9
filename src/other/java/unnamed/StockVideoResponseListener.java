/*
 * Volley success handler for CategoryFragment's stock video request. It hides the progress and
 * loading views, then for an attached fragment and a non-empty hit list replaces videoList with up
 * to five hits plus a trailing null entry and refreshes the adapter. Afterwards it shows the
 * videos whenever videoList holds anything, including entries from an earlier load when this
 * response brought none, and updates the empty state.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

public final class StockVideoResponseListener implements Response.Listener<StockVideoResponse> {
    public final CategoryFragment fragment;

    public StockVideoResponseListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(StockVideoResponse stockVideoResponse) {
        CategoryFragment obj = fragment;
        obj.hideProgress();
        if (obj.loadingView != null) {
            obj.loadingView.setVisibility(View.GONE);
        }
        Activity activity = obj.activity;
        ArrayList<StockVideo> arrayList = obj.videoList;
        if (activity == null || !obj.isAdded()) {
            Logger2.i("UK", "Activity Getting Null. ");
        } else if (stockVideoResponse == null || stockVideoResponse.getData() == null || stockVideoResponse.getData().getResult() == null) {
            Logger2.i("UK", "Response Getting Null. ");
        } else if (stockVideoResponse.getData().getResult().getHits() != null) {
            if (stockVideoResponse.getData().getResult().getHits().size() <= 0) {
                Log.println(Log.INFO, "UK", "onResponse: Stock Video size 0");
            } else {
                arrayList.clear();
                // take at most the first five hits
                for (int index = 0; index < 5; index++) {
                    try {
                        if (stockVideoResponse.getData().getResult().getHits().get(index) != null) {
                            arrayList.add((StockVideo) stockVideoResponse.getData().getResult().getHits().get(index));
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                // A null entry is appended after the videos, so the list holds at most six entries
                // and is not empty at this point.
                arrayList.add(null);
                obj.adapter.notifyDataSetChanged();
            }
        }
        if (arrayList.size() > 0) {
            CategoryFragment.showVideos(obj);
            CategoryFragment.updateEmptyState(obj);
            return;
        }
        Logger2.i("UK", "Empty list");
        if (arrayList.size() == 0) {
            CategoryFragment.updateEmptyState(obj);
        }
    }
}
