/*
 * Robolectric UI tests of the team screens reached from the My tab, run against a stub server
 * whose Store holds the users, benefits and orders the screens show. Helpers log in, open the My
 * tab and step into the team page, then each test walks on screen by screen, taking every new
 * activity with next() from the one that launched it. Some tests add users or benefits to the
 * shared Store so that counts and lists change; silverMemberSeesNewDirectMembers removes its two
 * again in a finally block, while the others leave theirs in place. Taps are spaced with 1.6 s
 * sleeps, the pause the cart tests use for screens that drop a tap within 1.5 s of the last one.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.SalesRankingBean;
import com.fendato.xishuashua.stubserver.Store;
import com.fendato.xishuashua.ui.MainActivity;
import com.fendato.xishuashua.ui.my.adapter.SalesRankingAdapter;
import com.fendato.xishuashua.ui.my.balance.MonthlyTeamBonusPointsActivity;
import com.fendato.xishuashua.ui.my.balance.NewMyBalanceActivity;
import com.fendato.xishuashua.ui.my.balance.RecommendationBonusPointsActivity;
import com.fendato.xishuashua.ui.my.poster.InvitePosterActivity;
import com.fendato.xishuashua.ui.my.teammanager.miniGoldTeam.MiniGoldTeamH5Activity;
import com.fendato.xishuashua.ui.my.teammanager.miniGoldTeam.MyMiniGoldTeamActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeamTest extends AppTestBase {

    /** Logs in, opens the My tab and waits until it shows the user's invitation code. */
    private MainActivity myTab(String phone, String inviteCode) throws Exception {
        logIn(phone);
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_tab_my));
        // The code is read from the rendered label, so the wait ends only once the user info has
        // loaded and been bound, not merely when the tab is shown.
        waitFor("user info", () -> text(main, R.id.invite_code).equals("邀请码: " + inviteCode));
        // The pause puts the caller's next tap more than 1.5 s after the tab tap.
        Thread.sleep(1600);
        return main;
    }

    /** The My tab's 团队销售榜 entry, once the team's counts have come. */
    private TeamManagementActivity teamPage(String phone, String inviteCode) throws Exception {
        MainActivity main = myTab(phone, inviteCode);
        tap(main.findViewById(R.id.rel_sales_ranking));
        TeamManagementActivity team = next(main, TeamManagementActivity.class);
        // An empty member count means the team request has not answered yet, so callers never read
        // tiles before they are filled.
        waitFor("team counts", () -> !text(team, R.id.tvteamMemberNum).isEmpty());
        return team;
    }

    /** A member who joined today under the given user. */
    private static Store.User joinedToday(int userId, String name, int superiorId) {
        Store.User joined = new Store.User();
        joined.userId = userId;
        // The number ends in the id's last two digits: 10099 gives 13800000099, shown masked as
        // 138****0099; ids whose last two digits are below 10 give one digit fewer.
        joined.tel = "138000000" + userId % 100;
        joined.nickName = name;
        joined.buyerLevel = 10;
        joined.superiorId = superiorId;
        // registerTime is the current local time, which puts the member into the today counts the
        // tests assert.
        joined.registerTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The user goes straight into the shared store list, and callers that want it gone must
        // remove the returned object themselves.
        server.getStore().users.add(joined);
        return joined;
    }

    /** Taps the member row (my_recommend_item) that shows the name and waits for the member's detail. */
    private static void openMember(android.app.Activity screen, View list, String name) {
        // The name's TextView sits two levels below the tappable row, so the tap goes to its
        // grandparent.
        tap((View) withText(list, name).getParent().getParent());
        PersonDetailActivity detail = next(screen, PersonDetailActivity.class);
        // The detail counts as loaded once its editMeans field shows the same name.
        waitFor(name + "'s detail", () -> name.equals(text(detail, R.id.editMeans)));
    }

    /** The page of a tabbed screen whose fragment was made for the given type. */
    private static View page(FragmentActivity screen, int type) {
        // Each tab's fragment carries an int "type" argument, and the loop returns the view of the
        // first fragment that matches.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        // The result is null when no fragment has the type yet, for example before the pager has
        // created that tab; the members test polls on this.
        return null;
    }

    @Test
    public void ownerSeesCountsNewMembersRankingAndMemberDetail() throws Exception {
        // The member joins under 10001 today, so the owner's today and month tiles each read 1.
        joinedToday(10099, "今天新人", 10001);

        TeamManagementActivity team = teamPage("13800000001", "888888");
        assertEquals("4", text(team, R.id.tvteamMemberNum));
        assertEquals("1", text(team, R.id.tvday));
        assertEquals("1", text(team, R.id.tvMoth));

        tap(team, R.id.rl_increase_today);
        TeamAddedActivity added = next(team, TeamAddedActivity.class);
        waitFor("today's member", () -> screen(added).contains("今天新人"));
        assertTrue(screen(added).contains("138****0099"));
        // a new member's row leads to the member's detail
        openMember(added, added.getWindow().getDecorView(), "今天新人");

        tap(team, R.id.rl_sales_ranking);
        SalesRankingActivity ranking = next(team, SalesRankingActivity.class);
        tap((View) withText(ranking.findViewById(R.id.tabLayout), "近7天").getParent()); // the tab holds its title
        // Type 3 is the fragment behind the 近7天 tab chosen just above.
        View week = page(ranking, 3);
        RecyclerView list = week.findViewById(R.id.recyclerView);
        SalesRankingAdapter adapter = (SalesRankingAdapter) list.getAdapter();
        waitFor("week ranking", () -> adapter.getData().size() == 5);
        List<String> order = new ArrayList<>();
        for (SalesRankingBean.ResultBean row : adapter.getData()) {
            // Each row is flattened to rank:name:sales so the whole order is compared as one
            // string; sales are in fen, 34980 being the 349.80 the header shows.
            order.add(row.getAmongNumber() + ":" + row.getBuyerName() + ":" + row.getSales());
        }
        // The three rows with 0 sales are compared in a fixed order too, so this assertion also
        // pins how ties are listed.
        assertEquals("[1:喜刷刷小店:34980, 2:小雨:8900, 3:阿杰:0, 4:今天新人:0, 5:晓晓:0]", order.toString());
        // the header shows the owner's own figure
        assertEquals("349.80", text(week, R.id.tv_my_Sales));

        // a member's row leads to the member's detail
        View row = null;
        // Only rows the RecyclerView has laid out are children, so 小雨 must be on screen; if no
        // child matches, row stays null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.tv_name);
            if (name != null && "小雨".contentEquals(name.getText())) {
                row = child.findViewById(R.id.ll_item_sales_info);
            }
        }
        Thread.sleep(1600);
        tap(row);
        PersonDetailActivity detail = next(ranking, PersonDetailActivity.class);
        waitFor("member detail", () -> "小雨".equals(text(detail, R.id.editMeans)));
        assertEquals("1", text(detail, R.id.tv_person_num)); // 小雨 recommended 晓晓
    }

    @Test
    public void ownerListsDirectAndOtherMembers() throws Exception {
        TeamManagementActivity team = teamPage("13800000001", "888888");
        tap(team, R.id.rl_teamNum_info);
        TeamMemberActivity members = next(team, TeamMemberActivity.class);
        // The wait is on the non-direct page (type 2) because page() returns null until that
        // fragment exists.
        waitFor("members", () -> page(members, 2) != null && withText(page(members, 2), "晓晓") != null);
        View direct = page(members, 1);
        assertTrue(withText(direct, "小雨") != null && withText(direct, "138****0003") != null);
        // 晓晓 sits below 小雨, so the direct list leaves 晓晓 out and the other list leaves 小雨 out.
        assertEquals(null, withText(direct, "晓晓"));
        assertEquals(null, withText(page(members, 2), "小雨"));
        // The tab is switched first so the non-direct page's row is on screen to be tapped.
        tap(withText(members.findViewById(R.id.tabLayout), "非直推"));
        Thread.sleep(1600);
        openMember(members, page(members, 2), "晓晓");
    }

    @Test
    public void silverMemberSeesNewDirectMembers() throws Exception {
        // One member joins under 10002 and one under 10004, and the level 11 user's screens must
        // show only the first.
        Store.User direct = joinedToday(10098, "白银新人", 10002);
        Store.User below = joinedToday(10097, "间接新人", 10004);
        try {
            // a level 11 user's tiles count and list the direct members only
            TeamManagementActivity team = teamPage("13800000002", "666666");
            assertEquals("1", text(team, R.id.tvday));
            tap(team, R.id.rl_increase_today);
            MajorNewAddedActivity added = next(team, MajorNewAddedActivity.class);
            waitFor("today's member", () -> screen(added).contains("白银新人"));
            assertTrue(screen(added).contains("138****0098") && !screen(added).contains("间接新人"));
            openMember(added, added.getWindow().getDecorView(), "白银新人");
        } finally {
            server.getStore().users.remove(direct);
            server.getStore().users.remove(below);
        }
    }

    @Test
    public void levelTenMiniTeamRankingOpensTheTeamWebPage() throws Exception {
        TeamManagementActivity team = teamPage("13800000003", "555555");
        tap(team, R.id.rl_my_mini_team);
        MyMiniGoldTeamActivity mini = next(team, MyMiniGoldTeamActivity.class);
        View today = page(mini, 2);
        // The header binds the user's own name and figure; 0.00 is this user's sales in the stub
        // data.
        waitFor("own ranking", () -> "阿杰".equals(text(today, R.id.tv_my_name)));
        assertEquals("0.00", text(today, R.id.tv_my_Sales));
        Thread.sleep(1600);
        tap(today.findViewById(R.id.ll_sales_ranking_header));
        MiniGoldTeamH5Activity web = next(mini, MiniGoldTeamH5Activity.class);
        assertEquals("阿杰团队", text(web, R.id.tvTitle));
        // The loaded URL carries 10003, the logged-in member's id, as userid.
        assertEquals("https://h5.example/team/mini-gold?userid=10003",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void recommendationsFilterByPickedDates() throws Exception {
        TeamManagementActivity team = teamPage("13800000001", "888888");
        tap(team, R.id.rl_my_recommend);
        MyRecommendActivity recommend = next(team, MyRecommendActivity.class);
        waitFor("direct members", () -> screen(recommend).contains("小雨") && screen(recommend).contains("阿杰"));

        // pick() passes year, month and day to the wheels in order, so both ends at 2024-01-05
        // limit the list to one day, which drops 小雨 and keeps 阿杰.
        pick(recommend, R.id.rl_startTime, 2024, 1, 5);
        pick(recommend, R.id.rl_endTime, 2024, 1, 5);
        waitFor("range of one day", () -> !screen(recommend).contains("小雨"));
        assertTrue(screen(recommend).contains("阿杰"));
        assertEquals("2024-01-05", text(recommend, R.id.tv_startTime));

        // an end before the start clears both dates and shows everyone again
        pick(recommend, R.id.rl_startTime, 2024, 2, 1);
        assertEquals("起始日期必须小于等于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals("开始时间", text(recommend, R.id.tv_startTime));
        waitFor("all again", () -> screen(recommend).contains("小雨"));
    }

    /** Taps the date row and picks year, month (and day) on the picker dialog's wheels. */
    private static void pick(android.app.Activity activity, int row, int... date) {
        tap(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        // Wheels are gathered in tree order, so date[0] goes to the first wheel; with two values,
        // as in the month pick, only the first two wheels are set.
        collect(dialog.getWindow().getDecorView(), wheels, buttons);
        for (int i = 0; i < date.length; i++) {
            wheels.get(i).setValue(date[i]);
        }
        for (TextView b : buttons) {
            // The confirm control is found by its text 确定 rather than by an id, and every TextView
            // with that text is tapped.
            if ("确定".contentEquals(b.getText())) {
                tap(b);
            }
        }
    }

    private static void collect(View v, List<NumberPicker> wheels, List<TextView> buttons) {
        // NumberPicker is checked before ViewGroup so its inner text field is neither walked into
        // nor collected as a button.
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof TextView) {
            buttons.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels, buttons);
            }
        }
    }

    @Test
    public void teamPageOpensOnlyWhenTheFlagIsOn() throws Exception {
        MainActivity owner = myTab("13800000001", "888888");
        tap(owner.findViewById(R.id.rel_teammanager));
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below can still read it.
        waitFor("team page", () -> shadowOf(owner).peekNextStartedActivity() != null);
        assertEquals(TeamManagerH5Activity.class.getName(),
                shadowOf(owner).getNextStartedActivity().getComponent().getClassName());

        MainActivity loner = myTab("13800000005", "333333");
        tap(loner.findViewById(R.id.rel_teammanager));
        waitFor("not open", () -> "该功能暂未开放".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started from this activity; only the toast shows for this user.
        assertEquals(null, shadowOf(loner).getNextStartedActivity());

        // the month points screens of the loner's balance show each its own kind of points
        for (int[] kind : new int[][] {{4, 30000}, {3, 12000}}) {
            Store.Benefit points = new Store.Benefit();
            points.tradeId = "B900" + kind[0];
            points.userId = 10005;
            points.typeId = 2;
            points.tradeName = kind[0] == 4 ? "团队月度积分" : "推荐奖励积分";
            points.tradeMoney = kind[1];
            points.flow = 1;
            points.rebateType = kind[0];
            points.tradeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            server.getStore().benefits.add(points);
        }
        tap(loner, R.id.rel_myBalance);
        NewMyBalanceActivity balance = next(loner, NewMyBalanceActivity.class);
        ViewPager pages = balance.findViewById(R.id.viewPager);
        tap(withText(balance.findViewById(R.id.tabLayout), "积分收益"));
        // More than one pager child means the points page has been built, and the second child is
        // then taken as that page.
        waitFor("points page", () -> pages.getChildCount() > 1);
        View pointsPage = pages.getChildAt(1);
        Thread.sleep(1600);
        tap(pointsPage.findViewById(R.id.rl_total_monthly_sales));
        MonthlyTeamBonusPointsActivity teamPoints = next(balance, MonthlyTeamBonusPointsActivity.class);
        waitFor("team month points", () -> "30000".equals(text(teamPoints, R.id.tv_total_points_num)));
        Thread.sleep(1600);
        // The same points page is reused after the first screen has opened, and its second row
        // leads to the recommendation points.
        tap(pointsPage.findViewById(R.id.rl_total_number_transactions));
        RecommendationBonusPointsActivity recommended = next(balance, RecommendationBonusPointsActivity.class);
        waitFor("recommendation month points", () -> "12000".equals(text(recommended, R.id.tv_total_points_num)));
    }

    @Test
    public void invitePosterAndCodeCopy() throws Exception {
        MainActivity main = myTab("13800000001", "888888");
        // The system clipboard is read back after each copy to check what was placed there.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(main.findViewById(R.id.invite_code_copy));
        assertEquals("888888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(main, R.id.rel_inviter_poster);
        InvitePosterActivity poster = next(main, InvitePosterActivity.class);
        ViewPager cards = poster.findViewById(R.id.cardViewPager);
        // The poster pager holds three cards once the posters have loaded.
        waitFor("posters", () -> cards.getAdapter().getCount() == 3);
        tap(poster.findViewById(R.id.copyBtn));
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied invitation text must contain the code 888888 inside 【】, and the whole text is
        // printed if it does not.
        assertTrue(copied, copied.contains("注册邀请码【888888】"));
    }

    @Test
    public void monthRankingOpensForThePickedMonth() throws Exception {
        // a level 10 member's team page offers the gold team, whose clock icon picks a month
        TeamManagementActivity team = teamPage("13800000003", "555555");
        tap(team, R.id.rl_my_team);
        MyGoldTeamActivity gold = next(team, MyGoldTeamActivity.class);
        // Year 2024 and month 3, the only two wheels set, come out as 2024年03月 with the month
        // padded to two digits.
        pick(gold, R.id.iv_time, 2024, 3);
        RankByMonthActivity month = next(gold, RankByMonthActivity.class);
        assertTrue(screen(month).contains("按月排名"));
        assertEquals("2024年03月", text(month, R.id.tv_time));
    }
}
