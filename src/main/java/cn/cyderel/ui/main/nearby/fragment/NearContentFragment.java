/*
 * Lazily loaded fragment that only inflates fragment_near_content; its doLoad hook is empty, so
 * becoming visible loads no data and the view keeps its static layout.
 */
package cn.cyderel.ui.main.nearby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyderel.R;
import cn.cyderel.ui.main.home.common.LazyLoadFragment;

public class NearContentFragment extends LazyLoadFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_near_content, container, false);
    }

    @Override
    protected void doLoad() {

    }
}
