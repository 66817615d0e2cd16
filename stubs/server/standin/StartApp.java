package standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightDrawerActivity;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightModel;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dagger.ObjectGraph;

import okhttp3.HttpUrl;

/**
 * The app's start on this machine: Robolectric is the host. It serves the sample data of
 * stubs/data through the delivery stand-in at the address the app's settings name, launches
 * the launcher activity as Android would, waits for the project list and prints what the
 * screen shows. Run it with {@code mvn -B -ntp test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
        SettingsService settings = graph.get(SettingsService.class);
        int port = HttpUrl.parse(settings.getDeliveryEndpoint()).port();
        DeliveryStandIn standIn = DeliveryStandIn.start(new File(System.getProperty("standin.data", "stubs/data")), port);
        try {
            // The accounts arrive on a network thread; the list is rebuilt through the main looper.
            final CountDownLatch refreshed = new CountDownLatch(1);
            graph.get(PreflightModel.class).getAccountsChangedSignal().add(new Signal.Handler<Void>() {
                @Override
                public void onDispatch(Void data) {
                    refreshed.countDown();
                }
            });
            Activity activity = Robolectric.buildActivity(PreflightDrawerActivity.class).setup().get();
            // The await result is not checked: if no refresh arrives within 20 seconds, the screen
            // is printed anyway.
            refreshed.await(20, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            String screen = describe(activity.getWindow().getDecorView(), "  ");
            System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
            System.out.print(screen);
            System.out.println("==== end of screen ====");
        } finally {
            standIn.shutdown();
        }
    }

    /**
     * One line per visible text on the screen, in layout order.
     */
    private static String describe(View view, String indent) {
        // Children are not visited here, so a hidden group hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(describe(group.getChildAt(i), indent));
            }
        }
        return out.toString();
    }
}
