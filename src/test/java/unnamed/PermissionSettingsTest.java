/*
 * Walks the My music tab's permission flow: the tab starts without storage permission, and its
 * dialog's positive button opens the app's system settings page. Once permissions are granted and
 * the activity comes back, the tab leaves its permission view. The ActivityController is kept so
 * the test can pause, stop, restart and resume the activity around the grant.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.digitalvideobrochuremaker.R;
import com.talrono.audiopicker.ui.activity.ObBaseAudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The audio picker's "go to setting" permission dialog (DialogClickHandler2), from My music. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingsTest {
    @Test
    public void goToSettingOpensTheAppDetailsAndTheReturnWithPermissionLoadsTheTab() {
        ActivityController<ObBaseAudioActivity> controller = Robolectric.buildActivity(ObBaseAudioActivity.class).setup();
        ObBaseAudioActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        MyMusicAudioFragment myMusic = OnlineMusicTest.fragment(activity, MyMusicAudioFragment.class);
        // No storage permission is granted in this class, so the tab shows its permission view.
        assertEquals(View.VISIBLE, myMusic.permissionView.getVisibility());

        // Storage was denied for good: the tab's dialog, and its "go to setting" button.
        MyMusicAudioFragment.showPermissionDialog(myMusic);
        shadowOf(Looper.getMainLooper()).idle();
        PermissionDialog dialog = (PermissionDialog) activity.getSupportFragmentManager().findFragmentByTag(PermissionDialog.class.getName());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click the dialog is either gone or no longer showing.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());

        // The user grants storage there and comes back: the tab leaves the permission view.
        controller.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The settings screen answers RESULT_CANCELED with no data; the grant already happened, so
        // any check the tab makes on return sees it.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, myMusic.permissionView.getVisibility());
        assertEquals(View.VISIBLE, myMusic.emptyView.getVisibility());
    }
}
