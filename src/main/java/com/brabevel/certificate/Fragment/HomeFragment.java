/*
 * Shows countdowns to saved exam dates. Each onResume reads every TypeBean from TypeBeanSqlUtil
 * and puts the first one's name, date and days left in a header. When there are two or more,
 * MyAdapter lists them all. A dialog collects a new name and a date, and the date is stored as the
 * text of a zh-CN formatted date. dayNum later turns that text back into yyyyMMdd by where 月 and 日
 * sit, so it can count the days left. Adding or deleting writes to TypeBeanSqlUtil and then calls
 * onResume directly to redraw, with the name acting as the key both for duplicate checks and for
 * deletion.
 */
package com.brabevel.certificate.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.certificate.AD.ADSDK;
import com.brabevel.certificate.Activity.SettingActivity;
import com.brabevel.certificate.Bean.TypeBean;
import com.brabevel.certificate.Bean.TypeBeanSqlUtil;
import com.brabevel.certificate.R;
import com.brabevel.certificate.Util.HandlerUtil;
import com.brabevel.certificate.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    /**
     * Host activity recorded in onAttach; getMyActivity returns it, and it is null before the
     * fragment is attached.
     */
    private Activity mActivity;
    TitleBarView mIdTitleBar;
    TextView mIdTitle;
    TextView mIdDay;
    TextView mIdTime;
    /**
     * Tapping it deletes the record currently shown in the header.
     */
    TextView mIdShowItem;
    /**
     * Empty-state view, visible only when no record exists; tapping it opens the add dialog.
     */
    TextView mIdShowBlack;
    /**
     * Lists every record, the header's one included, and is visible only when there are at least
     * two.
     */
    ListView mIdListview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout_ attributes from the layout file
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTitle = view.findViewById(R.id.id_title);
        mIdDay = view.findViewById(R.id.id_day);
        mIdTime = view.findViewById(R.id.id_time);
        mIdShowItem = view.findViewById(R.id.id_show_item);
        mIdShowBlack = view.findViewById(R.id.id_show_black);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdShowItem.setOnClickListener(this);
        mIdShowBlack.setOnClickListener(this);
        // Here the title bar's back button opens the add dialog instead of leaving the screen, and
        // the menu button opens a two-entry popup.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                AddType();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // Labels and icons pair up by index, and onSelect's position is that same index.
                String[] items = {"点赞", "设置"};
                int[] icons = {R.drawable.zan, R.drawable.setting};

                YYSDK.getInstance().showPopup(mContext, items, icons, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0:
                                // Both branches show the same thanks toast; only when ADSDK.mIsGDT
                                // is false does an ad follow, 2000 ms later through HandlerUtil,
                                // and the ad's result is ignored.
                                if (ADSDK.mIsGDT) {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "感谢您的支持");
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.warn, "感谢您的支持");
                                    HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                                        @Override
                                        public void result(boolean b) {
                                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean b) {

                                                }
                                            });
                                        }
                                    });
                                }


                                break;
                            case 1:
                                Intent intent = new Intent();
                                intent.setClass(mContext, SettingActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume and after each add or delete, because those paths call
        // onResume themselves; the order searchAll returns decides which record fills the header.
        List<TypeBean> typeBeans = TypeBeanSqlUtil.getInstance().searchAll();
        //设置数据
        if (typeBeans.size() != 0) {
            String name = typeBeans.get(0).getName();
            String time = typeBeans.get(0).getTime();
            mIdTitle.setText(name);
            mIdTime.setText(time);
            // The header view is reused, so it starts again from the layout's size and colour.
            mIdDay.setTextSize(48);
            mIdDay.setTextColor(mIdTime.getTextColors());
            dayNum(mIdDay, time);
            mIdShowBlack.setVisibility(View.GONE);
        } else {
            mIdShowBlack.setVisibility(View.VISIBLE);
        }

        // The adapter receives the whole list, so the header record appears again as the first
        // row; with exactly one record the list is hidden and only the header shows it.
        if (typeBeans.size() > 1) {
            // A fresh adapter is set on each refresh, so no change notification is needed for
            // added or deleted records.
            MyAdapter myAdapter = new MyAdapter(typeBeans);
            mIdListview.setAdapter(myAdapter);
            mIdListview.setVisibility(View.VISIBLE);
        } else {
            mIdListview.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_show_item:

                // On confirm this deletes by the name in the header, the same value searchOne
                // checks for duplicates when adding, then refreshes; cancelling does nothing.
                YYSDK.getInstance().showSure(mContext, "", "确定要删除该项目吗？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        TypeBeanSqlUtil.getInstance().delByID(mIdTitle.getText().toString());
                        onResume();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });


                break;
            case R.id.id_show_black:
                AddType();
                break;
            default:
                break;
        }
    }

    //录入考证
    private void AddType() {

        // The custom layout supplies the name field, a date label that opens a picker, and a done
        // button that validates and saves.
        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_type, new OnViewBack() {
            @Override
            public void result(XDialog dialog, View view) {
                EditText title = view.findViewById(R.id.id_title);
                TextView day = view.findViewById(R.id.id_day);
                TextView done = view.findViewById(R.id.id_done);
                day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Always the zh-CN layout that dayNum reads, whatever the phone's language.
                        final DateFormat format = SimpleDateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);
                        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        // The picker starts at today; DatePicker months are zero-based like
                        // Calendar.MONTH, so the chosen month is set without adjustment.
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DATE, dayOfMonth);
                                // The code expects the text to begin year, 年, month, 月, day, 日.
                                // With a one-digit month and day, as in yyyy年1月5日, 日 sits at index
                                // 8, so the nine date characters are kept and three spaces
                                // appended; dayNum reads up to index 10, which a nine-character
                                // string would not have. In every other case the first eleven
                                // characters are kept.
                                String time = format.format(calendar.getTime()).substring(8, 9).equals("日") ? (format.format(calendar.getTime()).substring(0, 9) + "   ") : format.format(calendar.getTime()).substring(0, 11);
                                day.setText(time);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                        dialog.show();
                    }
                });
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: empty name, name already stored, then a date label
                        // still reading the literal the code treats as not yet picked; the first
                        // failure toasts and leaves the dialog open.
                        String name = title.getText().toString();
                        String time = day.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入考证的名称！");
                            return;
                        }

                        if (TypeBeanSqlUtil.getInstance().searchOne(name) != null) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "该项目已存在，请输入新的考证名称！");
                            return;
                        }
                        if (time.equals("选择日期")) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请选择考试的日期");
                            return;
                        }
                        // The displayed date text is stored unchanged, and dayNum parses exactly
                        // this text later, so it must keep the layout built when the date was
                        // picked.
                        TypeBean typeBean = new TypeBean(null, name, time);
                        TypeBeanSqlUtil.getInstance().add(typeBean);
                        dialog.dismiss();
                        onResume();
                    }
                });
            }
        });
    }

    //计算考试的剩余时间
    private void dayNum(TextView view, String time) {
        // The first eight characters are treated as today's yyyyMMdd, since AccountDay parses them
        // with that pattern.
        String nowTime = TimeUtils.createID().substring(0, 8);
        String targetTime = null;
        // These positions hold 月 or 日 depending on whether the month and day have one or two
        // digits; the four branches below cover every combination, and time must match one of
        // them.
        String month = time.substring(6, 7);
        String day = time.substring(8, 9);
        String dayG = time.substring(9, 10);
        String mon = time.substring(7, 8);
        String d = time.substring(9, 10);
        String dg = time.substring(10, 11);
        // For example yyyy年1月5日 has 月 at index 6 and 日 at index 8, giving yyyy + 0 + 1 + 0 + 5,
        // that is yyyy0105.
        if (month.equals("月") && day.equals("日")) { //1月1日
            targetTime = time.substring(0, 4) + "0" + time.substring(5, 6) + "0" + time.substring(7, 8);
        } else {
            if (month.equals("月") && dayG.equals("日")) { //1月11日
                targetTime = time.substring(0, 4) + "0" + time.substring(5, 6) + time.substring(7, 9);
            } else {
                if (mon.equals("月") && d.equals("日")) { //10月1日
                    targetTime = time.substring(0, 4) + time.substring(5, 7) + "0" + time.substring(8, 9);
                } else {
                    if (mon.equals("月") && dg.equals("日")) { //10月10日
                        targetTime = time.substring(0, 4) + time.substring(5, 7) + time.substring(8, 10);
                    }
                }
            }
        }
        // Both values are yyyyMMdd numbers, so comparing them as integers orders them like the
        // dates; a date before today is shown as expired in smaller red text.
        if (Integer.parseInt(nowTime) > Integer.parseInt(targetTime)) { //当当前时间大于目标时间
            view.setText("已过期");
            view.setTextSize(25);
            view.setTextColor(Color.RED);
        } else {
            // Today gives 0. Any count of seven or less, 0 included, turns red; above seven the
            // colour is left as it is, which onResume resets for the header and inflation provides
            // for each row.
            double account = AccountDay(nowTime, targetTime);
            String sAccount = "" + (int) account;
            if ((int) account > 7) {

                view.setText(sAccount);
            } else {

                view.setText(sAccount);
                view.setTextColor(Color.RED);
            }
        }
    }

    //当前时间和目标时间相差
    private double AccountDay(String nowTime, String targetTime) {
        // Both strings parse to midnight of their day in the default time zone, so the difference
        // is a whole number of days; for example the 20th and the 23rd of one month give 3.0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date1 = null;
        try {
            date1 = simpleDateFormat.parse(nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = null;
        try {
            date2 = simpleDateFormat.parse(targetTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar cal1 = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // The millisecond gap is divided by 86,400,000 (24*60*60*1000) and rounded to whole days,
        // as a span over a daylight-saving change is an hour short or long. For example, a gap of
        // 172,800,000 ms gives 2.0, and one of 169,200,000 ms also gives 2.0.
        double days = Math.round((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        return days;
    }


    //数据适配器
    private class MyAdapter extends BaseAdapter {

        List<TypeBean> typeBeanList;

        public MyAdapter(List<TypeBean> typeBeanList) {

            this.typeBeanList = typeBeanList;
        }

        @Override
        public int getCount() {
            return typeBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so the red colour or
            // smaller size dayNum sets on one row never carries over to another.
            View view = View.inflate(mContext, R.layout.item_type, null);
            TypeBean bean = typeBeanList.get(position);
            final TextView mIdTitle;
            TextView mIdDay;
            final TextView mIdNextday;
            ImageView mIdDel;
            mIdTitle = view.findViewById(R.id.id_title);
            mIdDay = view.findViewById(R.id.id_day);
            mIdNextday = view.findViewById(R.id.id_nextday);
            mIdDel = view.findViewById(R.id.id_del);
            final String Name = bean.getName();
            final String Time = bean.getTime();
            mIdTitle.setText(Name);
            mIdDay.setText(Time);
            dayNum(mIdNextday, Time);

            // Row taps are consumed with no action; only the delete icon acts.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(mContext, "", "确定要删除该项目吗？", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes by the name captured when this row was built, then rebuilds
                            // the header and list through onResume.
                            TypeBeanSqlUtil.getInstance().delByID(Name);
                            onResume();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });

            return view;
        }
    }


    /**
     * mContext is used for every dialog, popup and row inflate here. A fragment recreated by the
     * system goes through the no-argument constructor and gets mContext in onAttach.
     */
    public HomeFragment(Context context) {
        this.mContext = context;
    }

    public HomeFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
