package cn.cyderel.ui.main.myself.activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

public class MyApplyOpenStoreActivityTest extends MerchantTestCase {

    @Test
    public void opensAndClosesWithoutAPresenter() {
        ActivityController<MyApplyOpenStoreActivity> controller = Robolectric.buildActivity(MyApplyOpenStoreActivity.class).setup();
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
