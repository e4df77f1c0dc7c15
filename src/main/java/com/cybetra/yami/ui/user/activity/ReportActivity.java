/*
 * Report screen: the user picks one of seven fixed reasons from a two-column grid, writes at least
 * ten characters and may attach a picture, then the presenter submits it against the target id and
 * business type passed in by start. Picked pictures arrive through onActivityResult and are either
 * compressed or shown directly; the presenter answers through showReportSuccess, which toasts and
 * closes the screen.
 */
package com.cybetra.yami.ui.user.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolia.pick.core.util.ListUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.user.contract.ReportContract;
import com.cybetra.yami.presenter.ReportPresenter;
import com.cybetra.yami.ui.home.bean.ReportBean;
import com.cybetra.yami.ui.user.view.ReportKeyboardLayout;
import com.cybetra.yami.ui.user.view.SelectPictureView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.b_2;
import top.zibin.luban.j_2;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.ReportView {

    @BindView(com.cyveno.littlesweet.R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.view_add_picture)
    SelectPictureView viewAddPicture;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_input_command_count)
    TextView tvInputCommandCount;
    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.float_key_board_ly)
    ReportKeyboardLayout mOnKeyboardLayout;
    @BindView(R.id.empty_end_view)
    View mEmptyView;

    private List<ReportBean> reportTypes;
    private BaseQuickAdapter adapter;

    /**
     * Matches the first reason, which initPresenter marks checked, so the stored choice agrees
     * with the grid before any tap.
     */
    private String selectedReason = "政治敏感";
    private String targetId = "";
    /**
     * Replaced in initView3 by the intent extra; an absent extra gives null.
     */
    private String bizType = "1";

    /**
     * TYPE_USER's value equals the bizType default.
     */
    public static final String TYPE_USER = "1";
    public static final String TYPE_ROOM = "2";
    public static final int REQUEST_CODE_PICK = 0x333;


    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView3() {
        presenter.attachView(this);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, overwriting the field defaults; start
        // always supplies both keys.
        targetId = intent.getStringExtra("targetId");
        bizType = intent.getStringExtra("bizType");
        presenter.onSubmitCancel();
        mOnKeyboardLayout.setView(mEmptyView);
        recycleView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new ReportReasonAdapter(this, R.layout.item_new_report);
        // Single choice: the tapped row is checked and its name stored, every other row is
        // unchecked, then the whole list is redrawn.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<ReportBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).setChecked(true);
                    selectedReason = data.get(i).getName();
                } else {
                    data.get(i).setChecked(false);
                }
            }
            enableSubmit();
            this.adapter.notifyDataSetChanged();
        });
        recycleView.setAdapter(adapter);

        viewAddPicture.setAddPictureListener(new ReportImageCallback(this));

        etContent.addTextChangedListener(new ContentTextWatcher(this));

        presenter.onSubmitSuccess();
    }

    @Override
    public void initPresenter() {
        String[] names = {"政治敏感", "低俗色情", "攻击辱骂", "血腥暴力", "广告引流", "涉嫌诈骗", "违法信息"};
        // Reuses the list if present and empties it, so a repeated call still yields exactly seven
        // entries.
        if (this.reportTypes == null) {
            this.reportTypes = new ArrayList<>();
        } else if (this.reportTypes.size() > 0) {
            this.reportTypes.clear();
        }
        for (int i = 0; i < names.length; i++) {
            ReportBean reportType = new ReportBean();
            reportType.setId(i);
            reportType.setName(names[i]);
            // Only index 0 starts checked, in step with the selectedReason default.
            reportType.setChecked(i == 0);
            this.reportTypes.add(reportType);
        }
        // Needs the adapter created in initView3, so that method must run first.
        this.adapter.setNewData(reportTypes);
    }

    @Override
    public void showReportError(String path) {
        // Sends the given picture path to compression.
        compressPicture(path);
    }

    private void compressPicture(String path) {
        // Compressed output is written under DCIM/Camera on external storage.
        String targetPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";

        File file = new File(path);
        // GIF files are not compressed
        j_2.a(activity).a(file).a(100).c(targetPath).a((b_2) candidate -> {
            // Besides the GIF rule, an empty path also returns false; the extension test ignores
            // case, so "a.GIF" returns false too.
            if (TextUtils.isEmpty(candidate)) {
                return false;
            }
            if (candidate.toLowerCase().endsWith(".gif")) {
                return false;
            }
            return true;
        }).a(new CompressCallback(this, path)).b();

    }

    final void showSelectedPicture(String localFilePath) {
        // Skips silently when the bound view is null.
        SelectPictureView viewAddPicture = this.viewAddPicture;
        if (viewAddPicture != null) {
            viewAddPicture.addPicture(localFilePath);
        }
    }

    @Override
    public void showReportSuccess() {
        ToastUtils.show("举报成功");

        finish();
    }

    final void enableSubmit() {
        // Any reason tap enables submit; the text is checked only in onViewClicked.
        submit.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request 102 carries a picture URI; every other OK result is read as a path list
            // under key_picture_arraylist, of which only the first path is used, and only if
            // non-empty.
            if (requestCode == 102) {
                handleImageResult(data);
            } else {
                ArrayList<String> arrayList = data.getStringArrayListExtra("key_picture_arraylist");
                if (!ListUtils.isEmpty(arrayList)) {
                    String path = arrayList.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        compressPicture(path);
                    }
                }
            }
        }

    }

    private void handleImageResult(Intent data) {
        if (data != null) {
            // A content URI is resolved to a file path through MediaStore's DATA column and shown
            // as is, without compression; a file URI is compressed; other schemes and a null URI
            // do nothing.
            if (data.getData() != null && ContentResolver.SCHEME_CONTENT.equals(data.getData().getScheme())) {
                try (Cursor cursor = activity.getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                    // Only the first row is read; an empty cursor shows nothing.
                    if (cursor != null && cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        showSelectedPicture(cursor.getString(0));
                    }
                } catch (Exception e) {
                    // an unreadable content uri leaves the picture unchanged
                }
            } else if (data.getData() != null && ContentResolver.SCHEME_FILE.equals(data.getData().getScheme())) {
                compressPicture(data.getData().getPath());
            }
        }
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        // Length is counted after trimming: "  hello  " counts 5 and is refused; ten characters
        // pass.
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            ToastUtils.show("内容最少10个字哦~");
            return;
        }
        presenter.submitReport(targetId, bizType, selectedReason, null, content);
    }

    /**
     * Puts the two extras that initView3 reads back.
     */
    public static void start(Context context, String targetId, String bizType) {
        context.startActivity(new Intent(context, ReportActivity.class)
                .putExtra("targetId", targetId)
                .putExtra("bizType", bizType));
    }

}
