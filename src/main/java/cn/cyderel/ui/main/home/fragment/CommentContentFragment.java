package cn.cyderel.ui.main.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyderel.R;
import cn.cyderel.ui.main.home.common.LazyLoadFragment;

/**
 * One comment list page. It only inflates its layout, and its doLoad override has an empty body,
 * so no data is loaded there.
 */
public class CommentContentFragment extends LazyLoadFragment {

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_comment_content, container, false);
    }

    @Override
    protected void doLoad() {
        
    }
}
