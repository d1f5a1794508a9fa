package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;
import cn.cyderel.modle.bean.GetMemberLowerLevelBean;

import static org.junit.Assert.assertEquals;

public class RecommendedPersonActivityTest extends AppTestCase {

    @Test
    public void listsTheMembersIRecommended() {
        loginAs(1, "13800000001", "123456", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendedPersonActivity.class).putExtra("superId", "1");
        RecommendedPersonActivity activity = Robolectric.buildActivity(RecommendedPersonActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("李四", ((GetMemberLowerLevelBean.ResultBean) adapter.getItem(0)).getNickName());
        assertEquals("王五", ((GetMemberLowerLevelBean.ResultBean) adapter.getItem(1)).getNickName());
    }
}
