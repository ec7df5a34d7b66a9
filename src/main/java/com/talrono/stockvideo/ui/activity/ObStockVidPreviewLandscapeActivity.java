/*
 * Reuses the portrait preview screen unchanged and only swaps its tag handler: the tagListener
 * hook that onCreate calls returns a CallbackHolder built with this activity and 0.
 */
package com.talrono.stockvideo.ui.activity;

import unnamed.CallbackHolder;
import unnamed.TagClickListener;

/**
 * The stock-video preview of the landscape list: the same screen, whose tags CallbackHolder
 * handles.
 */
public class ObStockVidPreviewLandscapeActivity extends ObStockVidPreviewPortraitActivity {

    @Override
    protected TagClickListener tagListener() {
        return new CallbackHolder(this, 0);
    }
}
