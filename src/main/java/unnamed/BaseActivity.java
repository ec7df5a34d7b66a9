/*
 * Every subclass sets up the tracker before the platform onCreate runs, so anything that
 * super.onCreate creates, such as restored fragments, finds it ready.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the stock-video module's activities (the list and preview screens). It does the
 * calling app's part of setting the module up (AnalyticsTracker.setUp).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AnalyticsTracker.getInstance().setUp(this);
        super.onCreate(savedInstanceState);
    }
}
