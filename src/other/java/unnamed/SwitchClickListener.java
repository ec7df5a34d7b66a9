/*
 * Dispatches clicks from list items, colour palettes, a footer, dialogs and a toolbar to the
 * callback each owner expects. The int kind fixed at construction selects the branch. target is
 * the owning adapter, fragment or wrapper, and item is the holder, data object or dialog involved.
 * Most list branches first drop the click when the owner has no listener or the holder has lost
 * its position. They then read the element at that position and pass its id or value on.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * One click listener shared by many adapters. kind picks the branch, and target and item must have
 * the types that branch casts to, or the click throws ClassCastException. Kind 19 comes from the
 * toolbar constructor and falls into default.
 */
public final class SwitchClickListener implements View.OnClickListener {


    /**
     * This is the owner whose listener and state a click reads. The type it must have depends on
     * kind.
     */
    public final Object target;
    public final int kind;
    /**
     * This holds the data for the click. Depending on kind it is a view holder, a model object, a
     * String, a dialog or a one-element dialog array.
     */
    public final Object item;

    /**
     * Arguments come in the order kind, target, item. The types passed must be the ones the chosen
     * kind casts to in onClick.
     */
    public SwitchClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Kinds 8, 9, 10, 13, 14 and 15 have no case and also reach default, so their target must
        // be a ToolbarWrapper as well.
        switch (kind) {
            case 0: {
                ColorAdapter colorAdapter = (ColorAdapter) target;
                // The clicked view's layout position indexes colors. The previous holder is looked
                // up by adapter position and is null when scrolled off screen, in which case its
                // card is not reset.
                int layoutPosition = colorAdapter.recyclerView.getChildLayoutPosition(view);
                ColorViewHolder viewHolder = (ColorViewHolder) colorAdapter.recyclerView.findViewHolderForAdapterPosition(colorAdapter.selectedPosition);
                if (viewHolder != null) {
                    viewHolder.card.setCardBackgroundColor(colorAdapter.normalColor);
                }
                if (colorAdapter.selectedView != null) {
                    // The listener hears the new colour before selectedPosition moves, so a
                    // listener that reads the adapter still sees the old selection. Example:
                    // tapping the fourth swatch sends colors.get(3), then sets selectedPosition to
                    // 3.
                    colorAdapter.listener.onColorSelected((Integer) colorAdapter.colors.get(layoutPosition));
                    colorAdapter.selectedPosition = layoutPosition;
                    ((ColorViewHolder) item).card.setCardBackgroundColor(colorAdapter.selectedColor);
                    // The tapped view is kept as selectedView. After the first click, the non-null
                    // branch is the one taken.
                    colorAdapter.selectedView = view;

                } else {
                    colorAdapter.listener.onColorSelected((Integer) colorAdapter.colors.get(layoutPosition));
                    colorAdapter.selectedPosition = layoutPosition;
                    ((ColorViewHolder) item).card.setCardBackgroundColor(colorAdapter.selectedColor);
                    colorAdapter.selectedView = view;
                }

                return;
            }
            case 1: {
                BlogListAdapter blogListAdapter = (BlogListAdapter) target;
                if (blogListAdapter.listener == null) {
                    return;
                }
                // Clicks are ignored when the listener is missing, the item is null or the blog id
                // is -1.
                if (item == null || ((BlogItem) item).getBlogId().intValue() == -1) {
                    return;
                }
                // parseTitle turns the raw title into a TitleText, whose text value becomes the
                // name passed on.
                TitleText title = BlogListAdapter.parseTitle(((BlogItem) item).getTitle());
                // A title without a text value sends nothing here, unlike the grid branch.
                if (title.getTextValue() == null) {
                    return;
                }
                // The text value cannot be null here because of the check above. The boxed blog id
                // is passed as it is.
                blogListAdapter.listener.onBlogSelected(((BlogItem) item).getBlogId(), title.getTextValue());
                return;
            }

            case 2: {
                BlogGridAdapter blogGridAdapter = (BlogGridAdapter) target;
                if (blogGridAdapter.listener == null) {
                    return;
                }
                // These are the same guards as the list branch: a missing item or a blog id of -1
                // ends the click.
                if (item == null || ((BlogItem) item).getBlogId().intValue() == -1) {
                    return;
                }
                TitleText blogName = BlogGridAdapter.parseTitle(((BlogItem) item).getTitle());
                // The name passed on may be null when the title has no text value.
                blogGridAdapter.listener.onBlogOpened(((BlogItem) item).getBlogId(), blogName.getTextValue());
                return;
            }


            case 3: {
                MediaListAdapter mediaListAdapter = (MediaListAdapter) target;
                // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so the click is
                // dropped.
                if (mediaListAdapter.listener == null || ((MediaViewHolder) item).getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The file at the holder's position is turned into a MediaScanner result from its
                // absolute path. That result is sent together with the binding position.
                mediaListAdapter.listener.onItemClick(((MediaViewHolder) item).getBindingAdapterPosition(), MediaScanner.fromPath(((File) mediaListAdapter.files.get(((MediaViewHolder) item).getAdapterPosition())).getAbsolutePath()));
                return;
            }

            case 4:
                // Always reports 0 alongside the item id.
                if (((MediaListAdapter) target).listener == null) {
                    return;
                }
                ((MediaListAdapter) target).listener.onItemClick(((ClickItem) item).id, 0);
                return;

            case 5:
                // A click always reports the item as checked, never unchecked.
                if (((CheckableAdapter) target).listener == null || ((CheckableViewHolder) item).getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                ((CheckableAdapter) target).listener.onItemChecked(((CheckableViewHolder) item).getBindingAdapterPosition(), Boolean.TRUE);
                return;

            case 6: {
                Log.i("Jw", "onClick: holder.getAdapterPosition : " + ((MediaItemHolder) item).getBindingAdapterPosition());
                SharedAdapter sharedAdapter = (SharedAdapter) target;
                // Here clickHandler is a DataPair and payload an ArrayList. The element is taken
                // at the binding position.
                if (sharedAdapter.clickHandler == null || ((MediaItemHolder) item).getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                DataPair mediaClickListener = (DataPair) sharedAdapter.clickHandler;
                int position = ((MediaItemHolder) item).getBindingAdapterPosition();
                Object obj = ((ArrayList) sharedAdapter.payload).get(((MediaItemHolder) item).getBindingAdapterPosition());
                Log.i("GH", "onClick: position : " + position);
                Log.i("GH", "onClick: obj : " + obj);
                // The callback is reached through the DataPair's itemsHandler, cast to
                // ItemsHandler. Its callback field must be a DialogCallback.
                DialogCallback obMediaTabCallbacks = (DialogCallback) ((ItemsHandler) mediaClickListener.itemsHandler).callback;
                // Nothing happens when the items handler has no callback.
                if (obMediaTabCallbacks == null) {
                    return;
                }
                ((ItemViewHolder) mediaClickListener.viewHolder).getBindingAdapterPosition();
                // The callback receives the raw payload element, with no index.
                obMediaTabCallbacks.onItemSelected(obj);
                return;
            }

            case 7: {
                ColorPaletteAdapter paletteAdapter = (ColorPaletteAdapter) target;
                // The tapped swatch's layout position indexes colors, which holds colour strings
                // in a form Color.parseColor accepts.
                int layoutPosition1 = ((RecyclerView) paletteAdapter.recyclerView).getChildLayoutPosition(view);
                PaletteViewHolder colorViewHolder = (PaletteViewHolder) ((RecyclerView) paletteAdapter.recyclerView)
                        .findViewHolderForAdapterPosition(paletteAdapter.selectedPosition);
                // Clears the previous selection's check mark and border, but only if that holder
                // is on screen.
                if (colorViewHolder != null) {
                    colorViewHolder.checkMark.setVisibility(View.GONE);
                    colorViewHolder.border.setBackgroundResource(DrawableIds.ob_color_picker_selectborder_transperant);

                }
                String colorPosition = (String) paletteAdapter.colors.get(layoutPosition1);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // before any selection state changes.
                int selectedColor = Color.parseColor(colorPosition);
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) ((ColorPickerHost) paletteAdapter.listener)
                        .host;
                // The fragment is updated only while its host activity is valid. A scroll failure
                // is logged and does not stop the color being applied.
                if (Logger2.isValid(colorPickerFragment.hostActivity)) {
                    try {
                        RecyclerView childAt = colorPickerFragment.colorRecycler;
                        if (childAt != null) {
                            Logger2.scrollToPosition(colorPickerFragment.hostActivity, childAt, layoutPosition1);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // Example: "#FF0000" parses to 0xFFFF0000, and its hex string "ffff0000" is
                    // passed through formatColorHex before being stored.
                    colorPickerFragment.selectedColorHex = Logger2.formatColorHex(Integer.toHexString(selectedColor));
                    // The fragment's selectedPosition is set to the same index as the adapter's,
                    // so the two stay in step when the host is valid.
                    colorPickerFragment.selectedPosition = layoutPosition1;
                    Integer.toHexString(selectedColor);
                    colorPickerFragment.applyColor(selectedColor, true, true);
                }
                // The adapter's selection and the clicked holder's mark change even when the
                // fragment update was skipped.
                paletteAdapter.selectedPosition = layoutPosition1;
                ((PaletteViewHolder) item).border.setBackgroundResource(DrawableIds.ob_color_picker_select_border);
                ((PaletteViewHolder) item).checkMark.setVisibility(View.VISIBLE);

                return;
            }

            // Disabling the footer first makes it ignore further taps until it is enabled again.
            // The delayed action is posted 100 ms ahead on this thread's looper, whether or not a
            // listener is set.
            case 11:
                ((FooterViewHolder) item).itemView.setEnabled(false);

                new Handler().postDelayed(new DelayedAction(this, 11), 100);
                // The footer is disabled and the delayed action posted before the listener check,
                // so both happen even with no listener.
                if (((FooterAdapter) target).listener == null) {
                    return;
                }
                ((FooterAdapter) target).listener.onCancel();

                return;

            case 12: {
                // Opens the site, then dismisses the dialog held in the one-element array if it is
                // still showing.
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://pixabay.com/en/"));
                ((PixabayFragment) target).startActivity(intent);
                AppAlertDialog[] alertDialogArr = (AppAlertDialog[]) item;
                Dialog dialog2 = alertDialogArr[0];
                if (dialog2 != null && dialog2.isShowing()) {
                    alertDialogArr[0].dismiss();
                }
                return;
            }

            case 16: {
                ImageAdapter imageAdapter = (ImageAdapter) target;
                // The click is dropped when there is no listener or the holder is unbound.
                if (imageAdapter.listener == null || ((ImageViewHolder) item).getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both the image id and the compressed image come from the element at the holder's
                // adapter position. The boxed id is unboxed with intValue.
                imageAdapter.listener.onItemClick(((ImageItem) imageAdapter.images.get(((ImageViewHolder) item).getAdapterPosition())).getImgId().intValue(), ((ImageItem) imageAdapter.images.get(((ImageViewHolder) item).getAdapterPosition())).getCompressedImg());
                return;
            }

            case 17:
                // -1 is Activity.RESULT_OK. The chosen quote is returned under "selected_quote"
                // and the activity finishes.
                Intent intent3 = new Intent();
                // item must be the quote String itself, since it is cast straight into the extra.
                intent3.putExtra("selected_quote", (String) item);
                ((QuotesFragment) ((QuoteAdapter) target).fragment).getActivity()
                        .setResult(Activity.RESULT_OK, intent3);
                ((QuotesFragment) ((QuoteAdapter) target).fragment).getActivity()
                        .finish();
                return;

            case 18: {
                // item is cast to AppAlertDialog. A null item passes the cast and only skips the
                // dismiss.
                AppDialogBase dialog = (AppAlertDialog) item;
                // The dialog is dismissed even when the activity is no longer valid. Settings open
                // only for a valid activity.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (!ActivityChecker.isActivityValid(((AccessibilityPrompt) target).activity)) {
                    return;
                }
                Intent intent4 = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                ((AccessibilityPrompt) target).activity.startActivity(intent4);
                return;
            }


            default: {
                // Every kind without its own case lands here, including 19 from the toolbar
                // constructor.
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) target;
                Window.Callback callback = toolbarWrapper.windowCallback;
                // Forwarded as a menu item with feature id 0, only once the menu is prepared and a
                // window callback exists.
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ToolbarMenuItem) item);
                    return;
                }
            }
        }

    }

    /**
     * The wrapper's windowCallback and menuPrepared are read when a click happens, not here.
     * Changes to them after construction therefore still take effect.
     */
    public SwitchClickListener(ToolbarWrapper toolbarWrapper) {
        this.kind = 19;
        this.target = toolbarWrapper;
        // The menu item is built once, from the title at construction time. Later title changes
        // are not reflected in it.
        this.item = new ToolbarMenuItem(toolbarWrapper.toolbar.getContext(), toolbarWrapper.title);
    }
}
