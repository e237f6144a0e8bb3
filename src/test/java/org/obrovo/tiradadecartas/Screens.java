/*
 * Holds the steps the tests share to act as a user would. They start a screen through its full
 * lifecycle, tap a view and then check and start the activity that tap launched, run the main
 * looper for a given time, and read back texts, drawable resource ids and the stored preferences.
 * tap is built on follow, and both expect the last action to have started exactly the named
 * activity.
 */
package org.obrovo.tiradadecartas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the tests take as a user would: start a screen, tap a view, follow the started intent. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, post-create, resume and visible, so views are laid out and can
        // be clicked.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        // Takes and removes the oldest intent not yet followed, so each started activity can be
        // followed only once. If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    static <T extends Activity> T tap(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        return follow(from, next);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int imageRes(ImageView view) {
        // Robolectric records the resource id a drawable was created from, which lets tests
        // compare images by resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static TiradaPreferences prefs() {
        // Built on the application context, so it reads the same stored preferences the activities
        // write.
        return new TiradaPreferences(RuntimeEnvironment.getApplication());
    }
}
