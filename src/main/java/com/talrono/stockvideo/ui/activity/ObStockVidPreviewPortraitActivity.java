/*
 * Shows one stock video's player, author and tag row, and reports the user's choice back to the
 * calling screen. onCreate reads the bundle and closes the screen at once when it lacks a video.
 * It then wires the tag adapter to whatever tagListener returns, so a subclass changes only the
 * tag handling. Both buttons land in onClick, which sets a result only for the use button and
 * finishes in either case, so Back leaves the result canceled.
 */
package com.talrono.stockvideo.ui.activity;

import com.digitalvideobrochuremaker.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseActivity;
import unnamed.ListenerHost;
import unnamed.StockVideo;
import unnamed.TagClickListener;
import unnamed.TagListAdapter;

/**
 * Plays one stock video (bundle "stockObj") with its author and tags. "Use this video" hands the
 * video back to the list as img_path (RESULT_OK); a tag goes back with result 199
 * (is_from_five_img 0) or opens a list of its own (1).
 */
public class ObStockVidPreviewPortraitActivity extends BaseActivity implements View.OnClickListener {
    public static int PREVIEW_MODE;
    public int isFromFive;
    public int orientation = 1;
    public StockVideo stockObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_stock_vid_activity_preview);
        // The caller's extras sit inside a nested Bundle under "bundle"; without it, stockObj
        // stays null and the screen closes below.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            stockObj = (StockVideo) bundle.getSerializable("stockObj");
            orientation = bundle.getInt("orientation", 1);
            isFromFive = bundle.getInt("is_from_five_img", 0);
        }
        // finish() does not stop onCreate, so the return keeps the setup below from dereferencing
        // a null stockObj.
        if (stockObj == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.txtBy)).setText(stockObj.getUser());
        RecyclerView tagList = findViewById(R.id.txtTag);
        tagList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The regex also drops spaces around each comma, so "city, night ,sky" becomes ["city",
        // "night", "sky"]. The ArrayList copy gives the adapter a resizable list, unlike the
        // fixed-size Arrays.asList view.
        TagListAdapter tagAdapter = new TagListAdapter(1, new ArrayList(Arrays.asList(stockObj.getTags().split("\\s*,\\s*"))));
        // Taken from the overridable hook, so a subclass replaces the handler without touching the
        // rest of onCreate.
        tagAdapter.listener = tagListener();
        tagList.setAdapter(tagAdapter);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(videoUrl()));
        videoView.start();
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnUseVideo).setOnClickListener(this);
    }

    protected TagClickListener tagListener() {
        return new ListenerHost((Object) this);
    }

    /**
     * Both the player and the returned img_path read this same value.
     */
    private String videoUrl() {
        return stockObj.getVideos() != null && stockObj.getVideos().getMedium() != null ? stockObj.getVideos().getMedium().getUrl() : "";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnUseVideo) {
            Intent data = new Intent();
            data.putExtra("img_path", videoUrl());
            // Set before finish() so the caller receives it.
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
