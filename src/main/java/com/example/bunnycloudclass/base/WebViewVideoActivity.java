/*
 * Shows a share poster for one course group. The group id from the launching intent is appended to
 * a detail request, and the parsed reply fills the course name, intro, current price and
 * struck-through old price, then passes the first video's cover to onVideoPoster. That step loads
 * the cover and a QR image built from the group id and a stored share id, shows the stored
 * nickname and arms the share button. A tap renders the poster layout into a bitmap and hands it
 * to saveImageToGallery, which writes a JPEG file and registers it with the media store.
 */
package com.example.bunnycloudclass.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.example.bunnycloudclass.play.PlayAllDataBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class WebViewVideoActivity extends MyBaseRecedeActivity {

    @BindView(R.id.img_daysign)
    ImageView imgDaysign;
    @BindView(R.id.tv_poster)
    TextView tvPoster;
    @BindView(R.id.iv_er_wei)
    ImageView ivErWei;
    @BindView(R.id.share_daysign)
    LinearLayout shareDaysign;
    @BindView(R.id.tv_s_name)
    TextView tvSName;
    @BindView(R.id.tv_jg_s)
    TextView tvJgS;
    @BindView(R.id.tv_jg_xu)
    TextView tvJgXu;
    @BindView(R.id.ll_poster_c)
    LinearLayout llPosterC;
    @BindView(R.id.rl_ss)
    RelativeLayout rlSs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rela1)
    RelativeLayout rela1;
    /**
     * Read once in initView and used in both the detail URL and the QR image URL.
     */
    private String groupId;
    /**
     * Holds the most recent capture; each tap on the share button replaces it.
     */
    private Bitmap posterBitmap;


    @Override
    protected int getLayoutResId() {
        return R.layout.item_poster_video;
    }

    @Override
    protected String getAppBarTitle() {
        return "我的海报";
    }

    @Override
    protected String getAppBarTitleRight() {
        return "";
    }

    @Override
    protected void initView() {

        // The launching intent must carry an extras bundle, because getExtras returns null for an
        // intent without extras.
        groupId = getIntent().getExtras().getString("groupId");
        onRequestPost();
    }

    private void onRequestPost() {
        // The id is appended directly to the endpoint string, so the constant must already end
        // where the id belongs.
        String url = UrlConstant.groupCourseDetail + groupId;
        requestPost(url, mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                PlayAllDataBean playAllDataBean = JSON.parseObject(data, PlayAllDataBean.class);
                PlayAllDataBean.MsgBean msg = playAllDataBean.getMsg();

                List<PlayAllDataBean.MsgBean.VideolistNewBean> videolist_new = msg.getVideolist_new();
                // The poster is filled only when the response has a video list, and the first
                // video's cover, if any, becomes the poster background.
                if (videolist_new != null) {
                    // An empty list yields a null cover, so the poster text is still filled but no
                    // cover image is loaded.
                    String cover = videolist_new.isEmpty() ? null : videolist_new.get(0).getCover();
                    tvName.setText(msg.getS_name());
                    tvSName.setText(msg.getIntro());
                    tvJgS.setText("¥" + msg.getPrice());
                    tvJgXu.setText("¥" + msg.getOld_price());
                    // setFlags replaces the paint's whole flag set with the strike-through flag,
                    // so the old price is drawn crossed out.
                    tvJgXu.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    onVideoPoster(cover);
                }


            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void onVideoPoster(String videoCover) {
        Glide.with(mContext).load(videoCover).into(imgDaysign);
        // The stored share id goes into the QR request so the code is tied to the current user.
        String just_shareid = (String) SPUtil.getData(mContext, "distribution_id", "");

        Glide.with(mContext).load("http://www.poster-host.example/api.php?g=Api&c=YunkeTwo&a=courseQrpng&group_id=" + groupId + "  &shareid=" + just_shareid).into(ivErWei);

        String nickname = (String) SPUtil.getData(mContext, "nickname", "");
        tvPoster.setText(nickname);
        shareDaysign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 截图保存
                 */
                rlSs.setDrawingCacheEnabled(true);
                // 让当前控件调用自己onMearsure()方法，测量自己宽高
                rlSs.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // 刷新绘制
                rlSs.layout(0, 0, rlSs.getMeasuredWidth(), rlSs.getMeasuredHeight());
                // 获取到绘制过的图像
                posterBitmap = Bitmap.createBitmap(rlSs.getDrawingCache());
                // 关闭
                rlSs.setDrawingCacheEnabled(false);
                // Bitmap.createBitmap copies the drawing cache, so the copy stays usable after the
                // cache is turned off; each tap writes a new file.
                saveImageToGallery(mContext, posterBitmap);
            }
        });

    }

    /**
     * 保存图片
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // The folder is made under the external storage root on the first save; mkdir creates only
        // that one level.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp names the file, so two saves in the same millisecond would write
        // to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(appDir, fileName);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. A write failure is reported and the
            // gallery steps below are skipped.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "图片保存失败");
            return;
        }
        try {
            // insertImage copies the file into the media store as a separate gallery entry titled
            // with the file name; if it throws, the success toast is skipped.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            ToastUtil.showToast(context,"图片已保存到相册");

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }
        // The scan request indexes the saved file itself, and it runs even when insertImage
        // failed.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
