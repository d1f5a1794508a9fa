/*
 * Three-tab pager of comment lists. It fills PagerFragment's hooks with a layout, a pager id,
 * three tab ids, three CommentContentFragment pages and three titles from string resources.
 */
package cn.cyderel.ui.main.home.fragment;

import android.support.v4.app.Fragment;

import cn.cyderel.R;
import cn.cyderel.ui.main.home.common.PagerFragment;

import java.util.List;

/**
 *  评论内容的ViewPager
 */

public class CommentPagerFragment extends PagerFragment {

    public static CommentPagerFragment newInstance() {
        return new CommentPagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_comment;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.fragment_pager;
    }

    @Override
    protected int[] getTextIds() {
        // Index i of this array, of the pages and of the titles all belong to the same tab, and
        // the three counts must match.
        return new int[] {R.id.fragment_pager_title1, R.id.fragment_pager_title2, R.id.fragment_pager_title3};
    }

    @Override
    protected void addFragments(List<Fragment> fragments) {
        fragments.add(new CommentContentFragment());
        fragments.add(new CommentContentFragment());
        fragments.add(new CommentContentFragment());
    }

    @Override
    protected String[] getTitles() {
        // This needs an attached activity. The base class only calls it from switchPage and the
        // adapter, both after onActivityCreated.
        return new String[] {getActivity().getString(R.string.all),
                getActivity().getString(R.string.newest),
                getActivity().getString(R.string.low_score)};
    }
}
