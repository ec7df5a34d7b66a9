/*
 * Copies a big-picture style onto the platform Notification.Builder held by the analytics object.
 * It picks API-level paths: from 31 the icons go through helpers, and older levels set a picture
 * only when g() is 1. The second icon is applied only when showLargeIcon is set, and the summary
 * only when showSummary is set.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationCompatStyle {
    public IconCompat largeIcon;
    public IconCompat largeIconAlt;
    public boolean showLargeIcon;

    @Override
    public final void apply(Analytics analytics) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle((Notification.Builder) analytics.builder)
                .setBigContentTitle(this.contentTitle);
        IconCompat iconCompat = this.largeIcon;
        Context context = (Context) analytics.context;
        if (iconCompat != null) {
            // From API 31 the icon goes to the helper as converted by j(context). Earlier levels
            // use bigPicture only when g() is 1; otherwise no picture is set.
            if (Build.VERSION.SDK_INT >= 31) {
                ApiHelper31.setBigPictureIcon(style, iconCompat.j(context));
            } else if (iconCompat.g() == 1) {
                style = style.bigPicture(this.largeIcon.d());
            }
        }
        if (this.showLargeIcon) {
            IconCompat altIcon = this.largeIconAlt;
            if (altIcon == null) {
                // With showLargeIcon set and no alternate icon, null is passed explicitly to
                // bigLargeIcon rather than leaving the builder's value.
                style.bigLargeIcon((Bitmap) null);
            } else if (Build.VERSION.SDK_INT >= 23) {
                ApiHelper23.setLargeIconFromIcon(style, altIcon.j(context));
            } else if (altIcon.g() == 1) {
                style.bigLargeIcon(this.largeIconAlt.d());
            } else {
                style.bigLargeIcon((Bitmap) null);
            }
        }
        if (this.showSummary) {
            style.setSummaryText(this.summaryText);
        }
        // On API 31 and later, two extra helper calls run after the summary, with false and null
        // as arguments.
        if (Build.VERSION.SDK_INT >= 31) {
            ApiHelper31.setSummaryHidden(style, false);
            ApiHelper31.setPictureNull(style, null);
        }
    }

    @Override
    public final String getStyleName() {
        return "dE";
    }
}
