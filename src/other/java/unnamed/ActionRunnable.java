/*
 * Packs many unrelated callbacks into one Runnable: the constructor fixes an integer type with a
 * target and an argument, and run switches on type, casts both to what that branch expects and
 * performs one self-contained action. Branches cover menu popup presentation, lifecycle callback
 * wiring, a reflective activity stop, picker results for videos and images, fetch and transition
 * completion, guarded or background task execution, RecyclerView add animations, queue draining,
 * video encoding setup, progress parsing, share previews and a content provider update. Branches
 * 11 and 12 re-post or re-dispatch this same instance, and branch 12 rewrites arg so the next run
 * continues where it stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.core.database.providers.BusinessCardContentProvider;
import com.digitalvideobrochuremaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.ui.activity.EditActivity;
import com.ui.activity.ShareImgActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Runs one of several unrelated actions chosen by type. target and arg are cast to whatever that
 * type expects, so a mismatched pair fails with ClassCastException at run time. Any type not
 * listed, including negatives, goes to the share-preview branch.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch of run; it is final, so a re-posted instance always takes the same
     * branch.
     */
    public final int type;
    /**
     * The object a branch mainly acts on, such as a presenter, session, request or activity; its
     * expected type depends entirely on type.
     */
    public final Object target;
    /**
     * Not final because the queue-draining case replaces it with each next task.
     */
    public Object arg;

    public ActionRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Same fields as the first constructor with the arguments in a different order; the boolean is
     * ignored.
     */
    public ActionRunnable(Object arg, int type, Object target, boolean unused) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Always builds the type-11 holder-change action; the int is ignored.
     */
    public ActionRunnable(AnimationRunner target, HolderChange arg, int unused) {
        this.type = 11;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        try {
            switch (type) {
                case 0: {
                    androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) target;
                    // The builder, when present, has its menu mode changed before the popup is
                    // considered, whether or not a popup ends up stored.
                    MenuBuilder builder = presenter.c;
                    if (builder != null) {
                        builder.changeMenuMode();
                    }
                    Object presenterObj = presenter.j;
                    if (presenterObj != null) {
                        // presenterObj must be a View, since it is cast without a check.
                        View view = (View) presenterObj;
                        // The popup is only stored on the presenter when the view is attached to a
                        // window. An unready popup additionally needs an anchor view so it can be
                        // shown first. D is cleared on every path.
                        if (view.getWindowToken() != null) {
                            PopupHelper popupHelper = (PopupHelper) arg;
                            if (popupHelper.isReady()) {
                                presenter.B = popupHelper;
                            } else {
                                View anchorView = popupHelper.anchorView;
                                if (anchorView != null) {
                                    // showAt is called with zero offsets and both flags false
                                    // before the helper is stored, so a stored helper was either
                                    // ready or has just been shown.
                                    popupHelper.showAt(0, 0, false, false);
                                    presenter.B = popupHelper;
                                }
                            }
                        }
                    }
                    presenter.D = null;
                    return;
                }

                // Stores target as the activity of the LifecycleCallbacks in arg; target is kept
                // as a plain Object and is not cast here.
                case 1:
                    ((LifecycleCallbacks) arg).activity = target;
                    return;

                // Unregisters target from the Application in arg; here target must be the
                // LifecycleCallbacks, the reverse of branch 1.
                case 2:
                    ((Application) arg).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) target);
                    return;

                // Stops an activity through reflection: arg is the object the method is invoked on
                // and target its first parameter, followed by false and, for the three-argument
                // form, a reason string.
                case 3:
                    try {
                        // The three-argument stop method is used when it was found; otherwise the
                        // two-argument fallback is invoked.
                        Method stopMethod = ActivityRecreator.stopMethod;
                        if (stopMethod != null) {
                            stopMethod.invoke(arg, target, false, "AppCompat recreation");
                        } else {
                            ActivityRecreator.stopFallbackMethod.invoke(arg, target, false);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown; subclasses and other messages fall through to logging.
                        // Every other failure from the reflective stop call is logged and
                        // swallowed.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable t) {
                        // Method.invoke wraps anything thrown by the stop method itself in
                        // InvocationTargetException, a checked exception, so those failures are
                        // logged here; a RuntimeException already caught above never reaches this
                        // catch and, when not rethrown, ends the branch without any log.
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    }
                    return;

                case 4: {
                    VideoPickerHost host = (VideoPickerHost) target;
                    // arg is cast to ChosenVideo but handled as a ChosenFile; a null arg means no
                    // video was chosen.
                    ChosenFile result = (ChosenVideo) arg;
                    if (result != null) {
                        // Matches a comma, any whitespace, or text between two '@'. On a match
                        // only spaces are stripped before naming, and the file is copied into
                        // outputDir. The copy's path is what gets selected, and the original path
                        // is used unchanged otherwise.
                        Pattern illegalCharPattern = Pattern.compile("[,\\s]|@.*@");
                        Matcher matcher = illegalCharPattern.matcher(result.c);
                        if (matcher.find()) {
                            // The space-stripped path is used only to build the new name; src
                            // below keeps the original, since the stripped path need not name an
                            // existing file.
                            String path = result.c;
                            // e.g. '/s/My clip.mp4' becomes '/s/Myclip.mp4' before getSafeName,
                            // while a comma or an '@...@' part is left in.
                            path = path.replace(" ", "");
                            String uniqueName = MediaScanner.getSafeName(path);
                            String dest = host.view.outputDir + File.separator + uniqueName;
                            String src = result.c;
                            host.view.fileUtils.copyFile(src, dest);
                            // copyFile is called before onVideoSelected, and the view is given
                            // dest rather than the picked path.
                            host.view.onVideoSelected(dest);
                        } else {
                            host.view.onVideoSelected(result.c);
                        }
                    } else {
                        host.view.hideDefaultProgressBar();
                        Snackbar.make(host.view.rootView, "Failed to choose video", Snackbar.LENGTH_LONG).show();
                    }
                    return;
                }

                case 5: {
                    // arg carries the host whose host field is the FontCallback; target is the
                    // Typeface delivered to it, and a null callback drops it.
                    ListenerHost listenerHost = ((ListenerHost) arg);
                    FontCallback callback = (FontCallback) listenerHost.host;
                    if (callback != null) {
                        callback.onFontRetrieved((Typeface) target);
                    }
                    return;
                }

                // complete() runs first and always; target is cast only inside the log message, so
                // its type is checked only when verbose FragmentManager logging is on.
                case 6:
                    ((TransitionOperation) arg).complete();
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentManager", "Transition for operation " + ((androidx.fragment.app.y) target) + "has completed");
                    }
                    return;

                case 7: {
                    // target is the finished session and arg its FetchResult, passed on as is,
                    // null included.
                    RequestSession session = (RequestSession) target;
                    // The callback runs before the session is cleared, so it can still read the
                    // session's fields. The session is then dropped from the shared map by its id.
                    if (session.callback != null) {
                        session.callback.onResult((FetchResult) arg);
                    }
                    session.source = null;
                    session.callback = null;
                    session._fetcher = null;
                    session.request = null;
                    session.options = null;
                    ((ConcurrentHashMap) DataPair.getInstance().sessions).remove(Integer.valueOf(session.id));
                    return;
                }

                case 8: {
                    // Handles a picked video for EditActivity: callback1.owner must be an
                    // EditActivity on both the success and the failure path.
                    DialogCallback callback1 = (DialogCallback) target;
                    ChosenFile result1 = (ChosenVideo) arg;
                    if (result1 != null) {
                        String path = result1.c;
                        EditActivity activity = (EditActivity) callback1.owner;
                        String ext = MediaScanner.getExtension(path);
                        // Only an exact, lowercase "mp4" extension is accepted.
                        if (ext.equals("mp4")) {
                            if (path != null) {
                                // applyVideo receives the activity's own outputPath together with
                                // the picked path; e.g. 'clip.mov' or 'clip.MP4' never gets here.
                                activity.applyVideo(activity.outputPath, path);
                            } else {
                                Toast.makeText(activity, R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Snackbar.make(activity.rootView, "Please select valid file", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        EditActivity activity = (EditActivity) callback1.owner;
                        Snackbar.make(activity.rootView, "Failed to choose image", Snackbar.LENGTH_LONG).show();
                    }
                    return;
                }

                case 9: {
                    PreloadManager preloadManager = PreloadManager.getInstance();
                    // Anything thrown by ThreadGuard.check leaves the branch before firstDrawn or
                    // the holder is changed.
                    ThreadGuard.check();
                    // Marks the first frame drawn, then stops listening for draws and drops the
                    // pending set so this only happens once per listener.
                    preloadManager.firstDrawn.set(true);
                    DrawListenerHolder holder = (DrawListenerHolder) target;
                    holder.state.attached = true;
                    holder.view.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) arg);
                    ((Set) holder.state.pending).clear();
                    return;
                }

                case 10: {
                    // target provides the strictMode flag and the errorHandler, arg the task;
                    // errorHandler must be non-null, since every throwable from the task, errors
                    // included, goes to it.
                    SafeRunner safeRunner = (SafeRunner) target;
                    if (safeRunner.strictMode) {
                        // When the flag is set, network access on this thread kills the process.
                        // The policy stays in force on the thread after the task returns.
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                                .detectNetwork()
                                .penaltyDeath()
                                .build());
                    }
                    try {
                        ((Runnable) arg).run();
                    } catch (Throwable e) {
                        // Any throwable from the task goes to the error handler instead of
                        // propagating.
                        safeRunner.errorHandler.handle(e);
                    }
                    return;
                }

                case 11: {
                    AnimationRunner animationRunner = (AnimationRunner) target;
                    RecyclerView recyclerView = animationRunner.recyclerView;
                    HolderChange info = (HolderChange) arg;
                    // The change is dropped for good, without re-posting, when the RecyclerView is
                    // null or detached, the change was cancelled, or the holder has no adapter
                    // position.
                    if (recyclerView != null && recyclerView.isAttachedToWindow() && !info.cancelled) {
                        androidx.recyclerview.widget.r holder1 = info.holder;
                        if (holder1.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                            androidx.recyclerview.widget.i animator = animationRunner.recyclerView.getItemAnimator();
                            // Retry later while the item animator or a pending animation is still running.
                            if ((animator == null || !animator.f()) && !isAnimatingHolder(animationRunner.pendingHolders)) {
                                // The holder is handed to the runner's own animator only when both
                                // busy checks pass; if either fails the branch re-posts instead.
                                animationRunner.animator.dispatchAdd(holder1);
                            } else {
                                // Re-posting this same instance repeats every check on a later
                                // pass of the view's message queue, with the same target and arg.
                                recyclerView.post(this);
                            }
                        }
                    }
                    return;
                }

                case 12: {
                    RunnableQueue queue;
                    CoroutineDispatcher dispatcher;
                    // yields starts at 0 whenever run is entered, so each dispatch grants a fresh
                    // batch of 16 tasks before the next check.
                    int yields = 0;
                    // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher if needed.
                    while (true) {
                        try {
                            ((Runnable) arg).run();
                        } catch (Throwable e) {
                            // A failing task is reported and the loop carries on, so one bad task
                            // never stops the rest of the queue.
                            NetworkUtils.reportError(EmptyContext.INSTANCE, e);
                        }
                        queue = (RunnableQueue) target;
                        Runnable runnable = queue.poll();
                        if (runnable == null) {
                            return;
                        }
                        // arg now holds the next task, so if the loop breaks to dispatch, the next
                        // run starts with that task rather than repeating the finished one; e.g.
                        // after the 16th task the 17th waits in arg.
                        arg = runnable;
                        if (++yields < 16) {
                            continue;
                        }
                        dispatcher = queue.dispatcher;
                        // When shouldDispatch is false the loop keeps going and asks again after
                        // every further task.
                        if (dispatcher.shouldDispatch()) {
                            break;
                        }
                    }
                    dispatcher.dispatch(queue, this);
                    return;
                }

                case 13: {
                    ImageEncoder encoder = new ImageEncoder();
                    // The encoder's listener is set before any file access and wraps this
                    // runnable.
                    encoder.listener = new CompleteListener(this, 16);
                    ImageRequest request = (ImageRequest) target;
                    File file = new File(request.path);
                    FileInputStream fis;
                    // A missing file or an unreadable descriptor is reported once to
                    // request.listener, when one is set, and the branch ends before any metadata
                    // is read.
                    try {
                        fis = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        TrimRange listener = request.listener;
                        if (listener != null) {
                            listener.onError(e);
                        }
                        return;
                    }
                    try {
                        // The encoder reads through this descriptor, so fis has to stay open until
                        // encode returns.
                        encoder.fileDescriptor = fis.getFD();
                    } catch (IOException e) {
                        e.printStackTrace();
                        TrimRange listener = request.listener;
                        if (listener != null) {
                            listener.onError(e);
                        }
                        return;
                    }
                    String path = request.path;
                    Activity activity = (Activity) arg;
                    int exifRotation = 0;
                    try {
                        if (activity != null && !activity.isFinishing() && path != null && path.length() > 0) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            // This retriever reads path as a Uri through the activity, while the
                            // size read below passes path directly; the rotation therefore needs a
                            // live, non-finishing activity and the size does not.
                            retriever.setDataSource(activity, Uri.parse(path));
                            // The metadata rotation is added to the source rotation below. If the
                            // activity is gone, the path is empty, the value is missing or it
                            // fails to parse, it stays 0 and every failure is only printed.
                            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                            exifRotation = Integer.parseInt(rotationStr);
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Width and height stay 0 unless both metadata values are present and parse.
                    // The retriever is released on the success and parse-failure paths.
                    int width = 0;
                    int height = 0;
                    if (path != null && !path.isEmpty()) {
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);
                            try {
                                String srcWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                String srcHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                if (srcWidth != null && srcHeight != null) {
                                    width = Integer.parseInt(srcWidth);
                                    height = Integer.parseInt(srcHeight);
                                }
                                retriever.release();
                            } catch (NumberFormatException e) {
                                retriever.release();
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                retriever.release();
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // inputSize is the unrotated source size, 0x0 when the size read failed.
                    Dimensions inputSize = new Dimensions(width, height);
                    // Defaults for transformation and scale type are filled first because
                    // outputSize below depends on the scale type.
                    if (request.transformation == null) {
                        request.transformation = new Transformation();
                    }
                    if (request.scaleType == null) {
                        request.scaleType = ScaleType.PRESERVE_ASPECT_FIT;
                    }
                    if (request.outputSize == null) {
                        if (request.scaleType == ScaleType.CUSTOM) {
                            request.outputSize = inputSize;
                        } else {
                            // The source rotation plus the metadata rotation decides orientation.
                            // A quarter turn swaps the axes, so a 1920x1080 input rotated 90 gets
                            // an outputSize of 1080x1920. CUSTOM scaling always keeps the raw
                            // input size.
                            Rotation rotation = Rotation.fromInt(request.rotationSource.getRotation() + exifRotation);
                            if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
                                request.outputSize = new Dimensions(height, width);
                            } else {
                                request.outputSize = inputSize;
                            }
                        }
                    }
                    if (request.transformation instanceof ScaleTransformation) {
                        ScaleTransformation scaleTransformation = (ScaleTransformation) request.transformation;
                        Dimensions dimensions = request.outputSize;
                        // The scale factors are the reciprocals of the output size, so a 1080-wide
                        // output gives scaleX of about 0.000926.
                        scaleTransformation.scaleX = 1.0f / dimensions.width;
                        scaleTransformation.scaleY = 1.0f / dimensions.height;
                    }
                    // Any sample size below 2, including zero and negatives, is normalised to 1.
                    if (request.sampleSize < 2) {
                        request.sampleSize = 1;
                    }
                    request.rotationSource.getRotation();
                    int outputWidth = request.outputSize.width;
                    request.scaleType.toString();
                    try {
                        if (request.quality < 0) {
                            // A negative quality is replaced by width * 7.5 * height of the
                            // output; for example 1280x720 gives 6,912,000. Zero or positive
                            // values are passed through untouched.
                            request.quality = (int) (request.outputSize.width * 7.5d * request.outputSize.height);
                        }
                        // Rotation is recomputed here with the same formula used for the output
                        // size, so both always agree.
                        encoder.encode(request.input, request.outputSize, request.transformation, request.quality, request.flags, Rotation.fromInt(request.rotationSource.getRotation() + exifRotation), inputSize, request.scaleType, request.sampleSize, request.options, request.extra);
                    } catch (Exception e) {
                        e.printStackTrace();
                        TrimRange listener = request.listener;
                        if (listener != null) {
                            listener.onError(e);
                        }
                        // The executor is shut down after encoding on both the success and the
                        // failure path.
                        request.executor.shutdown();
                        return;
                    }
                    // Success is reported only after encode returns normally.
                    TrimRange listener = request.listener;
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    request.executor.shutdown();
                    return;
                }

                case 14: {
                    // target's owner must be a MusicListModel and arg a list of ChosenImage
                    // entries.
                    MusicListModel model = (MusicListModel) ((DialogCallback) target).owner;
                    List imageFiles = (List) arg;
                    // Reached with a null or empty selection, or without file utils. Only the
                    // progress bar and the failure snackbar are shown.
                    if (imageFiles != null && imageFiles.size() > 0 && model.getFileUtils() != null) {
                        // The directory is created before the loop so every accepted copy has
                        // somewhere to go.
                        model.getFileUtils().createDir(model.directory);
                        model.getFileUtils().dirExists(model.directory);
                        Iterator it = imageFiles.iterator();
                        while (it.hasNext()) {
                            ChosenImage item = (ChosenImage) it.next();
                            if (item.w != null && !item.w.isEmpty()) {
                                String ext = MediaScanner.getExtension(item.w);
                                // Accepts these five image extensions case-insensitively. Every
                                // other or empty file shows a snackbar, but the loop carries on
                                // with the remaining files.
                                if (ext.equalsIgnoreCase("JPEG") || ext.equalsIgnoreCase("TIFF") || ext.equalsIgnoreCase("GIF") || ext.equalsIgnoreCase("PNG") || ext.equalsIgnoreCase("JPG")) {
                                    FileUtils fileUtils2 = model.getFileUtils();
                                    String src = item.w;
                                    String dest = model.directory + "/" + item.p;
                                    fileUtils2.copyFile(src, dest);
                                    continue;
                                }
                            }
                            Snackbar.make(model.rootView, "Please select valid file.", Snackbar.LENGTH_LONG).show();
                        }
                        // The progress bar is hidden once after the loop, whatever was copied, and
                        // the shown list is rebuilt from loadItems rather than from the picked
                        // files.
                        model.hideDefaultProgressBar();
                        ArrayList files = model.loadItems();
                        if (files.size() > 0) {
                            files.size();
                            // The list is shown newest first, with a null entry kept ahead of the
                            // files. If no files load, the current items are left as they are.
                            Collections.reverse(files);
                            model.items.clear();
                            model.items.add(null);
                            model.items.addAll(files);
                            if (model.adapter != null) {
                                // Without an adapter the items list is still replaced, but nothing
                                // is notified or refreshed.
                                model.adapter.notifyDataSetChanged();
                                model.refreshView();
                                model.updateEmptyState();
                            }
                        }
                        return;
                    }
                    model.hideDefaultProgressBar();
                    Snackbar.make(model.rootView, "Failed to choose image", Snackbar.LENGTH_LONG).show();
                    return;
                }

                case 15: {
                    ProgressUpdater callback2 = (ProgressUpdater) target;
                    // target supplies the AudioPlayerHost and arg the RecordingConvertListener
                    // whose text is one progress line.
                    AudioPlayerHost host = callback2.player;
                    // The flag is set before parsing, so it is true even when this update yields
                    // 0.
                    host.progressReported = true;
                    String progressString = ((RecordingConvertListener) arg).text;
                    // The lookbehind captures the digits, colons and dots right after 'time=', and
                    // a horizon of 0 lets findWithinHorizon search the whole text.
                    Pattern p = Pattern.compile("(?<=time=)[\\d:.]*");
                    Scanner s = new Scanner(progressString);
                    int progress;
                    try {
                        String findResult = s.findWithinHorizon(p, 0);
                        if (findResult != null && !findResult.isEmpty()) {
                            // A value with fewer than three colon-separated parts throws on the
                            // missing index and is caught below as progress 0.
                            String[] timeValues = findResult.split(":");
                            // durationMs is the divisor, so 0 is checked before any part is
                            // parsed.
                            if (host.durationMs != 0) {
                                int hours = Integer.parseInt(timeValues[0]) * 3600;
                                // Parses the "time=HH:MM:SS.ss" value as seconds, scales it to
                                // milliseconds and divides by durationMs. For example,
                                // time=00:01:30.50 with durationMs 180000 gives (60 + 30.5) * 1000
                                // / 180000 * 100 = 50.27, truncated to 50. A zero duration, no
                                // match or any parse failure yields 0.
                                progress = (int) ((Integer.parseInt(timeValues[1]) * 60 + hours + Float.parseFloat(timeValues[2])) * 1000.0f
                                        / host.durationMs * 100.0f);
                            } else {
                                progress = 0;
                            }
                        } else {
                            progress = 0;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        progress = 0;
                    }
                    AudioPlayerHost player = callback2.player;
                    // Only progress that does not go backwards is published, and it is capped at
                    // 99. This keeps the bar monotonic and leaves 100 for whoever reports
                    // completion.
                    if (progress >= player.lastProgress) {
                        player.lastProgress = progress;
                        // e.g. a parsed 104 is stored as lastProgress but published as 99.
                        int clampedProgress = progress > 99 ? 99 : progress;
                        AudioPlayerHost.publishProgress(player, clampedProgress);
                    }
                    return;
                }

                case 16: {
                    ImageResultHandler handler = (ImageResultHandler) target;
                    ChosenImage imgResult = (ChosenImage) arg;
                    // Both failure paths hide the progress before showing their message; only the
                    // message differs.
                    if (imgResult != null) {
                        // Uses the first non-empty path among c, x and w, in that order.
                        if (imgResult.c != null && !imgResult.c.isEmpty()) {
                            handler.fragment.loadImage(imgResult.c);
                        } else if (imgResult.x != null && !imgResult.x.isEmpty()) {
                            handler.fragment.loadImage(imgResult.x);
                        } else if (imgResult.w == null || imgResult.w.isEmpty()) {
                            handler.fragment.hideProgress();
                            handler.fragment.showError("Please select valid file.");
                        } else {
                            handler.fragment.loadImage(imgResult.w);
                        }
                    } else {
                        handler.fragment.hideProgress();
                        handler.fragment.showError("Failed to choose image");
                    }
                    return;
                }

                case 17: {
                    MultiActionListener listener = (MultiActionListener) target;
                    ChosenFile result = (ChosenVideo) arg;
                    if (result != null) {
                        String path = result.c;
                        // The editor gets the path without any check, so a null path is passed on
                        // as is.
                        listener.editor.handleVideo(path);
                    } else {
                        Snackbar.make(listener.editor.snackbarAnchor, "Failed to choose video", Snackbar.LENGTH_LONG).show();
                    }
                    return;
                }

                case 22:
                    // Offline, nothing changes: pending and pendingPosition keep their values for
                    // a later run.
                    if (Logger2.isOnline((Context) arg)) {
                        PendingPositionHandler handler = (PendingPositionHandler) target;
                        int position = handler.pendingPosition;
                        // pending is set whenever the device is online, and the stored position is
                        // applied only when it is not -1.
                        handler.pending = true;
                        if (position != -1) {
                            Objects.toString(handler.mode);
                            handler.applyPosition(handler.pendingPosition);
                        }
                    }
                    return;

                // The subscriber wrapper in arg is attached to the dispatcher held by target.
                case 23:
                    ((SubscriptionHolder) target).dispatcher.attach((DisposableSubscriberWrapper) arg);
                    return;

                case 24: {
                    CallbackDispatcher dispatcher24 = (CallbackDispatcher) target;
                    // Same result handling as the video branches, but for an image:
                    // dispatcher24.target must be a PickerFragment on both paths.
                    ChosenFile result24 = (ChosenImage) arg;
                    if (result24 != null) {
                        String path24 = result24.c;
                        ((PickerFragment) dispatcher24.target).onFilePicked(path24);
                    } else {
                        PickerFragment fragment24 = (PickerFragment) dispatcher24.target;
                        Snackbar.make(fragment24.snackbarView, "Failed to choose image", Snackbar.LENGTH_LONG).show();
                    }
                    return;
                }

                case 25: {
                    try {
                        // Lowers this thread's priority before running the task; a failure to
                        // change it is ignored.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    } catch (Throwable ignored) {
                    }
                    Runnable runnable25 = (Runnable) arg;
                    // The lowered priority is not restored, so it stays on this thread after the
                    // task.
                    runnable25.run();
                    return;
                }

                case 26: {
                    PurchaseResult result26 = (PurchaseResult) arg;
                    PurchaseManager manager26 = (PurchaseManager) target;
                    // The consume is always reported with true and arg's result; the text is
                    // passed along unchanged.
                    manager26.handleConsume(true, result26, "onConsumeFinished() \n");
                    return;
                }

                case 27: {
                    ValueConsumer consumer = (ValueConsumer) arg;
                    // The roles are swapped here: arg is the consumer and target the value it
                    // accepts.
                    consumer.accept(target);
                    return;
                }

                case 28:
                    // updateCacheFlag reads arg as a CardObj and target as a ResolverHolder.
                    updateCacheFlag();
                    return;

                default: {
                    ShareImgActivity shareActivity = (ShareImgActivity) target;
                    // arg is the preview's path; a null path resets the preview to the loader
                    // drawable and hides both status views.
                    String videoUri = (String) arg;
                    Throwable error;
                    if (videoUri != null) {
                        try {
                            // The loading view is made visible before either load begins, and this
                            // branch never hides it again unless a view update throws.
                            shareActivity.loadingView.setVisibility(View.VISIBLE);
                            String ext = MediaScanner.getExtension(videoUri);
                            // The extension comes from the raw path, while the loader gets the URI
                            // built by getFileUri.
                            String uri = MediaScanner.getFileUri(videoUri);
                            // The hash case is confirmed with equals, so only an exact "gif"
                            // extension takes the animated path. Every other extension, including
                            // gif in other cases, falls through to the static loader.
                            switch (ext.hashCode()) {
                                case 102340:
                                    if (ext.equals("gif")) {
                                        shareActivity.imageView.setVisibility(View.VISIBLE);
                                        shareActivity.gifView.setVisibility(View.VISIBLE);
                                        shareActivity.staticView.setVisibility(View.GONE);
                                        // The gif load asks for animation through RequestOptions
                                        // and uses IMMEDIATE priority, as the static load does.
                                        shareActivity.imageLoader.loadGif(shareActivity.imageView, uri,
                                                (RequestOptions) new RequestOptions()
                                                        .set(RequestOptionKeys.ANIMATE, Boolean.TRUE),
                                                new ImageLoadListener(this, 0),
                                                Priority2.IMMEDIATE);
                                        return;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // The static path mirrors the gif one: imageView and staticView are
                            // shown and gifView is hidden.
                            shareActivity.imageView.setVisibility(View.VISIBLE);
                            shareActivity.staticView.setVisibility(View.VISIBLE);
                            shareActivity.gifView.setVisibility(View.GONE);
                            shareActivity.imageLoader.loadImage(shareActivity.imageView, uri,
                                    new ImageLoadListener(this, 1),
                                    Priority2.IMMEDIATE);
                            return;
                        } catch (Throwable e) {
                            error = e;
                        }
                    } else {
                        try {
                            shareActivity.errorView.setVisibility(View.GONE);
                            shareActivity.loadingView.setVisibility(View.GONE);
                            shareActivity.imageView.setImageResource(R.drawable.app_img_loader);
                            return;
                        } catch (Throwable e) {
                            error = e;
                        }
                    }
                    // Reached only when one of the view updates above threw. Loading and error
                    // views are hidden and the error is printed.
                    shareActivity.errorView.setVisibility(View.GONE);
                    shareActivity.loadingView.setVisibility(View.GONE);
                    error.printStackTrace();
                    return;
                }
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns true as soon as any pending entry has animating false, and false for an empty list.
     */
    private boolean isAnimatingHolder(ArrayList<HolderChange> list) {
        // size is read once, so the list must not change during the scan.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (!list.get(i).animating) {
                return true;
            }
        }
        return false;
    }

    private void updateCacheFlag() {
        // Both casts run before the try, so a wrong pair throws ClassCastException out of run
        // instead of being printed.
        CardObj obj = (CardObj) arg;
        ResolverHolder holder = (ResolverHolder) target;
        try {
            ContentResolver resolver = holder.resolver;
            Uri uri = BusinessCardContentProvider.d;
            ContentValues values = new ContentValues();
            // Updates is_cache for the row with this json_id, then notifies observers of the
            // provider URI. Any failure is printed and ignored.
            values.put("is_cache", obj.getIs_cache());
            // The id goes in as a selection argument rather than being joined into the clause;
            // e.g. a json id of 42 updates the rows whose json_id is '42'.
            resolver.update(uri, values, "json_id =?", new String[]{String.valueOf(obj.getJsonId())});
            holder.resolver.notifyChange(BusinessCardContentProvider.d, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
