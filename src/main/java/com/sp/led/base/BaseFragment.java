/*
 * Base fragment that stores the hosting activity's application context in the protected context
 * field once the activity is created; the field stays null before then, or if no activity is
 * attached.
 */
package com.sp.led.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    private void initContext() {
        Activity activity = getActivity();
        if (null != activity) {
            context = activity.getApplicationContext();
        }
    }

    // 创建时取得应用Context
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContext();
    }
}
