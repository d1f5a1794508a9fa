/*
 * Adds a fragment to a container view in one transaction, with no tag and no back stack entry;
 * commit() schedules it rather than running it at once.
 */
package cn.cyderel.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityUtils {

    /**
     * 把fragment添加到frameId对应的容器中
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction()
                .add(frameId, fragment)
                .commit();
    }
}
