/*
 * doLoad runs once both the activity-created step and a visible hint have happened, in whichever
 * order they arrive.
 */
package cn.cyderel.ui.main.home.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * ViewPager中的懒加载Fragment：视图创建完成且对用户可见时调用一次doLoad()
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean isViewCreated;
    /**
     * This is set before doLoad runs, so later visibility changes never load again for this
     * instance.
     */
    private boolean isLoaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; tryLoad then waits for onActivityCreated.
        tryLoad();
    }

    private void tryLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            doLoad();
        }
    }

    protected abstract void doLoad();
}
