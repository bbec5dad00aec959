/*
 * Lets the user write feedback, optionally attach one gallery image, and post both to the server.
 * Tapping the image asks for the permission from getPermission, and chooseImg then opens the
 * system gallery and compresses the pick. The compressed file is kept in fileImage and previewed.
 * Tapping send rejects empty text; otherwise feedBack sends a multipart request with the text and,
 * when present, the image, and closes the screen on a success code.
 */
package com.mellazo.jizhang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.PermissionListener;
import com.mellazo.jizhang.utils.PermissionUtils;
import com.mellazo.jizhang.utils.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.img_photo)
    ImageView img_photo;

    @BindView(R.id.edt_remark)
    EditText edt_remark;

    @BindView(R.id.tv_feedback)
    TextView tv_feedback;

    /**
     * Null until an image is picked, and feedBack then leaves the img part out. A later pick
     * replaces it.
     */
    private File fileImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("意见反馈", true);
        img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens only after the permission is granted; a refusal shows a toast
                // and does nothing else.
                PermissionUtils.requestPermission(FeedbackActivity.this, getPermission(), getString(R.string.permission_dialog_content_feedback), new PermissionListener() {
                    @Override
                    public void onSuccess() {
                        chooseImg();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.show("权限获取失败");
                    }
                });
            }
        });

        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edt_remark.getText().toString();
                // TextUtils.isEmpty catches only zero length, so text made of spaces alone still
                // goes to feedBack.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入反馈意见");
                    return;
                }

                feedBack(fileImage, content);
            }
        });
    }


    private void chooseImg() {
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each selected URI, and ignoreBy(100) leaves images
                        // below that size threshold as they are.
                        Luban.with(context).load(source).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        // The selector's callback receives the compressed path for
                                        // each source, keyed by the source string.
                                        if (call != null) {
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        // On failure the source is reported with a null path, so
                                        // the selector still gets an answer for it.
                                        if (call != null) {
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used, since a single image is attached.
                        if (result != null && result.size() > 0) {
                            try {
                                // If getCompressPath returns null, new File throws
                                // NullPointerException. The catch absorbs it, so fileImage and the
                                // preview keep their earlier values.
                                fileImage = new File(result.get(0).getCompressPath());
                                ImageManager.display(img_photo, fileImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    private void feedBack(File file, String content) {
        // Multipart is set so the optional file part can join the same request, and the fixed
        // Appname and System fields are sent with every request.
        PostRequest<BaseBean> request = OkGo.<BaseBean>post("https://app.ledger.example" + Api.feedBack)
                .isMultipart(true)
                .params("Appname", "qianqianjizhang")
                .params("System", "android")
                .params("content", content);

        if (file != null) {
            request.params("img", file);
        }
        request.execute(new JsonCallBack<BaseBean>(getApplicationContext(), BaseBean.class) {
            @Override
            public void success(BaseBean baseBean) {
                // Any other code, or a null body, is ignored here: the screen stays open and this
                // method shows no toast.
                if (baseBean != null && baseBean.getCode() == 0) {
                    ToastUtil.show("反馈成功");
                    finish();
                }
            }

            @Override
            public void error(String message) {
                // The message is logged and shown only when non-empty, then passed on to the base
                // callback's own handling.
                MyLog.e(message);
                if (!TextUtils.isEmpty(message)) ToastUtil.show(message);
                super.error(message);
            }
        });
    }

    /**
     * Only forwards to the base class; the gallery result arrives through forSystemResult instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String getPermission() {
        // Below API 33 the older storage read permission is requested. From 33 on, where it
        // exists, READ_MEDIA_IMAGES is requested.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES;
    }
}
