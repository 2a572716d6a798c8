/*
 * Checks small helpers under Robolectric. AnimatorCompat must forward start, cancel and listener
 * events. AppContextHolder must keep the application context. ReceiverChecker must report a
 * receiver only once the package manager resolves one. CustomEditText must drop focus on back, and
 * the app's shared OkHttpClient must carry its settings. Each test builds what it needs, and none
 * of them uses the backend.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.widget.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void animatorCompatStartsCancelsAndReportsToItsListener() {
        // Records callbacks in the order they come, so the assertion checks both which ones fired
        // and their order.
        final List<String> heard = new ArrayList<>();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        AnimatorCompat.setListener(animator, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                heard.add("start");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                heard.add("cancel");
            }
        });
        // isStarted is true straight after start, with no looper run in between.
        AnimatorCompat.start(animator);
        assertTrue(animator.isStarted());
        AnimatorCompat.cancel(animator);
        assertFalse(animator.isStarted());
        // onAnimationEnd, if it is called, goes to the adapter's empty method, so only these two
        // entries appear.
        assertEquals("[start, cancel]", heard.toString());
    }

    @Test(expected = NullPointerException.class)
    public void appContextHolderKeepsTheApplicationContextAndRefusesNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built from an activity, the holder still keeps the application and not the activity.
        assertSame(RuntimeEnvironment.getApplication(), new AppContextHolder(activity).context);
        // The expected NullPointerException must come from here; if the assertSame above fails,
        // the test fails with an AssertionError instead.
        new AppContextHolder(null);
    }

    @Test
    public void receiverCheckerFindsARegisteredReceiver() {
        Intent intent = new Intent("com.oblano.videostatus.TEST_ACTION");
        // Nothing is registered for the action yet.
        assertFalse(ReceiverChecker.hasReceivers(RuntimeEnvironment.getApplication(), intent));
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        }, new IntentFilter(intent.getAction()));
        // Besides being registered, the receiver is made resolvable through the shadow package
        // manager before the second check.
        android.content.pm.ResolveInfo receiver = new android.content.pm.ResolveInfo();
        receiver.activityInfo = new android.content.pm.ActivityInfo();
        receiver.activityInfo.packageName = RuntimeEnvironment.getApplication().getPackageName();
        receiver.activityInfo.name = "TestReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, receiver);
        assertTrue(ReceiverChecker.hasReceivers(RuntimeEnvironment.getApplication(), intent));
    }

    @Test
    public void customEditTextGivesUpFocusOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // The root can take focus in touch mode, so the focus has somewhere to go when the field
        // gives it up.
        root.setFocusableInTouchMode(true);
        CustomEditText field = new CustomEditText(activity, null);
        root.addView(field);
        activity.setContentView(root);
        // Idling lets the layout settle, so requestFocus can succeed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.requestFocus());
        assertTrue(field.hasFocus());
        // Called directly, the way the input method would deliver back before the field handles
        // the key.
        field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(field.hasFocus());
    }

    @Test
    public void appClientIsBuiltWithItsTimeoutsHeadersAndCleartext() {
        OkHttpClient client = TheVideoStatusApp.getInstance().getOkHttpClient();
        // Both the connect and read timeouts are 60,000 ms, that is one minute each.
        assertEquals(60_000, client.connectTimeoutMillis());
        assertEquals(60_000, client.readTimeoutMillis());
        // HeaderInterceptor must be the first interceptor in the chain.
        assertTrue(client.interceptors().get(0) instanceof HeaderInterceptor);
        assertTrue(client.connectionSpecs().contains(okhttp3.ConnectionSpec.CLEARTEXT));
        // A second call must return the same client, not build a new one.
        assertSame(client, TheVideoStatusApp.getInstance().getOkHttpClient());
    }
}
