/*
 * Comment screen. It inflates its own layout, then places a CommentPagerFragment into
 * R.id.comment_contentFrame through the host activity's fragment manager.
 */
package cn.cyderel.ui.main.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyderel.R;
import cn.cyderel.utils.ActivityUtils;

/**
 * 评论页面
 */

public class CommentFragment extends Fragment {

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_layout , container, false );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommentPagerFragment commentFragment =
                (CommentPagerFragment) getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.comment_contentFrame);
        // The lookup by container id stops a second pager from being added when onActivityCreated
        // runs again, for example after the activity is recreated and the manager restores the
        // earlier fragment.
        if (commentFragment == null) {
            // Create the fragment
            commentFragment = CommentPagerFragment.newInstance();
            // The pager is added through the activity's manager, not getChildFragmentManager, so
            // it is owned by the activity.
            ActivityUtils.addFragmentToActivity(
                    getActivity().getSupportFragmentManager(), commentFragment, R.id.comment_contentFrame);
        }
    }
}
