package unnamed;

import com.digitalvideobrochuremaker.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.talrono.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;


/**
 * One listener for many callbacks: kind picks the behaviour and the runtime type target must have.
 * Every method casts target, so a mismatched kind and target ends in ClassCastException.
 */
public final class CallbackHolder implements ClickListener4, TagClickListener, DialogClickListener, SwipeCallback.SwipeListener {
    public Object target;
    public final int kind;

    public CallbackHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Kind 3 is the stock-video info dialog; other kinds do nothing here.
        switch (this.kind) {
            case 3: {
                // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing.
                if (i == -1) {
                    Fragment stockVideoListFragment = (StockVideoListFragment) this.target;
                    stockVideoListFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stockVideoListFragment.getString(R.string.OB_STOCK_VIDEO_INFO))));
                    int state = StockVideoListFragment.initState;
                    Log.println(4, "kL", "onDialogClick: yes");
                }
                return;
            }
        }
    }


    @Override
    public void onTagSelected(String str) {
        // Null tags are ignored. isFromFive 0 returns the tag to the caller with result code 199;
        // 1 opens the matching list screen; other values do nothing.
        if (str != null) {
            ObStockVidPreviewLandscapeActivity obStockVidPreviewLandscapeActivity = (ObStockVidPreviewLandscapeActivity) this.target;
            int i = obStockVidPreviewLandscapeActivity.isFromFive;
            if (i == 0) {
                int state = ObStockVidPreviewLandscapeActivity.initState;
                Log.println(4, "com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity", "isFromFive: 0");
                Intent intent = new Intent();
                intent.putExtra("stockTag", str);
                obStockVidPreviewLandscapeActivity.setResult(199, intent);
                obStockVidPreviewLandscapeActivity.finish();
            } else if (i != 1) {
            } else {
                int state = ObStockVidPreviewLandscapeActivity.initState;
                Log.println(4, "com.talrono.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity", "isFromFive: 1");
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", obStockVidPreviewLandscapeActivity.orientation);
                bundle.putString("stockTag", str);
                AnalyticsTracker.getInstance().setStockTag(str);
                // Orientation 1 opens the portrait list; any other value opens the landscape list.
                Intent intent2 = obStockVidPreviewLandscapeActivity.orientation == 1 ? new Intent(obStockVidPreviewLandscapeActivity, ObStockVidListPortraitActivity.class) : new Intent(obStockVidPreviewLandscapeActivity, ObStockVidListLandscapeActivity.class);
                intent2.putExtra("bundle", bundle);
                obStockVidPreviewLandscapeActivity.startActivity(intent2);
                obStockVidPreviewLandscapeActivity.finish();
            }
        }
    }

    /**
     * Kind 5: a saved text swiped off TextToSpeechFragment2's list is taken out of it and its delete
     * is confirmed; GradientParser deletes it, or puts it back at its position.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        TextToSpeechFragment2 fragment = (TextToSpeechFragment2) this.target;
        if (position < 0 || fragment.adapter == null || !ActivityUtils.isActivityValid(fragment.activity)) {
            return;
        }
        TextToSpeechTextFile item = (TextToSpeechTextFile) fragment.adapter.items.remove(position);
        fragment.adapter.notifyItemRemoved(position);
        PermissionDialog confirm = PermissionDialog.newInstance(fragment.getString(R.string.obaudiopicker_tts_delete_text), "",
                fragment.getString(R.string.obaudiopicker_dialog_yes), fragment.getString(R.string.obaudiopicker_dialog_no));
        confirm.listener = new GradientParser(fragment, item, position, 6);
        PermissionDialog.showDialog(confirm, fragment.activity);
    }
}
