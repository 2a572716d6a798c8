/*
 * Drives the real launch path under Robolectric. It finds the launcher activity in the package and
 * starts it, then moves the main looper's clock on so the splash hands over. It then builds the
 * screen the splash asked for and checks that screen's text and bottom tabs. The backend and the
 * storage grant are set up before any activity is built.
 */
package com.oblano.videostatus;

import static com.oblano.videostatus.AppTestSupport.screenText;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;

import org.robolectric.RuntimeEnvironment;

import com.oblano.videostatus.category.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its launcher would, with the backend stand-in up, and prints what each screen
 * it reaches shows. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensSplashThenMainScreenWithItsTabs() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.grantStorage();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // MATCH_ALL with get(0) takes the first activity in this package that declares MAIN and
        // LAUNCHER; if none does, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // splash layout is on screen when its text is read.
        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
        System.out.println("Screen " + splash.getClass().getSimpleName() + ": " + screenText(splash));
        assertTrue(screenText(splash).contains("Video Status"));

        // Moves the clock three seconds and runs the posted tasks that fall due. The splash's
        // delayed start of the next screen must fall within that time, or next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric only records this intent and does not start the activity, which is why the
        // main screen is built below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Either title means the list loaded from the backend; waitFor fails after ten seconds if
        // neither appears.
        waitFor(() -> screenText(main).contains("Sunset promise") || screenText(main).contains("First snow love"));
        System.out.println("Screen " + main.getClass().getSimpleName() + ": " + screenText(main));
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.size(); i++) {
            titles.append(i > 0 ? ", " : "").append(tabs.getItem(i).getTitle());
        }
        System.out.println("Tabs: " + titles);
        // The exact titles and their order must match the menu, so renaming or reordering a tab
        // fails this check.
        assertEquals("Home, Popular, Category, Library", titles.toString());
    }
}
