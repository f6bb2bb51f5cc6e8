package app.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The view with this id in the activity's content.
     */
    public View findViewCached(int id) {
        return findViewById(id);
    }
}
