/*
 * Base fragment that stores the app's BaseAppliaction in app during onCreate, when the host
 * activity is attached; subclasses supply setupView and initData.
 */
package com.jaldenor.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements Base {
    public BaseAppliaction app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app= (BaseAppliaction) getActivity().getApplication();

    }

    protected abstract void setupView(View view);
    protected abstract void initData();
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
