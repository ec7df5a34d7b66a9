/*
 * Feeds a RecyclerView of stock videos from a list that mixes real videos with placeholder rows.
 * getItemViewType decides each row's kind, and onCreateViewHolder inflates and sizes it.
 * onBindViewHolder wires clicks to itemListener or, for the load-more row, to ClickHandler kind 7.
 * The list and paging fields are public and are set from outside.
 */
package unnamed;

import com.digitalvideobrochuremaker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The stock-video grid. A null item is the loading row at the end (view type 1), an item whose
 * user id is -11 is the "load more" row that retries a failed page (type 2), and every other item
 * is a video card (type 0), whose click opens the preview and whose info button the info dialog.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These four flags are static, so every adapter instance shares them.
     */
    public static boolean isEmptyList = true;
    public static boolean hasMoreData;
    public static Boolean isLastPage = Boolean.FALSE;
    public static Boolean isLoadingMore = Boolean.FALSE;

    /**
     * Raw list holding only nulls and StockVideo objects, since every non-null item is cast to
     * StockVideo.
     */
    public ArrayList items;
    public int pageIndex;
    public int nextPage = 1;
    /** The page that the "load more" row asks for again. */
    public int retryPage;
    public float itemWidth;
    public float itemHeight;
    public Analytics imageLoader;
    public StateListener itemListener;
    public PageAppendRequest pageAppendListener;
    public LoadMoreListener loadMoreListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item == null) {
            return 1;
        }
        // A null user id counts as a normal video card.
        Integer userId = ((StockVideo) item).getUserId();
        return userId != null && userId == -11 ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == 1 ? R.layout.ob_stock_vid_view_loading : viewType == 2 ? R.layout.ob_stock_vid_view_load_more : R.layout.ob_stock_vid_card_video;
        View view = inflater.inflate(layout, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // Only cards are resized, and only once itemWidth is set; width and thumbnail height are
        // truncated, so 180.9 becomes 180.
        if (viewType == 0 && itemWidth > 0) {
            view.getLayoutParams().width = (int) itemWidth;
            view.findViewById(R.id.imgThumbnail).getLayoutParams().height = (int) itemHeight;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Loading rows (type 1) need no binding.
        if (viewType == 2) {
            holder.itemView.findViewById(R.id.btnLoadMore).setOnClickListener(new ClickHandler(this, 7));
        } else if (viewType == 0) {
            StockVideo item = (StockVideo) items.get(position);
            ImageView thumbnail = holder.itemView.findViewById(R.id.imgThumbnail);
            // The thumbnail is loaded only when there is an image loader and the video has a tiny
            // rendition.
            if (imageLoader != null && item.getVideos() != null && item.getVideos().getTiny() != null) {
                imageLoader.loadImage(thumbnail, item.getVideos().getTiny().getThumbnail());
            }
            // Both handlers capture this position's item; the boolean tells the listener whether
            // the info button (true) or the card (false) was tapped.
            holder.itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onVideoClick(false, item);
                }
            });
            holder.itemView.findViewById(R.id.btnInfo).setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onVideoClick(true, item);
                }
            });
        }
    }
}
