/*
 * Robolectric tests that drive MainActivity through its real layouts, the exam store and toasts,
 * mostly under a Chinese locale. They cover switching tabs, adding an exam with its validation
 * messages, and the day countdown with its red warning for near or past dates. They also cover
 * deleting from the header and from list rows, keeping both tabs working after rotation and
 * recreation, and the home menu. Exams are often seeded straight into TypeBeanSqlUtil in the
 * padded date layout the home screen stores, and views are driven through a Ui helper.
 */
package com.brabevel.certificate;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.certificate.Activity.MainActivity;
import com.brabevel.certificate.Activity.SettingActivity;
import com.brabevel.certificate.Bean.NoteBean;
import com.brabevel.certificate.Bean.NoteBeanSqlUtil;
import com.brabevel.certificate.Bean.TypeBean;
import com.brabevel.certificate.Bean.TypeBeanSqlUtil;
import com.brabevel.certificate.Fragment.HomeFragment;
import com.brabevel.certificate.Fragment.PlanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen and rotation, adding an exam, countdown rules, deleting, the home menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeTest {

    /**
     * Looks a fragment up by class, not by position, and fails the test with the class name when
     * none is present.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void twoTabs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // At start the notes tab is hidden; clicking each tab label swaps which fragment is shown.
        assertTrue(fragment(main, PlanFragment.class).isHidden());
        Ui.click(main.getWindow().getDecorView(), "笔记");
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        assertTrue(fragment(main, PlanFragment.class).isVisible());
        Ui.click(main.getWindow().getDecorView(), "考证");
        assertTrue(fragment(main, HomeFragment.class).isVisible());
    }

    @Test
    public void addExamWithRefusals() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = fragment(main, HomeFragment.class).getView();
        // With no exams stored, the empty-state text is the way into the add dialog.
        Ui.click(home, "还没有考证，点击添加");
        View dialog = Ui.dialog();
        // Confirming is refused once for the missing name and once for the missing date, and
        // nothing is stored.
        Ui.click(dialog, "确定");
        assertEquals("请输入考证的名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.id_title)).setText("英语四级");
        Ui.click(dialog, "确定");
        assertEquals("请选择考试的日期", ShadowToast.getTextOfLatestToast());
        assertTrue(TypeBeanSqlUtil.getInstance().searchAll().isEmpty());

        // An exam 30 days ahead, so the header countdown later reads exactly 30.
        LocalDate date = LocalDate.now().plusDays(30);
        pick(dialog, date);
        // Year, month and day are written without zero padding, so a day of 5 shows as 5日.
        String stored = date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
        assertEquals(stored, ((TextView) dialog.findViewById(R.id.id_day)).getText().toString().trim());
        Ui.click(dialog, "确定");

        assertEquals(1, TypeBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("英语四级", ((TextView) home.findViewById(R.id.id_title)).getText().toString());
        assertEquals(stored, ((TextView) home.findViewById(R.id.id_time)).getText().toString().trim());
        assertEquals("30", ((TextView) home.findViewById(R.id.id_day)).getText().toString());
        // A single exam fills the header, so the empty panel and the list are both gone.
        assertEquals(View.GONE, home.findViewById(R.id.id_show_black).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.id_listview).getVisibility());

        // Index 0 of the title bar opens the add dialog again; reusing the same name is refused
        // and the count stays at 1.
        Ui.titleBar(home.findViewById(R.id.id_title_bar), 0);
        ((EditText) Ui.dialog().findViewById(R.id.id_title)).setText("英语四级");
        Ui.click(Ui.dialog(), "确定");
        assertEquals("该项目已存在，请输入新的考证名称！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TypeBeanSqlUtil.getInstance().searchAll().size());
    }

    private static void pick(View dialog, LocalDate date) {
        Ui.click(dialog, "选择日期");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picker's result reach the dialog's date view before the caller reads it.
        Ui.idle();
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void examDateOnAnEnglishPhone() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = fragment(main, HomeFragment.class).getView();
        Ui.click(home, "还没有考证，点击添加");
        View dialog = Ui.dialog();
        ((EditText) dialog.findViewById(R.id.id_title)).setText("IELTS");
        pick(dialog, LocalDate.now().plusDays(30));
        Ui.click(dialog, "确定");
        assertEquals("30", ((TextView) home.findViewById(R.id.id_day)).getText().toString());
    }

    /** The date layouts HomeFragment stores, padded to 11 characters. */
    private static String stored(LocalDate date) {
        // Pads with trailing spaces to 11 characters, the longest form: a four-digit year,
        // two-digit month and day, and three markers give 4+2+2+3 = 11. The tests trim when they
        // compare.
        return String.format("%-11s", date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
    }

    @Test
    public void countdownRules() {
        // Next year's dates mix one- and two-digit months and days; a week ahead, today and
        // yesterday cover the boundary cases.
        int next = LocalDate.now().getYear() + 1;
        LocalDate[] dates = {LocalDate.of(next, 1, 5), LocalDate.of(next, 1, 16), LocalDate.of(next, 10, 5),
                LocalDate.of(next, 12, 16), LocalDate.now().plusDays(7), LocalDate.now(), LocalDate.now().minusDays(1)};
        for (int i = 0; i < dates.length; i++) {
            TypeBeanSqlUtil.getInstance().add(new TypeBean(null, "exam" + i, stored(dates[i])));
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = fragment(main, HomeFragment.class).getView().findViewById(R.id.id_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(dates.length, list.getAdapter().getCount());
        for (int i = 0; i < dates.length; i++) {
            TextView days = list.getAdapter().getView(i, null, list).findViewById(R.id.id_nextday);
            // The expected text is the number of whole days from today, or 已过期 when that number is
            // negative. A week ahead (7), today (0) and yesterday must all be red, and anything
            // over 7 must not be.
            long left = ChronoUnit.DAYS.between(LocalDate.now(), dates[i]);
            assertEquals(left < 0 ? "已过期" : String.valueOf(left), days.getText().toString());
            if (left > 7) {
                assertNotEquals(Color.RED, days.getCurrentTextColor());
            } else {
                assertEquals(Color.RED, days.getCurrentTextColor());
            }
        }
    }

    @Test
    public void countdownAcrossTheSpringClockChange() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            ZoneRules rules = ZoneId.of("Europe/Berlin").getRules();
            // Picks the next transition that is a gap, which is the spring change; if the next one
            // is the autumn overlap, it takes the one after it.
            ZoneOffsetTransition spring = rules.nextTransition(Instant.now());
            if (!spring.isGap()) spring = rules.nextTransition(spring.getInstant());
            // The day after the change, so one day in the span is only 23 hours long and the
            // countdown must still equal calendar days.
            LocalDate exam = spring.getDateTimeAfter().toLocalDate().plusDays(1);
            TypeBeanSqlUtil.getInstance().add(new TypeBean(null, "雅思", stored(exam)));
            View home = fragment(Robolectric.setupActivity(MainActivity.class), HomeFragment.class).getView();
            assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), exam)),
                    ((TextView) home.findViewById(R.id.id_day)).getText().toString());
        } finally {
            // Restores the default zone so later tests run in their usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deleteFromHeaderAndRow() {
        for (String name : new String[]{"a", "b", "c"}) {
            TypeBeanSqlUtil.getInstance().add(new TypeBean(null, name, stored(LocalDate.now().plusDays(20))));
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = fragment(main, HomeFragment.class).getView();
        // The header's delete asks first: cancelling keeps all three exams, and confirming removes
        // a, so b moves up into the header.
        Ui.click(home, "删除");
        Ui.click(Ui.dialog(), "取消");
        assertEquals(3, TypeBeanSqlUtil.getInstance().searchAll().size());
        Ui.click(home, "删除");
        Ui.click(Ui.dialog(), "确定");
        assertEquals("b", ((TextView) home.findViewById(R.id.id_title)).getText().toString());

        ListView list = home.findViewById(R.id.id_listview);
        // Position 1 in the list is now c; once it is gone only b is left, and the list is hidden.
        list.getAdapter().getView(1, null, list).findViewById(R.id.id_del).performClick();
        Ui.idle();
        Ui.click(Ui.dialog(), "确定");
        List<TypeBean> left = TypeBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, left.size());
        assertEquals("b", left.get(0).getName());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void headerStartsAfreshAndEmptyPanelCoversIt() {
        TypeBeanSqlUtil.getInstance().add(new TypeBean(null, "软考中级", stored(LocalDate.now().minusDays(1))));
        TypeBeanSqlUtil.getInstance().add(new TypeBean(null, "注册会计师", stored(LocalDate.now().plusDays(40))));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View home = fragment(main, HomeFragment.class).getView();
        TextView day = home.findViewById(R.id.id_day);
        // A fresh inflation supplies the layout's own size and colour for the countdown text.
        TextView layout = View.inflate(main, R.layout.fragment_home, null).findViewById(R.id.id_day);
        // The expired header shows 已过期. After it is deleted, the next exam must show 40 in the
        // layout's own size and colour, not in the expired exam's styling.
        assertEquals("已过期", day.getText().toString());
        Ui.click(home, "删除");
        Ui.click(Ui.dialog(), "确定");
        assertEquals("40", day.getText().toString());
        assertEquals(layout.getTextSize(), day.getTextSize(), 0.01);
        assertEquals(layout.getCurrentTextColor(), day.getCurrentTextColor());

        Ui.click(home, "删除");
        Ui.click(Ui.dialog(), "确定");
        View panel = home.findViewById(R.id.id_show_black);
        View time = home.findViewById(R.id.id_time);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // With no exam left, the empty panel must be visible and span from the title's top to the
        // time's bottom, covering the header.
        assertTrue(panel.getTop() <= home.findViewById(R.id.id_title).getTop() && panel.getBottom() >= time.getBottom());
    }

    /** Both tabs answer: the exam menu, the note rows and the tab switch. */
    private static void tabsWork(MainActivity main) {
        // Exactly two fragments, so restoring must not add a second pair.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        // Index 2 of the home title bar opens the menu popup.
        Ui.titleBar(fragment(main, HomeFragment.class).getView().findViewById(R.id.id_title_bar), 2);
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
        Ui.click(main.getWindow().getDecorView(), "笔记");
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        ListView list = fragment(main, PlanFragment.class).getView().findViewById(R.id.id_listview);
        // The notes list must show the seeded note in its first row.
        assertEquals("勾股定理", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.id_keyword)).getText().toString());
    }

    @Test
    public void rotationAndRestoreKeepTheTabs() {
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "勾股定理", "a²+b²=c²", false));
        TypeBeanSqlUtil.getInstance().add(new TypeBean(null, "软考中级", stored(LocalDate.now().plusDays(9))));
        TypeBeanSqlUtil.getInstance().add(new TypeBean(null, "注册会计师", stored(LocalDate.now().plusDays(40))));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Switches to landscape and pushes that configuration to the running activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        Ui.idle();
        tabsWork(controller.get());
        // A process restore makes the fragments anew through their no-argument constructors.
        controller.recreate();
        Ui.idle();
        // The same checks must pass again after the activity is recreated.
        tabsWork(controller.get());
    }

    @Test
    public void menuThanksAndSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View bar = fragment(main, HomeFragment.class).getView().findViewById(R.id.id_title_bar);
        Ui.titleBar(bar, 2);
        // The menu's like entry thanks the user with a toast, and its settings entry starts
        // SettingActivity.
        Ui.click(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "点赞");
        assertEquals("感谢您的支持", ShadowToast.getTextOfLatestToast());
        Ui.titleBar(bar, 2);
        Ui.click(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "设置");
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
