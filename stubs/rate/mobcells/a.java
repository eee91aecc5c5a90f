// Stand-in for the MobCells rating SDK: unit conversion.
package rate.mobcells;

import android.content.Context;

public class a {
    /** dp to pixels. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
