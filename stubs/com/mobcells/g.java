// Stand-in for the MobCells cross-promotion SDK: the promotion (gift) icon view, which shows no ad.
package com.mobcells;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class g extends View {
    public g(Context context) {
        super(context);
    }

    /** Makes the view size pixels square. */
    public void setSize(int size) {
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }
}
