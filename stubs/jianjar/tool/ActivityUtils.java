// Stand-in for the jianjar.tool utilities library: the shared list of live activities.
package jianjar.tool;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private static final ActivityUtils instance = new ActivityUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Drops the activity from the list and finishes it if it is not finishing already. */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** The most recently added live activity of that class, or null. */
    public Activity getActivityObject(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Finishes every listed activity. */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}
