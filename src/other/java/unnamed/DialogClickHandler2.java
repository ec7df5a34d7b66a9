/*
 * Pairs an int code with an Object payload whose meaning depends on the constructor that ran. It
 * can be an int array with a bitmask of filled slots, a compress format with a quality, a lazily
 * built fade transition, a color target index for the audio editor, a gallery delete confirmation,
 * or a char buffer with a length for toString. Each method reads code and payload only in the
 * shape its own role expects.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * One class serves several roles chosen by kind, fixed at construction. What payload and code hold
 * depends on which constructor ran, so each method casts payload to the type its kind expects.
 */
public final class DialogClickHandler2 implements Resolver, DataSourceProvider, DialogInterface.OnClickListener, ImageTransformation, BitmapEncoder {
    /**
     * Not final: getDataFetcher fills it on first use, and its runtime type varies from an int
     * array to a List, a format or an adapter array.
     */
    public Object payload;
    /**
     * Serves as compress quality, color target, bitmask of set slots, list index or string length,
     * depending on the role.
     */
    public int code;
    public final int kind;

    public DialogClickHandler2(int code, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.code = code;
    }


    /**
     * If bit 7 of code (0x80) is set, element 7 of the int[] payload is returned; otherwise it
     * returns 65535. For example, setAt(7, 5) sets 0x80, after which this returns 5.
     */
    public int getLength() {
        if ((code & 0X80) != 0)
            return ((int[]) payload)[7];
        return (char) 0xffff;
    }
    /**
     * An out-of-range index is ignored. Otherwise the index is recorded as a bit in code, so i
     * must stay below 32 for the bit to be meaningful.
     */
    public void setAt(int i, int value) {
        // The bounds check runs before the shift, so a negative index never reaches 1 << i.
        if (i < 0 || i >= ((int[]) payload).length) return;
        // Bits are only ever added here. For example, with code 0, setAt(2, 9) makes code 4 and
        // stores 9 in slot 2; a later setAt(2, 0) keeps bit 2 set.
        code = (1 << i) | code;
        ((int[]) payload)[i] = value;
    }


    @Override
    public ImageTransition getDataFetcher(ImageDataSource dataSource) {
        // Images from the memory cache get no transition.
        if (dataSource == ImageDataSource.MEMORY_CACHE) return NoImageTransition.INSTANCE;
        // The fade transition is created on first use from code and then reused for every later
        // non-memory source.
        if (payload == null) {
            // The int-only constructor leaves payload null, so the first non-memory call builds
            // the transition from code and stores it in payload.
            payload = new FadeImageTransition( code, false);
        }
        // Every later call returns that same stored instance. A payload of any other type throws
        // ClassCastException.
        return (FadeImageTransition) payload;
    }



    @Override
    public ImageResource resolve(ImageResource instance, EncodeOptions encodeOptions) {
        // The bitmap is compressed in the format held in payload, at quality code (JPEG at 100
        // from the byte/int constructor).
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) instance.get()).compress((Bitmap.CompressFormat) payload, code, os);
        // The source resource is recycled after compression, so the caller must not use its bitmap
        // afterwards.
        instance.recycle();
        // The compressed bytes become the new resource, separate from the recycled source.
        return new ByteArrayResource(os.toByteArray());
    }

    /**
     * code selects the target: 0 is the background, 1 the artwork and 2 the text. Any other value
     * does nothing.
     */
    @Override
    public void applyColor(int newColor) {
        // Payload must be the audio editor host, and code must be set to the target index before a
        // color is applied.
        AudioPlayerHost host = (AudioPlayerHost) this.payload;
        int typeToApply = this.code;
        switch (typeToApply) {
            case 0:
                // Both the model and the host image path are cleared, so the chosen color replaces
                // any background image.
                host.backgroundChanged = true;
                host.backgroundModel.setBackgroundImage("");
                host.backgroundImagePath = "";
                // Only the low 24 bits are kept, so alpha is dropped; for example, 0xFF112233
                // becomes "#112233".
                host.backgroundModel.setBackgroundColor(String.format("#%06X", 0xFFFFFF & newColor));
                // The image bitmap is cleared so the view shows the new background color instead
                // of the old image.
                host.backgroundView.setImageBitmap(null);
                host.backgroundView.setBackgroundColor(newColor);
                // The change is reported only after model and view both hold the new color.
                host.notifyChange(12, null);
                break;
            case 1:
                // Artwork and text colors are handed to the host unchanged, without the 24-bit
                // masking the background branch applies.
                host.setArtworkColor(newColor);
                break;
            case 2:
                host.setTextColor(newColor);
                break;
        }
    }

    /**
     * flag is not read. Kind 1 leaves payload null and code 0, so payload and code must be set
     * before toString is called.
     */
    public DialogClickHandler2(byte flag, int kind) {
        // kind is the only value every path of this constructor sets; payload and code depend on
        // the branch below.
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            case 13:
                // Ten slots are available to setAt and getLength, whose length slot is index 7.
                this.payload = new int[10];
                break;
            default:
                // These defaults give resolve JPEG output at the highest quality.
                this.payload = Bitmap.CompressFormat.JPEG;
                this.code = 100;
                break;
        }
    }

    public DialogClickHandler2(ArrayList codes) {
        // The list is kept as payload, and code starts at 0.
        kind = 12;
        code = 0;
        this.payload = codes;
    }

    public DialogClickHandler2(int code) {
        // Only code is set; payload stays null.
        kind = 2;
        this.code = code;
    }

    public DialogClickHandler2(int storedValue, AdapterEntry[] mAdapters) {
        // code holds the stored value and payload the adapter array, both as given.
        kind = 3;
        this.code = storedValue;
        this.payload = mAdapters;
    }


    /**
     * Dispatch is by kind, and payload must hold the type that branch casts to. For kinds 6–10 and
     * the default branch, a button other than positive or negative does nothing and leaves the
     * dialog open.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Only the positive button deletes. code is the index into gallery.imageFiles, and
            // only values above zero are acted on.
            case 4:
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                // Payload is a MultiTypeHolder, and the gallery fragment is that holder's own
                // payload.
                MultiTypeHolder holder = (MultiTypeHolder) payload;
                ImageGalleryFragment gallery = (ImageGalleryFragment) holder.payload;
                // Without a host activity or an adapter, the confirmation does nothing and shows
                // no message.
                if (gallery.getHostActivity() != null && gallery.imageAdapter != null) {
                    int c = code;
                    if (c > 0) {
                        String forRemovalImages = "";
                        // A null entry leaves the path empty, which shows the same failure message
                        // as a failed delete.
                        if (gallery.imageFiles.get(c) != null) {
                            // code must also be below the list size, or get throws before any file
                            // is touched.
                            forRemovalImages = ((File) gallery.imageFiles.get(c)).getAbsolutePath();
                        }
                        if (!forRemovalImages.isEmpty()) {
                            // The list entry is removed only after the file is gone, keeping the
                            // list and the disk in step.
                            if (new File(forRemovalImages).delete()) {
                                // c is an int, so this removes by position, at the same index that
                                // was just read.
                                gallery.imageFiles.remove(c);
                                // The adapter is notified first, then the gallery reloads its
                                // list.
                                gallery.imageAdapter.notifyDataSetChanged();
                                gallery.refreshImageList();
                            } else {
                                Snackbar.make(gallery.rootView, "Failed to delete this image. please try Again Later.",
                                        Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            Snackbar.make(gallery.rootView, "Failed to delete this image. please try Again Later.",
                                    Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public String toString() {
        switch (kind) {
            // code is used as the length; a value larger than the char[] payload throws.
            case 1: {
                int len = code;
                // Payload must be a char array. For example, {'a','b','c','d'} with code 2 gives
                // "ab".
                char[] arr = (char[]) payload;
                return new String(arr, 0, len);
            }
            default:
                // Any kind other than 1 uses the default Object string.
                return super.toString();
        }
    }
}
