/*
 * RecyclerView adapter over a list of catalog cards. A null entry stands for a loading row, and a
 * card whose JSON id is -11 stands for a refresh row. Each card row sizes itself from the card's
 * width and height, loads the sample image through the shared loader, and shows a lock only when
 * the card is not free, the user is not premium, and the card's id is not in selectedIds. Clicks
 * go through dispatcher objects that hold this adapter, and recycled card rows cancel their
 * pending image load.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.digitalvideobrochuremaker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class CatalogAdapter extends RecyclerView.Adapter {
    public ImageSizer imageSizer;
    public final Activity activity;
    /**
     * The constructor replaces this list with the caller's list, so both share one list; changes
     * the caller makes show up only after a notify call on the adapter.
     */
    public ArrayList items = new ArrayList();
    public ItemEventListener itemClickListener;
    public ProgressListener2 loadMoreListener;
    public final BaseImageLoader mImageLoader;
    public Boolean hasMore = Boolean.TRUE;
    public Boolean loading = Boolean.FALSE;
    public Integer columns = 1;
    public final int paddingPx;
    /**
     * String forms of card ids that count as unlocked; null or an empty array unlocks none.
     */
    public String[] selectedIds;
    public int selectedPosition;
    public int visibleCount;

    /**
     * recyclerView may be null, and then no scroll listener is added. Its layout manager is cast
     * to LinearLayoutManager, which also accepts a GridLayoutManager, but any other manager type
     * throws ClassCastException.
     */
    public CatalogAdapter(Activity activity, RecyclerView recyclerView, AppImageLoader imageLoader, ArrayList arrayList, String[] strArr) {
        new ArrayList();
        this.activity = activity;
        this.mImageLoader = imageLoader;
        this.items = arrayList;
        this.selectedIds = strArr;
        // The padding is read once here and reused by every card row's size helper.
        this.paddingPx = AppLogger.getItemPadding(activity);
        arrayList.size();
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                recyclerView.addOnScrollListener(new RecyclerScrollListener(this, linearLayoutManager, 0));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry gives 1, the loading row. A card with JSON id -11 gives 2, the refresh row.
        // Any other card, including one with a null id, gives 0. Every non-null entry is cast to
        // CardObj, so an entry of another type throws.
        return this.items.get(position) == null ? 1 : (this.items.get(position) == null || ((CardObj) this.items.get(position)).getJsonId() == null || ((CardObj) this.items.get(position)).getJsonId().intValue() != -11) ? 0 : 2;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PreviewHolder) {
            PreviewHolder previewHolder = (PreviewHolder) holder;
            CardObj cardVideo = (CardObj) this.items.get(position);
            // The division is done in float; for example, width 1080 and height 1920 give a ratio
            // of 0.5625, while a height of 0 gives Infinity or NaN.
            float width = cardVideo.getWidth();
            float height = cardVideo.getHeight();
            CatalogAdapter holderAdapter = previewHolder.adapter;
            int padding = holderAdapter.paddingPx;
            previewHolder.sizeHelper.setup(holderAdapter.activity, padding);
            // Any failure while setting the ratio is printed, and binding goes on with the image
            // and lock.
            try {
                previewHolder.ratioLayout.setAspectRatio(width / height, width, height);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Without a sample image, the picture is cleared and the empty layout is shown.
            if (cardVideo.getSampleImage() != null && cardVideo.getSampleImage().length() > 0) {
                String sampleImage = cardVideo.getSampleImage();
                CatalogAdapter ownerAdapter = previewHolder.adapter;
                if (sampleImage != null) {
                    try {
                        // The progress view is shown before the load starts; if starting the load
                        // throws, it is hidden again so no spinner is left running.
                        previewHolder.progressView.setVisibility(0);
                        ((AppImageLoader) ownerAdapter.mImageLoader).loadImage(previewHolder.imageView, sampleImage, new VisibilityAction(previewHolder, 2), Priority2.IMMEDIATE);
                    } catch (Throwable th) {
                        previewHolder.progressView.setVisibility(8);
                    }
                } else {
                    previewHolder.progressView.setVisibility(8);
                }
                ownerAdapter.getClass();
                // Once a sample image exists, the image layout is shown and the empty layout
                // hidden, whether or not the load then succeeds.
                previewHolder.emptyLayout.setVisibility(8);
                previewHolder.imageLayout.setVisibility(0);
            } else {
                // Clearing the drawable keeps a reused holder from still showing the previous
                // card's picture.
                previewHolder.imageView.setImageDrawable(null);
                previewHolder.progressView.setVisibility(8);
                previewHolder.emptyLayout.setVisibility(0);
                previewHolder.imageLayout.setVisibility(8);
            }
            // The lock is hidden when isFree is null or not 0, or when the user is premium. Only a
            // card with isFree 0 for a user who is not premium goes on to the selectedIds check.
            if (cardVideo.getIsFree() == null || cardVideo.getIsFree().intValue() != 0 || PrefsManager.getInstance().isPremium()) {
                previewHolder.lockView.setVisibility(8);
            } else {
                // Unboxing the JSON id throws NullPointerException if the card has no id.
                int catId = cardVideo.getJsonId().intValue();
                boolean isUnlockedItem = false;
                if (this.selectedIds != null && this.selectedIds.length > 0) {
                    // The id is compared as a string; for example, id 42 matches the entry "42".
                    ArrayList arrayList = new ArrayList();
                    Collections.addAll(arrayList, this.selectedIds);
                    if (arrayList.size() > 0) {
                        isUnlockedItem = arrayList.contains(String.valueOf(catId));
                    }
                }
                if (!isUnlockedItem) {
                    previewHolder.lockView.setVisibility(0);
                } else {
                    previewHolder.lockView.setVisibility(8);
                }
            }
            // The listener is set on every bind, so it always carries this position's holder and
            // card and never those of a card bound earlier.
            previewHolder.itemView.setOnClickListener(new ItemClickDispatcher(this, 3, previewHolder, cardVideo));
        } else if (holder instanceof RefreshViewHolder) {
            ((RefreshViewHolder) holder).itemView.setOnClickListener(new AdapterClickDispatcher(this, 4));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view types match getItemViewType: 0 is a card, 1 is loading, 2 is refresh, and any
        // other type returns null.
        if (viewType == 0) {
            View v = CollectionUtils.inflate(viewGroup, R.layout.view_aspect_ratio_cat_img, viewGroup, false);
            return new PreviewHolder(this, v);
        } else if (viewType == 1) {
            View v2 = CollectionUtils.inflate(viewGroup, R.layout.view_loading_item, viewGroup, false);
            LoadingViewHolder loadingHolder = new LoadingViewHolder(v2);
            ProgressBar loadMore = (ProgressBar) v2.findViewById(R.id.loadMore);
            return loadingHolder;
        } else if (viewType != 2) {
            return null;
        } else {
            View v3 = CollectionUtils.inflate(viewGroup, R.layout.view_refresh_item, viewGroup, false);
            RefreshViewHolder refreshHolder = new RefreshViewHolder(v3);
            ImageView btnLoadMore = (ImageView) v3.findViewById(R.id.btnLoadMore);
            return refreshHolder;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling on recycle stops a slow image from landing in a holder that is now bound to
        // another card.
        if (holder instanceof PreviewHolder) {
            ImageView imageView = ((PreviewHolder) holder).imageView;
            ((AppImageLoader) this.mImageLoader).cancelLoad(imageView);
        }
    }
}
