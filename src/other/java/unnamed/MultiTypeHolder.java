/*
 * Packs many unrelated roles into one class. The int kind, fixed at construction, chooses the
 * role, and payload holds the object that role works on. Each interface method casts payload to
 * the type its role needs, so calling a method from another role can fail with ClassCastException.
 * Roles here include a sorted LinkedList of Q8 entries, a capped pool of xi buffers, a
 * content-provider query client, a shared bitmap pool, a ContentInfo.Builder, a font list, and
 * click and dialog handlers for image and card screens. Static fields hold instances created on
 * first use.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.BaseFragmentTutorialVideoActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class MultiTypeHolder implements E2, le, TB, S4, PermissionRequestErrorListener, DialogInterface.OnClickListener, ItemEventListener, ne, VL, Om, No, SearchListener, OG, OnBorderTouchListener {
    /**
     * Used by the kind-1 constructor whenever the reflective factory lookup fails.
     */
    public static final Hq fallbackFactory = new Hq(1);

    /**
     * Created once by getInstance() with kind 0, so its payload comes from the constructor's
     * default branch, a new eh.
     */
    public static MultiTypeHolder defaultHolder;
    /**
     * Fixed at construction; the switch statements in x, the click handlers, toString and onClick
     * branch on it.
     */
    public final int kind;
    /**
     * Not final because the kind-8 list methods create the list lazily on first insert.
     */
    public Object payload;
    /**
     * Created by getPool() on first call; putInPool and getBitmap both work on its zz payload.
     */
    public static MultiTypeHolder bitmapPoolHolder = null;

    /**
     * ContentInfo.Builder role: b, setFlags and setExtras cast payload to the builder and hand it
     * to f2 helpers, and build() wraps the finished ContentInfo in IC and then qe.
     */
    @Override
    public void b(Uri url) {
        f2.x((ContentInfo.Builder) payload, url);
    }

    @Override
    public qe build() {
        return new qe(new IC(((ContentInfo.Builder) payload).build()));
    }

    @Override
    public void setFlags(int flags) {
        f2.w((ContentInfo.Builder) payload, flags);
    }

    @Override
    public void setExtras(Bundle extras) {
        f2.y((ContentInfo.Builder) payload, extras);
    }

    /**
     * Font-list role: payload is a List of pw, and the first entry's c() picks Lr when true or CN
     * when false; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    @Override
    public u6 c() {
        List<pw> fonts = (List) this.payload;
        if (fonts.get(0).c()) {
            return new Lr(fonts, 1);
        }
        return new CN(fonts);
    }

    /**
     * Releases the provider client only if one was acquired; the kind-17 constructor stores null
     * when no provider matches the uri.
     */
    @Override
    public void close() {
        if (payload != null) {
            ((ContentProviderClient) payload).release();
        }
    }

    @Override
    public List d() {
        return (List) payload;
    }

    /**
     * True only for a list of exactly one entry whose c() is true; the size check runs first, so
     * an empty list returns false instead of throwing.
     */
    @Override
    public boolean e() {
        List<pw> fonts = (List) this.payload;
        return fonts.size() == 1 && fonts.get(0).c();
    }

    /**
     * Keeps the list ascending by a.b. The entry goes before the first element whose a.b is
     * strictly greater, so equal keys stay in arrival order. For example, keys 1, 3, 5 plus a new
     * 3 give 1, 3, new 3, 5, and a key above all the others is appended at the end.
     */
    public void insertSorted(Q8 curveData) {
        if (payload == null) {
            payload = new LinkedList<>();
        }

        ListIterator<Q8> iterator = ((LinkedList<Q8>) payload).listIterator();
        while (iterator.hasNext()) {
            // nextIndex() is read before next(), so it is the position of the element about to be
            // compared, which is where the new entry must go.
            int currentIndex = iterator.nextIndex();
            if (iterator.next().a.b > curveData.a.b) {
                ((LinkedList<Q8>) payload).add(currentIndex, curveData);
                // Returns straight after the insert, because advancing this iterator after the
                // list changed would throw ConcurrentModificationException.
                return;
            }
        }

        ((LinkedList<Q8>) payload).add(curveData);
    }

    /**
     * Merges another holder's list by inserting each entry one at a time, so the result stays
     * sorted; a holder with no list is a no-op. Each insert scans from the head, so the cost grows
     * with the product of the two list sizes.
     */
    public void addAll(MultiTypeHolder holder) {
        LinkedList<Q8> linkedList = (LinkedList<Q8>) holder.payload;
        if (linkedList == null) {
            return;
        }
        if (payload == null) {
            payload = new LinkedList<>();
        }
        Iterator<Q8> iterator = linkedList.iterator();
        while (iterator.hasNext()) {
            this.insertSorted(iterator.next());
        }
    }

    /**
     * Builds a wg from the c and d fields of the V6 payload.
     */
    @Override
    public Object j() {
        return new wg((ql) ((V6) payload).c, (w4) ((V6) payload).d);
    }

    /**
     * Buffer-pool role (kind 13): polls an xi under the deque's lock, and when the pool is empty
     * makes a new one outside the lock.
     */
    public xi obtainBuffer() {
        xi buffer;
        synchronized ((ArrayDeque<xi>) payload) {
            buffer = ((ArrayDeque<xi>) payload).poll();
        }
        return buffer == null ? new xi() : buffer;
    }

    /**
     * Queries with the fixed selection "query = ?", so the first selectionArgs entry fills that
     * placeholder. With no client it returns null without querying; a RemoteException from the
     * provider is logged and also yields null.
     */
    @Override
    public Cursor m(Uri uri, String[] projection, String[] selectionArgs) {
        if (payload == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) payload).query(
                    uri,
                    projection,
                    "query = ?",
                    selectionArgs,
                    null,
                    null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public Tf n(AssetManager assetManager, String path) {
        return new in(assetManager, path, 0);
    }

    /**
     * Double-checked creation: the unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static MultiTypeHolder getInstance() {
        if (defaultHolder == null) {
            synchronized (MultiTypeHolder.class) {
                if (defaultHolder == null) {
                    defaultHolder = new MultiTypeHolder((byte) 0, 0);
                }
            }
        }
        return defaultHolder;
    }

    /**
     * Keeps at most 10 buffers; when the pool already holds 10, the buffer is simply not kept.
     * This locks the same deque as obtainBuffer.
     */
    public void recycleBuffer(xi buffer) {
        synchronized ((ArrayDeque<xi>) payload) {
            if (((ArrayDeque<xi>) payload).size() < 10) {
                ((ArrayDeque<xi>) payload).offer(buffer);
            }
        }
    }

    /**
     * Created on the first call with a max size of 6291456, which is 6 × 1024 × 1024.
     */
    public static MultiTypeHolder getPool() {
        if (bitmapPoolHolder == null) {
            bitmapPoolHolder = new MultiTypeHolder(6291456);
        }
        return bitmapPoolHolder;
    }

    /**
     * Either hands the bitmap to the pool for reuse or, when the pool refuses it, recycles it;
     * either way the caller gives the bitmap up.
     */
    public static void putInPool(Bitmap bitmap) {
        MultiTypeHolder pool = MultiTypeHolder.getPool();
        zz bitmapPool = (zz) pool.payload;
        synchronized (bitmapPool) {
                // Null and already-recycled bitmaps throw instead of reaching the reject path.
                if (bitmap == null) {
                    throw new NullPointerException("Bitmap must not be null");
                }
                if (bitmap.isRecycled()) {
                    throw new IllegalStateException("Cannot pool recycled bitmap");
                }

                // Accepted only when the bitmap is mutable, its bb0.l size is no larger than
                // bitmapPool.d, and its config is listed in bitmapPool.b; an immutable bitmap
                // always goes to the reject path.
                if (bitmap.isMutable()) {
                    int bitmapSize = bb0.l(bitmap);
                    if (bitmapSize <= bitmapPool.d && bitmapPool.b.contains(bitmap.getConfig())) {
                        int l = bb0.l(bitmap);
                        Dz strategy = bitmapPool.a;
                        d00 d00Var = (d00) strategy;
                        d00Var.e(bitmap);
                        // h counts accepted puts; e rises here by the bitmap's bb0.l size and
                        // falls by it on each getBitmap hit.
                        bitmapPool.h++;
                        bitmapPool.e += l;

                        if (Log.isLoggable("zz", 2)) {
                            Log.v("zz", "Put bitmap in pool=" + d00.c(bb0.l(bitmap), bitmap.getConfig()));
                        }

                        if (Log.isLoggable("zz", 2)) {
                            bitmapPool.a();
                        }

                        // Called after every accepted put, with the pool's limit d as the
                        // argument.
                        bitmapPool.b(bitmapPool.d);
                        return;
                    }
                }

                if (Log.isLoggable("zz", 2)) {
                    Log.v("zz", "Reject bitmap from pool, bitmap: " + d00.c(bb0.l(bitmap), bitmap.getConfig()) + ", is mutable: " + bitmap.isMutable() + ", is allowed config: " + bitmapPool.b.contains(bitmap.getConfig()));
                }
                // Rejected bitmaps are recycled here, which frees their pixel memory at once.
                bitmap.recycle();
                return;
        }
    }

    /**
     * Asks the strategy for a bitmap matching the size and config. On a hit, f is incremented, e
     * falls by the bitmap's size, and the bitmap is set to have alpha and be premultiplied. On a
     * miss, g is incremented and a new bitmap is created.
     */
    public static Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        MultiTypeHolder pool = MultiTypeHolder.getPool();
        zz bitmapPool = (zz) pool.payload;
        Bitmap bitmap;

        synchronized (bitmapPool) {
            // A null config is looked up as zz.j, and the miss path below creates with zz.j too.
            Bitmap.Config effectiveConfig = config != null ? config : zz.j;
            Dz strategy = bitmapPool.a;
            bitmap = ((d00) strategy).b(width, height, effectiveConfig);

            if (bitmap == null) {
                if (Log.isLoggable("zz", 3)) {
                    Log.d("zz", "Missing bitmap=" + d00.c(bb0.k(width, height, config), config));
                }

                bitmapPool.g++;
            } else {
                bitmapPool.f++;
                int l = bb0.l(bitmap);
                bitmapPool.e -= l;
                bitmap.setHasAlpha(true);
                bitmap.setPremultiplied(true);
            }

            if (Log.isLoggable("zz", 2)) {
                Log.v("zz", "Get bitmap=" + d00.c(bb0.k(width, height, config), config));
            }

            if (Log.isLoggable("zz", 2)) {
                bitmapPool.a();
            }
        }

        // The erase and the create both run after the synchronized block, so the pool lock is not
        // held during pixel work; a reused bitmap is cleared to transparent before it is returned.
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            bitmap = Bitmap.createBitmap(width, height, config != null ? config : zz.j);
        }

        return bitmap;
    }

    public MultiTypeHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * kind chooses the payload; any kind without its own case, 0 included, gets a new eh.
     */
    public MultiTypeHolder(byte type, int kind) {
        this.kind = kind;

        switch (kind) {
            case 1: {
                BB messageInfoFactory;
                try {
                    // Any failure here is caught by the Exception clause and falls back to
                    // fallbackFactory. That covers a missing class, a missing method, an invoke
                    // error, or a result that is not a BB.
                    Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    Method getInstanceMethod = clazz.getDeclaredMethod("getInstance");
                    messageInfoFactory = (BB) getInstanceMethod.invoke(null);
                } catch (Exception ignored) {
                    messageInfoFactory = fallbackFactory;
                }
                // Hq.b comes first in the array, ahead of the looked-up factory, and the composite
                // holding both becomes the payload.
                BB[] factories = new BB[2];
                factories[0] = Hq.b;
                factories[1] = messageInfoFactory;
                Mz compositeFactory = new Mz();
                compositeFactory.a = factories;
                Charset utf8 = Ou.a;
                this.payload = compositeFactory;
                break;
            }

            // Starts with no list; insertSorted and addAll create it on first use, and toString
            // returns an empty string until then.
            case 8: {
                this.payload = null;
                break;
            }

            case 11: {
                this.payload = new C4(15);
                break;
            }

            // Empty deque shared by obtainBuffer and recycleBuffer.
            case 13: {
                this.payload = new ArrayDeque<xi>();
                break;
            }

            case 20: {
                this.payload = new IC(23);
                break;
            }

            default: {
                this.payload = new eh();
                break;
            }
        }
    }

    /**
     * Opens a MediaMetadataRetriever on the file at path. Failures are printed rather than thrown,
     * and an empty path or missing file leaves payload null.
     */
    public MultiTypeHolder(String path) {
        kind = 16;
        try {
            if (TextUtils.isEmpty(path)) {
                throw new RuntimeException("path must be not null !");
            }
            File file = new File(path);
            if (!file.exists()) {
                throw new RuntimeException("path file   not exists !");
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            payload = retriever;
            // payload is assigned before setDataSource, so when that call throws, the unprepared
            // retriever stays in payload.
            retriever.setDataSource(file.getAbsolutePath());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public MultiTypeHolder(int maxSize) {
        kind = 18;
        payload = new zz(maxSize);
    }

    public MultiTypeHolder(EditText editText) {
        kind = 14;
        qN.k(editText, "editText cannot be null");
        payload = new JD(editText);
    }

    /**
     * Uses Bu on API 25 and later, otherwise w4; kind is 21 either way.
     */
    public MultiTypeHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 21;
        if (Build.VERSION.SDK_INT >= 25) {
            payload = new Bu(contentUri, description, linkUri);
        } else {
            payload = new w4(contentUri, 19, description, linkUri);
        }
    }

    /**
     * An unstable client can be null when no provider matches the uri, which both m() and close()
     * check for.
     */
    public MultiTypeHolder(Context context, Uri uri) {
        kind = 17;
        payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiTypeHolder(ClipData clip, int source) {
        kind = 10;
        payload = f2.l(clip, source);
    }

    private void ignoreFlag(int flag, Boolean value) {
        // No operation: ignoring flag and value
    }

    /**
     * Kind 4 expects an AssetManager payload and kind 11 a C4; every other kind is treated as IC,
     * as the kind-20 constructor stores.
     */
    @Override
    public SB x(iC factory) {
        switch (kind) {
            case 4:
                return new T4(0, (AssetManager) this.payload, this);
            case 11:
                return new e8((C4) this.payload, 1);
            default:
                return new Jt((IC) this.payload);
        }
    }

    /**
     * Forwards any permission-request error to the PermissionRequester held in payload.
     */
    @Override
    public void onError(DexterError error) {
        PermissionRequester.onPermissionError((PermissionRequester) this.payload);
    }

    private void ignoreFlagAlt(int flag, Boolean value) {
    }

    @Override
    public void q() {
        ((CallbackTarget) this.payload).invokeCallback();
    }

    private void ignoreView(int flag, View view) { }

    private void ignoreText(int flag, String text) { }

    private void ignoreViewClick(int flag, View view) { }

    /**
     * Card kinds 9 and 19 ignore this event. Other kinds treat payload as an ImageListFragment
     * and, for a non-null view, route to the pro or free handler according to PrefsManager's
     * purchase flag.
     */
    @Override
    public void onItemClick(View view, int index) {
        switch (kind) {
            case 9:
            case 19:
                break;

            default: {
                if (view != null) {
                    boolean isPurchased = PrefsManager.getInstance().isPurchased();
                    ImageListFragment fragment = (ImageListFragment) payload;
                    if (!isPurchased) {
                        ImageListFragment.onFreeUserClick(fragment);
                        break;
                    }
                    ImageListFragment.onProUserClick(fragment);
                }
                break;
            }
        }
    }

    private void ignoreTextInput(int flag, String text) { }

    /**
     * Kinds 9 and 19 ignore this event. Otherwise it asks for confirmation before deleting the
     * image at index, and the dialog's listener receives the index, code 4 and this holder.
     */
    @Override
    public void onItemChecked(int index, Boolean status) {
        switch (kind) {
            case 9:
            case 19:
                break;

            default: {
                ImageListFragment fragment = (ImageListFragment) payload;
                // A call while isClickLocked is set does nothing. The lock is set here, and the
                // fragment's clickUnlockTask is posted to run 500 ms later when both it and the
                // handler exist.
                if (!fragment.isClickLocked) {
                    fragment.isClickLocked = true;
                    Handler handler = fragment.clickHandler;
                    if (handler != null) {
                        DelayedTask runnable = fragment.clickUnlockTask;
                        if (runnable != null) {
                            handler.postDelayed(runnable, 500L);
                        }
                    }
                    try {
                        AlertDialogFragment dialog = AlertDialogFragment.newConfirmDialog("Delete !!", "Are you sure you want to delete this image? ", "Yes", "No");
                        dialog.listener = new PermissionDialogListener(index, 4, this);
                        // The dialog is built and shown only while the fragment's activity passes
                        // isValidContext; any throwable from building it is printed and swallowed.
                        if (AppUtils.isValidContext(fragment.activity)) {
                            Dialog dialogInstance = dialog.createDialog(fragment.activity);
                            if (dialogInstance != null) {
                                dialogInstance.show();
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Copies the chosen file into the fragment's folder, creating the folder first and skipping
     * the copy when a file of that name already exists there. It then returns the resolved path to
     * the calling activity as its result and finishes it.
     */
    @Override
    public void onItemClick(int index, String path) {
        switch (kind) {
            case 9:
            case 19:
                break;

            default: {
                ImageListFragment fragment = (ImageListFragment) payload;
                if (!fragment.getStorageUtils().isFolderExists(fragment.folderPath)) {
                    fragment.getStorageUtils().createFolder(fragment.folderPath);
                }
                String fileName = FileUtils.getFileName(path);
                // The destination is folderPath, then File.separator, then the name returned by
                // getFileName.
                String destinationPath = StringHelper.appendAndBuild(new StringBuilder().append(fragment.folderPath), File.separator, fileName);
                if (!fragment.getStorageUtils().isFileExists(destinationPath)) {
                    fragment.getStorageUtils().copyFile(FileUtils.getFile(path).getAbsolutePath(), destinationPath);
                }
                String imagePath = FileUtils.resolvePath(destinationPath);
                if (AppUtils.isValidContext(fragment.activity) && imagePath != null && !imagePath.trim().isEmpty()) {
                    // Orientation 1 builds the result intent for EditorActivity and any other
                    // value for LandScapEditorActivity. Both carry img_path and orientation, and
                    // RESULT_OK is set before finish().
                    if (fragment.orientation == 1) {
                        Intent intent = new Intent(fragment.activity, EditorActivity.class);
                        intent.putExtra("img_path", imagePath);
                        intent.putExtra("orientation", fragment.orientation);
                        fragment.activity.setResult(Activity.RESULT_OK, intent);
                        fragment.activity.finish();
                        break;
                    }
                    Intent intent = new Intent(fragment.activity, LandScapEditorActivity.class);
                    intent.putExtra("img_path", imagePath);
                    intent.putExtra("orientation", fragment.orientation);
                    fragment.activity.setResult(Activity.RESULT_OK, intent);
                    fragment.activity.finish();
                }
                break;
            }
        }
    }

    /**
     * Card selection: kind 9 serves a CardListFragment and kind 19 a NewCardListFragment, and
     * other kinds ignore the event. Both set isClickLocked and post the unlock task 500 ms later,
     * store a CardObj item as selectedCard, and notify the hosting activity. Any throwable is
     * printed and swallowed.
     */
    @Override
    public void onItemClick(int index, Object item) {
        switch (kind) {
            case 9: {
                CardListFragment fragment = (CardListFragment) payload;

                try {
                    boolean fragmentLog;
                    if (!fragment.isClickLocked) {
                        fragmentLog = true;
                        fragment.isClickLocked = fragmentLog;
                        Handler handler = fragment.clickHandler;
                        if (handler != null) {
                            UnlockTask runnable = fragment.clickUnlockTask;
                            if (runnable != null) {
                                handler.postDelayed(runnable, 500L);
                            }
                        }
                        // Items that are not CardObj are ignored, though the lock has already been
                        // taken.
                        if (item != null && item instanceof CardObj) {
                            String payloadLog = item.toString();
                            fragment.selectedCard = (CardObj) item;
                            // The activity is notified only while it passes isValidContext and the
                            // fragment is added.
                            if (AppUtils.isValidContext(fragment.activity) && fragment.isAdded()) {
                                ((BusinessCardMainActivity) fragment.activity).onCardSelected();
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }

            case 19: {
                NewCardListFragment fragment = (NewCardListFragment) payload;

                try {
                    boolean fragmentLog;
                    if (!fragment.isClickLocked) {
                        fragmentLog = true;
                        fragment.isClickLocked = fragmentLog;

                        // Unlike kind 9, this branch creates the handler and a DelayedTask(this,
                        // 24) when they are missing, so the post below always runs.
                        if (fragment.clickHandler == null) {
                            fragment.clickHandler = new Handler();
                        }

                        if (fragment.clickUnlockTask == null) {
                            fragment.clickUnlockTask = new DelayedTask(this, 24);
                        }

                        Handler handler = fragment.clickHandler;
                        if (handler != null) {
                            Runnable runnable = fragment.clickUnlockTask;
                            if (runnable != null) {
                                handler.postDelayed(runnable, 500L);
                            }
                        }

                        if (item != null && item instanceof CardObj) {
                            String payloadLog = item.toString();
                            fragment.selectedCard = (CardObj) item;
                            if (AppUtils.isValidContext(fragment.activity) && fragment.isAdded()) {
                                ((NEWBusinessCardMainActivity) fragment.activity).onCardSelected();
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }

            default:
                break;
        }
    }

    private void ignoreObject(int flag, Object object) { }

    /**
     * Kind 8 returns each Q8 entry's toString followed by '\n', or an empty string when no list
     * exists; other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 8: {
                String text;
                if (payload == null) {
                    text = "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    Iterator<Q8> iterator = ((LinkedList<Q8>) payload).iterator();
                    while (iterator.hasNext()) {
                        builder.append(iterator.next().toString());
                        builder.append('\n');
                    }
                    text = builder.toString();
                }
                return text;
            }

            default:
                return super.toString();
        }
    }

    /**
     * Kind 6: only the positive button acts, cancelling the dialog and opening this app's details
     * page in system settings with request code 1. Other kinds treat payload as
     * NEWBusinessCardMainActivity and handle the positive and negative buttons; any other button
     * does nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 6: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.cancel();
                    BaseFragmentTutorialVideoActivity activity = (BaseFragmentTutorialVideoActivity) payload;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivityForResult(intent, 1);
                }
                break;
            }

            default: {
                NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity) payload;

                switch (which) {
                    // Positive: dismisses the dialog and opens the selected template in the editor
                    // by one of three paths; nothing opens when the template or its isFree value
                    // is null.
                    case DialogInterface.BUTTON_POSITIVE: {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        EditorSettings item = activity.selectedTemplate;
                        if (item != null) {
                            // Offline templates are serialized with a Gson that writes only
                            // @Expose fields and allows NaN and infinite floats, created once per
                            // activity. They are opened with first argument 1 and the re-edit id,
                            // or -1 when it is null.
                            if (item.getIsOffline() == 1 && item.getIsFree() != null) {
                                if (activity.exposeGson == null) {
                                    activity.exposeGson = new GsonBuilder()
                                            .excludeFieldsWithoutExposeAnnotation()
                                            .serializeSpecialFloatingPointValues()
                                            .create();
                                }
                                activity.openEditor(
                                        1,
                                        0,
                                        activity.exposeGson.toJson(item, EditorSettings.class),
                                        item.getSampleImg(),
                                        item.getWidth(),
                                        item.getHeight(),
                                        item.getReEdit_Id() != null ? item.getReEdit_Id() : -1,
                                        item.getIsFree());
                            } else if (item.getReEdit_Id() != null && item.getReEdit_Id() != -1 && item.getIsFree() != null) {
                                // A template whose re-edit id is set and not -1 is serialized in
                                // full with the activity's plain Gson, created on first use, and
                                // opened with that id.
                                Gson gson = activity.gson;
                                if (gson == null) {
                                    gson = new Gson();
                                    activity.gson = gson;
                                }
                                activity.openEditor(
                                        0,
                                        0,
                                        gson.toJson(item, EditorSettings.class),
                                        item.getSampleImg(),
                                        item.getWidth(),
                                        item.getHeight(),
                                        item.getReEdit_Id(),
                                        item.getIsFree());
                            } else if (item.getIsFree() != null) {
                                // Otherwise the editor receives the template's json id, an empty
                                // JSON string and re-edit id -1.
                                activity.openEditor(
                                        0,
                                        item.getJsonId(),
                                        "",
                                        item.getSampleImg(),
                                        item.getWidth(),
                                        item.getHeight(),
                                        -1,
                                        item.getIsFree());
                            }
                        }
                        break;
                    }

                    // Negative: if the template's re-edit row exists, its showLastEditDialog is
                    // cleared and the updated JSON is written back through reEditHolder. The info
                    // dialog is then shown whether or not the row existed. Nothing happens without
                    // a template, databaseUtils or reEditHolder.
                    case DialogInterface.BUTTON_NEGATIVE: {
                        EditorSettings item = activity.selectedTemplate;
                        if (item != null) {
                            DatabaseUtils dbModel = activity.databaseUtils;
                            if (dbModel != null && activity.reEditHolder != null) {
                                // A null re-edit id is looked up as -1.
                                long id = item.getReEdit_Id() != null ? item.getReEdit_Id() : -1;
                                boolean exists = dbModel.isRowExists(
                                        BusinessCardContentProvider.RE_EDIT_URI,
                                        "id",
                                        id);
                                if (exists) {
                                    activity.selectedTemplate.setShowLastEditDialog(false);
                                    ContentResolverHolder resolverHolder = activity.reEditHolder;
                                    Gson gson = activity.gson;
                                    if (gson == null) {
                                        gson = new Gson();
                                        activity.gson = gson;
                                    }
                                    String json = gson.toJson(activity.selectedTemplate);
                                    resolverHolder.updateJson(activity.selectedTemplate.getReEdit_Id(), json);
                                }
                                AlertDialogFragment dialog1 = AlertDialogFragment.newInfoDialog("Info", "You can re-edit the template in My Design.", "OK");
                                dialog1.listener = new DialogActionListener(29);
                                if (AppUtils.isValidContext(activity)) {
                                    Dialog dialogInstance = dialog1.createDialog(activity);
                                    if (dialogInstance != null) {
                                        dialogInstance.show();
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
