package standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * The app's start on this machine: Robolectric is the host. It serves the sample data of
 * stubs/data through the delivery stand-in at the address the app's settings name, launches
 * the launcher activity as Android would, waits for the project list and prints what the
 * screen shows. Run it with {@code mvn -B -ntp test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SettingsService settings = MainApplication.getApplication().getApplicationGraph().get(SettingsService.class);
        int port = HttpUrl.parse(settings.getDeliveryEndpoint()).port();
        DeliveryStandIn standIn = DeliveryStandIn.start(new File(System.getProperty("standin.data", "stubs/data")), port);
        try {
            Activity activity = Robolectric.buildActivity(PreflightDrawerActivity.class).setup().get();
            // The accounts arrive on a network thread and are shown through the main looper.
            long deadline = System.currentTimeMillis() + 10000;
            String screen = "";
            while (System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                String now = describe(activity.getWindow().getDecorView(), "  ");
                if (now.equals(screen) && standIn.requestCount("/accounts") > 0) {
                    break;
                }
                screen = now;
                Thread.sleep(300);
            }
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
