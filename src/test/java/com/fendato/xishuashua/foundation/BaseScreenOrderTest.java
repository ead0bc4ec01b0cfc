/*
 * Checks the BaseActivity and BaseFragment contracts under Robolectric, using small subclasses
 * that record what the base classes call. OrderActivity and OrderFragment log the layout request,
 * initData and setListener in order, along with the messages and bus events they receive. Each
 * test builds a screen, drives it, and compares the logs with the expected order. The main looper
 * is idled before messages are checked, because the UI handler queues them instead of calling
 * onHandleMessage directly.
 */
package com.fendato.xishuashua.foundation;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.common.event.EventPayStatus;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.kiter.library.event.BusFactory;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseActivity/BaseFragment: layout, then initData, then setListener; messages through the UI
 * handler reach onHandleMessage with obj/what/arg1; every helper accessor is one object; the bus
 * reaches a screen whose useEventBus() is true until it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BaseScreenOrderTest {

    /**
     * Records each base-class callback as a string, so one assertEquals can compare both the order
     * of calls and the state at each call.
     */
    public static class OrderActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        int events;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it applies to anything the base class
            // builds during creation.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int getLayoutId() {
            calls.add("layout");
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            // Logs whether the layout is already inflated (text1 is found) and whether the base
            // class's context field points at this activity, which shows initData runs after the
            // content view is set.
            calls.add("initData:" + (findViewById(android.R.id.text1) != null) + ":" + (context == this));
        }

        @Override
        public void setListener() {
            calls.add("setListener");
        }

        @Override
        public void onHandleMessage(Message msg) {
            // Message.obtain(msg) keeps a copy, because the looper recycles the original after
            // dispatch and its fields would be cleared before the test reads them.
            messages.add(Message.obtain(msg));
        }

        /**
         * Returning true opts this screen into the bus registration that the bus test checks.
         */
        @Override
        public boolean useEventBus() {
            return true;
        }

        @Subscribe
        public void onEvent(EventPayStatus status) {
            events++;
        }
    }

    public static class OrderFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            // Logs that rootView exists, that mActivity is the host activity and that both
            // root-view fields hold the same object, all before setListener runs.
            calls.add("initData:" + (rootView != null) + ":" + (mActivity == getActivity()) + ":" + (mRootView == rootView));
        }

        @Override
        public void setListener() {
            calls.add("setListener");
        }

        @Override
        public void onHandleMessage(Message msg) {
            calls.add("msg:" + msg.what);
        }
    }

    @Test
    public void activityBindsLayoutThenInitDataThenSetListener() {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals("[layout, initData:true:true, setListener]", a.calls.toString());
    }

    @Test
    public void uiHandlerDeliversToOnHandleMessage() {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Object payload = new Object();
        // Sends what 200 with arg1 3 and a payload, then an empty message with what 7; both wait
        // in the queue until the looper is idled.
        a.getMessageHelper().sendHandleSimpleMessage(a.getUiHadler(), payload, 200, 3);
        a.getMessageHelper().sendEmptyMessage(a.getUiHadler(), 7);
        shadowOf(Looper.getMainLooper()).idle();
        // Both messages arrive, in the order they were sent, with their what, arg1 and obj intact.
        assertEquals(2, a.messages.size());
        assertEquals(200, a.messages.get(0).what);
        assertEquals(3, a.messages.get(0).arg1);
        assertSame(payload, a.messages.get(0).obj);
        assertEquals(7, a.messages.get(1).what);
    }

    @Test
    public void busReachesRegisteredScreenUntilDestroyed() {
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();
        OrderActivity a = controller.get();
        // The event is delivered at once on this thread, since the subscriber uses the default
        // posting mode, so the count rises without idling the looper.
        BusFactory.getBus().post(new EventPayStatus(0, "w"));
        assertEquals(1, a.events);
        // After destroy the base class must have unregistered the screen, so the second post
        // leaves the count at 1.
        controller.pause().stop().destroy();
        BusFactory.getBus().post(new EventPayStatus(1, ""));
        assertEquals(1, a.events);
    }

    @Test
    public void fragmentRunsInitDataThenSetListenerWithHostFields() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFragment f = new OrderFragment();
        // commitNow runs the fragment's view setup immediately, so its log is complete on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals("[initData:true:true:true, setListener]", f.calls.toString());
        f.getMessageHelper().sendEmptyMessage(f.getUiHadler(), 5);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 follows the two setup entries, showing the message arrived after initData and
        // setListener.
        assertEquals("msg:5", f.calls.get(2));
    }
}
