/*
 * Shows the saved notes in a list and lets the user add, edit and delete them, and mark each one
 * as mastered or not. Every onResume reloads all notes from NoteBeanSqlUtil into a new adapter,
 * and the save and delete handlers call onResume directly to refresh the list. Adding and editing
 * use the same dialog layout. In it, markKnow writes the shared knowValue field that the save
 * handler reads, and the OCR button goes through camera or album to append recognized text to the
 * detail field. Both save paths treat the keyword as the note's identity and reject one that
 * already exists.
 */
package com.brabevel.certificate.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

public class PlanFragment extends Fragment {
    private Activity mActivity;
    private Context mContext;

    ListView mIdListview;
    TitleBarView mIdTitleBar;
    /**
     * Mastered state of the note open in the dialog. markKnow writes it, each dialog seeds it when
     * it opens, and the save handler copies it into the new NoteBean.
     */
    private boolean knowValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached here and the fragment
        // machinery adds the returned view.
        View personView = inflater.inflate(R.layout.fragment_plan, null);
        mIdTitleBar = personView.findViewById(R.id.id_title_bar);
        mIdListview = personView.findViewById(R.id.id_listview);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                // The title bar's menu button is the only entry point for creating a note. Back
                // and title clicks do nothing.
                AddNote();
            }
        });
        // The ad timer is only scheduled when ADSDK.mIsGDT is false.
        if (!ADSDK.mIsGDT) {
            // Math.random() is in [0, 1), so the delay ranges from 15000 up to 74999 ms. For
            // example, 0.5 gives 30000 + 15000 = 45000 ms.
            int time = (int) (Math.random() * 60000) + 15000;
            HandlerUtil.start(time, new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean b) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "广告后马上回来！");
                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean b) {

                        }
                    });
                }
            });
        }
        return personView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the database instead of being patched in place. That is why
        // every add, edit and delete only needs to call this method to show its change.
        List<NoteBean> noteBeanList = NoteBeanSqlUtil.getInstance().searchAll();
        MyAdapter myAdapter = new MyAdapter(noteBeanList);
        mIdListview.setAdapter(myAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared HandlerUtil timer that onCreateView may have started.
        HandlerUtil.stop();
    }

    /**
     * Opens the note dialog in create mode. Nothing is written until the done button passes both
     * of its checks.
     */
    private void AddNote() {
        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_note, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View rootView) {
                EditText title = rootView.findViewById(R.id.id_title);
                EditText detail = rootView.findViewById(R.id.id_detail);
                ImageView ocr = rootView.findViewById(R.id.id_ocr);
                ImageView point = rootView.findViewById(R.id.id_point);
                TextView know = rootView.findViewById(R.id.id_know);
                TextView done = rootView.findViewById(R.id.id_done);
                // knowValue is a single fragment field shared by the add and edit dialogs. It is
                // reset here so a new note starts as not mastered unless the user toggles it.
                knowValue = false;
                know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markKnow(know, point);
                    }
                });

                ocr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OCRDialog(detail);
                    }
                });

                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty keyword is refused with a toast and the dialog stays open. An
                        // empty detail is allowed.
                        String keyWord = title.getText().toString();
                        String detailStr = detail.getText().toString();
                        if (TextUtils.isEmpty(keyWord)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入关键词！");
                            return;
                        }
                        // searchOne looks a note up by keyword, so two notes can never share a
                        // keyword. A duplicate is refused and the dialog stays open so the user
                        // can change it.
                        NoteBean noteBean = NoteBeanSqlUtil.getInstance().searchOne(keyWord);
                        if (noteBean != null) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "该笔记已存在，请重新输入！");
                            return;
                        }
                        // A null id is passed for a new note, while the edit path passes the
                        // existing id.
                        NoteBean noteBeanNew = new NoteBean(null, keyWord, detailStr, knowValue);
                        NoteBeanSqlUtil.getInstance().add(noteBeanNew);
                        xDialog.dismiss();
                        // onResume is called directly so the list shows the new note without
                        // waiting for a lifecycle event.
                        onResume();
                    }
                });
            }
        });
    }

    /**
     * Asks whether the note is mastered. Confirming sets knowValue to true and shows dark gray,
     * while cancelling sets it to false and shows red. Only the field changes here; the database
     * is written when done is pressed.
     */
    private void markKnow(TextView know, ImageView point) {
        YYSDK.getInstance().showSure(mContext, "", "标注该笔记是否已掌握？", "未掌握", "已掌握", true, true,
                new OnConfirmListener() {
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
     * Both branches receive the same EditText, so the recognized text lands in whichever dialog
     * opened the picker.
     */
    private void OCRDialog(EditText detail) {
        // As in markKnow, the confirm callback takes the camera path and the cancel callback
        // takes the album path.
        YYSDK.getInstance().showSure(mContext, "选择图片", "", "打开相册", "拍照", true, true,
                new OnConfirmListener() {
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
     * Runs only when the picker reports success. It decodes the first returned image and passes it
     * to OCR.
     */
    private void camera(final EditText detail) {
        YYImgSDK.getInstance(mContext).camera("", new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean b, String s, List<ImageBean> list) {
                if (b) {
                    Bitmap btp = BitmapFactory.decodeFile(list.get(0).getImagePath());
                    HIAIOCRSDK.getInstance().OCRBitmap(btp, new HIAIOCRSDK.OnOCRResultListener() {
                        @Override
                        public void result(boolean isOK, String s, List<HwOCRBean> list) {
                            // Recognized text is appended after what is already typed, so several
                            // scans build up in one detail field.
                            detail.setText(detail.getText().toString() + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as camera, but the image comes from the album chooser.
     */
    private void album(final EditText detail) {
        YYImgSDK.getInstance(mContext).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean b, String s, List<ImageBean> list) {
                if (b) {
                    Bitmap btp = BitmapFactory.decodeFile(list.get(0).getImagePath());
                    HIAIOCRSDK.getInstance().OCRBitmap(btp, new HIAIOCRSDK.OnOCRResultListener() {
                        @Override
                        public void result(boolean isOK, String s, List<HwOCRBean> list) {
                            detail.setText(detail.getText().toString() + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * Row adapter over the note list loaded in onResume. Rows are looked up by position in that
     * list, and getItem and getItemId are not used by anything here.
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
            // A new row view is inflated on every call. Because of this, the strike-through set
            // below never carries over onto a row for a note that is not mastered.
            View itemView = View.inflate(mContext, R.layout.item_note, null);
            final NoteBean noteBean = noteBeanList.get(position);
            TextView mIdKeyword = itemView.findViewById(R.id.id_keyword);
            TextView mIdDetail = itemView.findViewById(R.id.id_detail);
            ImageView mIdDel = itemView.findViewById(R.id.id_del);
            // These values are copied into final locals so the click listeners below can use this
            // row's note after getView returns.
            final String KeyWord = noteBean.getKeyWord();
            final String Detail = noteBean.getDetail();
            final boolean Know = noteBean.getKnow();
            mIdKeyword.setText(KeyWord);
            mIdDetail.setText(Detail);
            if (Know) {
                // Mastered notes are shown crossed out in both the keyword and the detail text.
                mIdKeyword.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mIdDetail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same dialog layout as AddNote, but in edit mode, prefilled from
                    // this row's note.
                    YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_note, new OnViewBack() {
                        @Override
                        public void result(XDialog xDialog, View rootView) {
                            EditText title = rootView.findViewById(R.id.id_title);
                            EditText detail = rootView.findViewById(R.id.id_detail);
                            ImageView ocr = rootView.findViewById(R.id.id_ocr);
                            ImageView point = rootView.findViewById(R.id.id_point);
                            TextView know = rootView.findViewById(R.id.id_know);
                            TextView done = rootView.findViewById(R.id.id_done);

                            title.setText(KeyWord);
                            detail.setText(Detail);
                            // Seeds the shared field from the stored value. If the user never taps
                            // the mastered label, saving keeps the note's existing state.
                            knowValue = Know;

                            if (Know) {
                                know.setText("已掌握");
                                know.setTextColor(Color.DKGRAY);
                                point.setColorFilter(Color.DKGRAY);
                            } else {
                                know.setText("未掌握");
                                know.setTextColor(Color.RED);
                                point.setColorFilter(Color.RED);
                            }
                            know.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    markKnow(know, point);
                                }
                            });

                            ocr.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OCRDialog(detail);
                                }
                            });

                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String keyWord = title.getText().toString();
                                    String detailStr = detail.getText().toString();
                                    if (TextUtils.isEmpty(keyWord)) {
                                        YYSDK.toast(YYSDK.YToastEnum.warn, "请输入关键词！");
                                        return;
                                    }
                                    // The duplicate lookup only runs when the keyword was changed.
                                    // Without this check, saving an unchanged keyword would find
                                    // the note itself and be refused.
                                    if (!KeyWord.equals(keyWord)) {
                                        NoteBean noteBean = NoteBeanSqlUtil.getInstance().searchOne(keyWord);
                                        if (noteBean != null) {
                                            YYSDK.toast(YYSDK.YToastEnum.warn, "该笔记已存在，请重新输入！");
                                            return;
                                        }
                                    }
                                    // The row's existing id is passed to add, and the other fields
                                    // come from the dialog and knowValue.
                                    NoteBean noteBeanNew = new NoteBean(noteBean.getId(), keyWord, detailStr, knowValue);
                                    NoteBeanSqlUtil.getInstance().add(noteBeanNew);
                                    xDialog.dismiss();
                                    onResume();
                                }
                            });
                        }
                    });
                }
            });
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(mContext, "", "确定要删除这条笔记吗？", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // delByID receives the keyword, the same value searchOne uses to find
                            // notes, and the list is then refreshed.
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
            return itemView;
        }
    }

    /**
     * The platform recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public PlanFragment() {
    }

    /**
     * mContext is assigned here and again in onAttach, so a fragment the system recreates through
     * the no-argument constructor has it too. Dialogs, row inflation and the image, OCR and ad SDK
     * calls all use it.
     */
    public PlanFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields are set from the activity on attach, so mContext is set even when the
        // no-argument constructor was used.
        mContext = activity;
        mActivity = activity;
    }

    /**
     * Returns the activity stored in onAttach, or null if the fragment has not been attached yet.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
