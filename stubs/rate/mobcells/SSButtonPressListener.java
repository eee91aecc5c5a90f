// Stand-in for the MobCells rating SDK: a dialog button's press handler.
package rate.mobcells;

import android.app.Dialog;

public interface SSButtonPressListener {
    void onPress(Dialog dialog);
}
