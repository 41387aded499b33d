/*
 * Asks the package manager for every activity in this app that answers a launcher's main intent.
 * It starts each one as a launcher would and checks that its first screen's key view exists. The
 * class names found are sorted and must be exactly the two expected, so adding or dropping a
 * launcher entry fails the test.
 */
package org.lorralor.madar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's launcher entries, as a launcher does, and shows each one's first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEntriesStart() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> started = new ArrayList<>();
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            Class<? extends Activity> activityClass =
                    Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            // The launcher intent is handed to each activity, so it starts with the same action
            // and category a launcher sends.
            Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
            User.idle();
            // The wizard must open on its name field and any other entry on the wheel; the choice
            // goes by simple class name.
            assertNotNull(activity.findViewById(activityClass.getSimpleName().equals("WizardActivity")
                    ? R.id.nameField : R.id.wheelView));
            System.out.println("Started " + entry.activityInfo.name);
            started.add(activityClass.getSimpleName());
        }
        // sort(null) uses natural string order, so the check does not depend on the order the
        // package manager returns.
        started.sort(null);
        assertEquals(List.of("WheelActivity", "WizardActivity"), started);
    }
}
