/*
 * Shows a list of notes loaded from NoteBeanSqlUtil and lets the user add, edit, mark as mastered
 * and delete them through YYSDK dialogs. onResume rebuilds the list adapter from a fresh
 * searchAll. Each save or delete calls onResume directly, so the list matches the stored notes.
 * The add and edit dialogs share one layout and the knowValue field: markKnow updates it, and the
 * Done button reads it when building the NoteBean. Detail text can be extended with OCR output
 * from a camera photo or an album picture. When ADSDK.isCheck is false, a timer shows an ad after
 * a random delay.
 */
package com.brabevel.certificate.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.hiaidevocrlibrary.HIAIOCRSDK;
import com.example.hiaidevocrlibrary.HwOCRBean;
import com.brabevel.certificate.AD.ADSDK;
import com.brabevel.certificate.Bean.NoteBean;
import com.brabevel.certificate.Bean.NoteBeanSqlUtil;
import com.brabevel.certificate.R;
import com.brabevel.certificate.Util.HandlerUtil;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

public class NoteActivity extends AppCompatActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    /**
     * Mastered flag for whichever note dialog is open. AddNote resets it to false, the edit dialog
     * seeds it from the note, and markKnow changes it.
     */
    private boolean knowValue;

    /**
     * ButterKnife.bind must run after setContentView, so the bound fields exist before the title
     * bar listener is attached to mIdTitleBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hiding the navigation bar together with the immersive flag keeps the bar hidden while
        // the user interacts; it only comes back on a swipe from the screen edge.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // The menu button on the title bar opens the empty note dialog.
                AddNote();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // The ad timer is scheduled only when ADSDK.isCheck is false. Its delay is 15000 ms plus a
        // random share of 60000 ms, so it falls between 15 s and just under 75 s. For example,
        // Math.random() returning 0.5 gives 15000 + 30000 = 45000 ms.
        if (!ADSDK.isCheck) {
            HandlerUtil.start(15000 + (int) (Math.random() * 60000), new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean isTimeOut) {
                    // A warning toast is shown right before the ad, and the ad's success result is
                    // not used.
                    YYSDK.toast(YYSDK.YToastEnum.warn, "广告后马上回来！");

                    ADSDK.getInstance().showAD(NoteActivity.this, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isSuccess) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Reloads every note and sets a new adapter instead of notifying the old one. The dialogs call
     * this method directly after a save or delete, so anything added here also runs after each of
     * those actions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<NoteBean> noteBeanList = NoteBeanSqlUtil.getInstance().searchAll();
        MyAdapter myAdapter = new MyAdapter(noteBeanList);
        mIdListview.setAdapter(myAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with HandlerUtil.start in onCreate, and runs here even when isCheck was true and
        // no timer was started.
        HandlerUtil.stop();
    }

    /**
     * Opens the note dialog empty for a new note. Done rejects an empty keyword and any keyword
     * that searchOne already finds, so a new note cannot reuse an existing keyword.
     */
    private void AddNote() {
        YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_note, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                final EditText Title = view.findViewById(R.id.id_title);
                final EditText Detail = view.findViewById(R.id.id_detail);
                ImageView OCR = view.findViewById(R.id.id_ocr);
                final ImageView Point = view.findViewById(R.id.id_point);
                final TextView Know = view.findViewById(R.id.id_know);
                TextView Done = view.findViewById(R.id.id_done);
                // Resetting the flag stops a value left over from an earlier dialog from carrying
                // into this new note; the Know label keeps its layout default until markKnow runs.
                knowValue = false;
                Know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markKnow(Know, Point);
                    }
                });
                OCR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OCRDialog(Detail);
                    }
                });
                Done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String KeyWord = Title.getText().toString();
                        String detail = Detail.getText().toString();
                        if (TextUtils.isEmpty(KeyWord)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入关键词！");
                            return;
                        }
                        if (NoteBeanSqlUtil.getInstance().searchOne(KeyWord) != null) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "该笔记已存在，请重新输入！");
                            return;
                        }
                        // A null id marks this as a new note, unlike the edit path, which passes
                        // the existing note's id. The mastered flag is whatever markKnow last set,
                        // or false if it was never touched.
                        NoteBean noteBean = new NoteBean(null, KeyWord, detail, knowValue);
                        NoteBeanSqlUtil.getInstance().add(noteBean);
                        xDialog.dismiss();
                        // Calls onResume directly so the list is rebuilt with the new note.
                        onResume();
                    }
                });
            }
        });
    }

    /**
     * Asks whether the note is mastered. Confirm sets knowValue true and paints the label and dot
     * dark gray; cancel sets it false and paints them red, the same colors the edit dialog uses
     * when it opens. Because knowValue is one activity field, it belongs to whichever dialog
     * called this method last.
     */
    private void markKnow(final TextView know, final ImageView point) {
        YYSDK.getInstance().showSure(this, "", "标注该笔记是否已掌握？", "未掌握", "已掌握", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                knowValue = true;
                know.setText("已掌握");
                know.setTextColor(Color.DKGRAY);
                point.setColorFilter(Color.DKGRAY);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                knowValue = false;
                know.setText("未掌握");
                know.setTextColor(Color.RED);
                point.setColorFilter(Color.RED);
            }
        });
    }

    /**
     * Lets the user pick the image source: the confirm callback goes to camera and the cancel
     * callback to album. Both then append recognized text to the same detail field.
     */
    private void OCRDialog(final EditText detail) {
        YYSDK.getInstance().showSure(this, "选择图片", "", "打开相册", "拍照", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                camera(detail);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                album(detail);
            }
        });
    }

    /**
     * Takes a photo, decodes the first returned image from its file path and runs it through
     * HIAIOCRSDK. It appends OCRResult to the existing detail text rather than replacing it, so
     * several scans can build up one note.
     */
    private void camera(final EditText detail) {
        YYImgSDK.getInstance(this).camera("", new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSuccess, String message, List<ImageBean> imageBeanList) {
                if (isSuccess) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageBeanList.get(0).getImagePath());
                    HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                        @Override
                        public void result(boolean isSuccess, String OCRResult, List<HwOCRBean> hwOCRBeanList) {
                            detail.setText(detail.getText().toString() + OCRResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as camera, but the image comes from the picture chooser and only the first
     * returned entry is decoded and scanned.
     */
    private void album(final EditText detail) {
        YYImgSDK.getInstance(this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSuccess, String message, List<ImageBean> imageBeanList) {
                if (isSuccess) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageBeanList.get(0).getImagePath());
                    HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                        @Override
                        public void result(boolean isSuccess, String OCRResult, List<HwOCRBean> hwOCRBeanList) {
                            detail.setText(detail.getText().toString() + OCRResult);
                        }
                    });
                }
            }
        });

    }

    /**
     * Adapter over the list passed in by onResume. It keeps that list as given and is replaced,
     * not updated, on each reload.
     */
    private class MyAdapter extends BaseAdapter {
        List<NoteBean> noteBeanList;

        public MyAdapter(List<NoteBean> noteBeanList) {
            this.noteBeanList = noteBeanList;
        }

        @Override
        public int getCount() {
            return noteBeanList.size();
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
            // A fresh row view is inflated on every call and convertView is not reused. Because of
            // that, the strike-through set below never needs to be cleared for notes that are not
            // mastered.
            View convert = View.inflate(NoteActivity.this, R.layout.item_note, null);
            final NoteBean noteBean = noteBeanList.get(position);
            TextView keyWord = convert.findViewById(R.id.id_keyword);
            TextView detail = convert.findViewById(R.id.id_detail);
            ImageView del = convert.findViewById(R.id.id_del);
            // These values are captured as finals so the click listeners below act on this row's
            // note. That includes its original keyword, which the duplicate check and delete both
            // use.
            final String KeyWord = noteBean.getKeyWord();
            final String Detail = noteBean.getDetail();
            final boolean Know = noteBean.getKnow();
            keyWord.setText(KeyWord);
            detail.setText(Detail);
            // Mastered notes show their keyword and detail struck through.
            if (Know) {
                keyWord.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                detail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            convert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens the same dialog layout as AddNote, pre-filled with this
                    // note's keyword, detail and mastered state.
                    YYSDK.getInstance().showDefine(NoteActivity.this, true, true, R.layout.dialog_note, new OnViewBack() {
                        @Override
                        public void result(final XDialog xDialog, View view) {
                            final EditText Title = view.findViewById(R.id.id_title);
                            final EditText DetailEdit = view.findViewById(R.id.id_detail);
                            ImageView OCR = view.findViewById(R.id.id_ocr);
                            final ImageView Point = view.findViewById(R.id.id_point);
                            final TextView KnowView = view.findViewById(R.id.id_know);
                            TextView Done = view.findViewById(R.id.id_done);

                            Title.setText(KeyWord);
                            DetailEdit.setText(Detail);

                            // Seeding the shared flag from the stored note means saving without
                            // touching the label keeps the note's current mastered state.
                            knowValue = Know;
                            if (Know) {
                                KnowView.setText("已掌握");
                                KnowView.setTextColor(Color.DKGRAY);
                                Point.setColorFilter(Color.DKGRAY);
                            } else {
                                KnowView.setText("未掌握");
                                KnowView.setTextColor(Color.RED);
                                Point.setColorFilter(Color.RED);
                            }
                            KnowView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    markKnow(KnowView, Point);
                                }
                            });
                            OCR.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OCRDialog(DetailEdit);
                                }
                            });
                            Done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String keyWord = Title.getText().toString();
                                    String detail = DetailEdit.getText().toString();
                                    if (TextUtils.isEmpty(keyWord)) {
                                        YYSDK.toast(YYSDK.YToastEnum.warn, "请输入关键词！");
                                        return;
                                    }
                                    // The duplicate check runs only when the keyword was changed,
                                    // so saving a note under its own keyword is allowed. For
                                    // example, renaming A to B fails if a note B exists, while
                                    // saving A as A passes.
                                    if (!KeyWord.equals(keyWord))
                                        if (NoteBeanSqlUtil.getInstance().searchOne(keyWord) != null) {
                                            YYSDK.toast(YYSDK.YToastEnum.warn, "该笔记已存在，请重新输入！");
                                            return;
                                        }

                                    // Reuses this note's id, unlike AddNote, which passes null,
                                    // and takes the mastered flag from knowValue as it was last
                                    // set.
                                    NoteBean bean = new NoteBean(noteBean.getId(), keyWord, detail, knowValue);
                                    NoteBeanSqlUtil.getInstance().add(bean);
                                    xDialog.dismiss();
                                    onResume();
                                }
                            });
                        }
                    });
                }
            });
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting asks for confirmation first. On confirm, the row's original keyword
                    // is passed to delByID and the list is reloaded; cancel does nothing.
                    YYSDK.getInstance().showSure(NoteActivity.this, "", "确定要删除这条笔记吗？", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            NoteBeanSqlUtil.getInstance().delByID(KeyWord);
                            onResume();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return convert;
        }
    }
}
