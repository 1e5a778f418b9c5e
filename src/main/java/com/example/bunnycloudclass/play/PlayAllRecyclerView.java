/*
 * Shows one course's detail screen as a RecyclerView with five fixed rows: a video player, a
 * course header, an introduction, a tabbed outline and a notice row. The player, header,
 * introduction and outline rows each send their own request to the course-detail endpoint for
 * groupId. Each parses the reply into PlayAllDataBean and fills its views only when the status is
 * 200. The player view is state shared across the adapter. VideoPlayHolder's constructor stores it
 * in jzPlayerStandard, and onPlayAllVideoUrl loads new sources into it, both for the first
 * auto-played video and for rows tapped in the outline's playlist adapter. onPlayAllVideoUrl
 * therefore depends on the player row having been created first.
 */
package com.example.bunnycloudclass.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.base.SPUtil;
import com.example.bunnycloudclass.base.ToastUtil;
import com.example.bunnycloudclass.base.WebViewVideoActivity;
import com.example.bunnycloudclass.base.fragment.MyProgressRecyclerView;
import com.example.bunnycloudclass.base.fragment.RecyclerViewHolderBase;
import com.example.bunnycloudclass.login.LoginActivity;
import com.example.bunnycloudclass.mine.giftbag.MinePartnerActivity;
import com.example.bunnycloudclass.mine.store.MineStoreActivity;
import com.example.bunnycloudclass.okgo.UrlConstant;
import com.example.bunnycloudclass.play.head.HeadViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outer adapter has a fixed count of five, and each position has its own view type. The type
 * constants double as positions, so RV_VIDEO_PLAY (0) is also the player row's index.
 */
public class PlayAllRecyclerView extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts, read preferences through SPUtil, load images with Glide and start
     * activities from click handlers.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The course id is appended to the course-detail URL. It is also sent with the history record,
     * passed to WebViewVideoActivity and put in the single-video URL query.
     */
    private String groupId;
    /**
     * Stays null until VideoPlayHolder is constructed, which assigns it from the player row's
     * layout. onPlayAllVideoUrl writes every later video source into this one view.
     */
    public JZVideoPlayerStandard jzPlayerStandard;
    /**
     * Makes the first playlist entry auto-load only once per adapter, even if the player row's
     * detail request completes again.
     */
    private boolean firstPlay = true;
    /**
     * The outer list holding these five rows, kept so the playlist can scroll back to the player
     * row when a video starts.
     */
    private RecyclerView rvPlayAll;

    /**
     * Scratch value rewritten on every getItemViewType call. It only holds the type of the last
     * position queried.
     */
    private int currentType = RV_VIDEO_PLAY;
    public static final int RV_VIDEO_PLAY = 0;
    public static final int RV_HEAD = 1;
    public static final int RV_INTRODUCE = 2;
    public static final int RV_OUTLINE  = 3;
    public static final int RV_NOTICE = 4;
    /**
     * Starts at "0" and becomes "1" after the first bind of the player row. Later rebinds, for
     * example after scrolling the row back into view, therefore do not reset the player or send
     * its request again.
     */
    private String bindState = "0";


    /**
     * Only stores references and an inflater; no request is sent until rows are bound.
     */
    public PlayAllRecyclerView(Context context, String groupId, RecyclerView rvPlayAll) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groupId = groupId;
        this.rvPlayAll = rvPlayAll;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the holder and layout by view type. getItemViewType only returns the five
        // constants, so the trailing null is not reached for positions this adapter reports.
        if (viewType == RV_VIDEO_PLAY) {
            return new VideoPlayHolder(context,inflater.inflate(R.layout.video_head_view, null));
        }else if(viewType == RV_HEAD){
            return new HeadViewHolder(context,inflater.inflate(R.layout.video_section_two_view, null));
        }else if(viewType == RV_INTRODUCE){
            return new InTroduceHolder(context,inflater.inflate(R.layout.video_view_introduce, null));
        }else if(viewType == RV_OUTLINE){
            return new OutlineHolder(context,inflater.inflate(R.layout.video_view_outline, null));
        }else if(viewType == RV_NOTICE){
            return new NoticeHolder(context,inflater.inflate(R.layout.video_view_notice, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is taken from getItemViewType for the same position, so each cast matches the
        // holder built in onCreateViewHolder.
        if( getItemViewType(position) == RV_VIDEO_PLAY){
            VideoPlayHolder videoPlayHolder = (VideoPlayHolder)holder;
            // The player row is filled once per adapter; see bindState.
            if(bindState.equals("0")){
                videoPlayHolder.setData();
                bindState = "1";
            }
        }else if(getItemViewType(position) == RV_HEAD) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.setData();
        }else if(getItemViewType(position) == RV_INTRODUCE) {
            InTroduceHolder inTroduceHolder = (InTroduceHolder) holder;
            inTroduceHolder.setData();
        }else if(getItemViewType(position) == RV_OUTLINE) {
            OutlineHolder outlineHolder = (OutlineHolder) holder;
            outlineHolder.setData();
        }else if(getItemViewType(position) == RV_NOTICE) {
            NoticeHolder noticeHolder = (NoticeHolder) holder;
            noticeHolder.setData();
        }
    }

    /**
     * 视频播放
     */
    class VideoPlayHolder extends RecyclerViewHolderBase {
        private Context context;
        private TextView tv_mine_name;
        private CircleImageView iv_mine_circle;
        private RelativeLayout rlAccompany;
        public VideoPlayHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            // Assigns the adapter-level field, not a holder field. Building this holder is what
            // makes onPlayAllVideoUrl usable.
            jzPlayerStandard = itemView.findViewById(R.id.jz_player_standard);
            tv_mine_name = itemView.findViewById(R.id.tv_mine_name);
            iv_mine_circle = itemView.findViewById(R.id.iv_mine_circle);
            rlAccompany = itemView.findViewById(R.id.rl_accompany);
        }

        /**
         * Both are created anew on each successful detail response of this row.
         */
        SensorManager sensorManager;
         JZVideoPlayer.JZAutoFullscreenListener jzAutoFullscreenListener;
        /**
         * Shows a placeholder, fills the user name and avatar from preferences, then requests the
         * course detail. On success it sets player flags, auto-plays the first video once, records
         * the viewing history when logged in, and wires the accompany button.
         */
        public void setData() {
            // Until the response arrives, the player shows a local placeholder drawable and has an
            // empty source, so it is in a defined state before any URL is known.
            Glide.with(context).load(R.drawable.tu_play_bj).into(jzPlayerStandard.thumbImageView);
            jzPlayerStandard.setUp("", 1, "");
            // An empty name_yun shows a default platform title with no avatar. Otherwise the
            // avatar URL saved under headimg is loaded next to the saved name.
            String nameYunke = (String) SPUtil.getData(context,"name_yun","");
            if(nameYunke.equals("")){
                tv_mine_name.setText("云课学习平台");
            }else{
                String headImgUrl = (String) SPUtil.getData(context,"headimg","");
                Glide.with(context).load(headImgUrl).into(iv_mine_circle);
                tv_mine_name.setText(nameYunke);
            }
            // The reply text goes to onSuccess. The other callbacks are empty, so a failed request
            // leaves the placeholder and the empty source in place.
            requestPostAll(UrlConstant.groupCourseDetail + groupId,mapParam,false, new MyProgressRecyclerView.RequestCallbackNoData() {
                @Override
                public void onStart() {

                }
                @Override
                public void onSuccess(String data) {
                    // An empty body or a status other than 200 changes nothing.
                    if (!TextUtils.isEmpty(data)) {
                        PlayAllDataBean dataBean = JSON.parseObject(data, PlayAllDataBean.class);
                        if(dataBean.getStatus() == 200){
                            PlayAllDataBean.MsgBean msgBean = dataBean.getMsg();
                            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                            //自动旋转
                            jzAutoFullscreenListener = new JZVideoPlayer.JZAutoFullscreenListener();
                            //全屏方向
                            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            jzPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            JZVideoPlayerStandard.TOOL_BAR_EXIST = false;
                            List <PlayAllDataBean.MsgBean.VideolistNewBean> videolistNew = msgBean.getVideolist_new();
                            // Only index 0 is auto-loaded, and only while firstPlay is true. A
                            // missing or empty list leaves the placeholder and keeps firstPlay
                            // true for a later response.
                            if(videolistNew != null && !videolistNew.isEmpty() && firstPlay){
                                String videoUrl = videolistNew.get(0).getVideourl();
                                String cover = videolistNew.get(0).getCover();
                                onPlayAllVideoUrl(videoUrl,cover);
                                //在videolistNew不为空的时候，进行播放视频记录
                                String new_key = (String) SPUtil.getData(context,"new_key","");
                                if(!TextUtils.isEmpty(new_key)){
                                    String distributionId = (String) SPUtil.getData(context,"distribution_id","");
                                    // These three keys go into mapParam, the same map passed to
                                    // the detail request, and they remain in it afterwards.
                                    mapParam.put("new_key",new_key);
                                    mapParam.put("group_id",groupId);
                                    mapParam.put("distribution_id",distributionId);
                                    // Fire-and-forget: every callback is empty, so the result of
                                    // the history record is ignored.
                                    requestPostAll(UrlConstant.history_recording,mapParam,false, new MyProgressRecyclerView.RequestCallbackNoData() {
                                        @Override
                                        public void onStart() {

                                        }
                                        @Override
                                        public void onSuccess(String data) {

                                        }
                                        @Override
                                        public void onError() {

                                        }
                                        @Override
                                        public void onFinish() {

                                        }
                                    });

                                }
                                // Cleared whether or not a history record was sent, so only the
                                // first playable response auto-loads a video.
                                firstPlay = false;
                            }
                            // Installed on every successful response and replaces any earlier
                            // listener.
                            rlAccompany.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // new_key is read at click time, so a login that happens after
                                    // the row was bound is honoured.
                                    String new_key = (String) SPUtil.getData(context,"new_key","");
                                    if(TextUtils.isEmpty(new_key)){
                                        // With no key the user is sent to log in instead of the
                                        // video page.
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(context, WebViewVideoActivity.class);
                                        intent.putExtra("groupId",groupId);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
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
    }

    /**
     * 公告
     */
    class NoticeHolder extends RecyclerViewHolderBase {
        private TextView tvNoticeKey,tvNoticeValue;
        private Context context;

        public NoticeHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
        }
        /**
         * Empty, so this row shows only its inflated layout, with no data bound.
         */
        public void setData() {

        }
    }

    /**
     * 播放地址
     * @param videoUrl
     */
    private void onPlayAllVideoUrl(String videoUrl,String cover) {
            // A static flag of the player library, so the setting applies to every player. It is
            // set before setUp so the new source uses it.
            JZVideoPlayerStandard.SAVE_PROGRESS = false;
            // Replaces the player's source with the given URL. The cover image then replaces the
            // current thumbnail.
            jzPlayerStandard.setUp(videoUrl, 1, "");
            Glide.with(context).load(cover).into(jzPlayerStandard.thumbImageView);
    }

    /**
     * 获取视频缩略图
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        // Stays null if the source cannot be read; both catch blocks fall through to return it.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            // On API 14 and above the overload taking a header map is used, here with an empty
            // map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url,new HashMap()); //api可用14
            } else {
                retriever.setDataSource(url);
            }
            // The no-argument call asks the retriever for a representative frame.
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException e) {
            // 无法读取时返回null
        } catch (RuntimeException e) {
            // 无法读取时返回null
        } finally {
            // Releasing in finally frees the retriever on both success and exception. A failure to
            // release is swallowed so it cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ex) {
                // 忽略释放失败
            }
        }

        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            /*
            ThumbnailUtils.extractThumbnail(Bitmap source, int width, int height,int options)
            source：原始的Bitmap对象
            width：取出Bitmap的中心位置的宽度
            height：取出Bitmap的中心位置高度
            options：ThumbnailUtils.OPTIONS_RECYCLE_INPUT 表示回收原始Bitmap
            * */
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        // Callers must handle null, since any read failure yields it.
        return bitmap;
    }

    /**
     * 课程介绍
     */
    class InTroduceHolder extends RecyclerViewHolderBase {
        private Context context;
        private CircleImageView circleImageView;
        private TextView tvIntroduceTitle,tvIntroduceCountVideo,tvIntroduceMerchan;

        public InTroduceHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            circleImageView = itemView.findViewById(R.id.civ_head_introduce);
            tvIntroduceTitle = itemView.findViewById(R.id.tv_introduce_title);
            tvIntroduceCountVideo = itemView.findViewById(R.id.tv_introduce_count_video);
            tvIntroduceMerchan = itemView.findViewById(R.id.tv_introduce_merchan);
        }

        /**
         * The saved name and avatar are shown only for a logged-in user with a saved name. A
         * logged-out user keeps the layout's default title and image.
         */
        public void setData() {
            String newKey = (String) SPUtil.getData(context,"new_key","");
            if(!TextUtils.isEmpty(newKey)){
                String nameYunke = (String) SPUtil.getData(context,"name_yun","");
                if(nameYunke.equals("")){
                    tvIntroduceTitle.setText("云课学习平台");
                }else{
                    String headImgUrl = (String) SPUtil.getData(context,"headimg","");
                    Glide.with(context).load(headImgUrl).into(circleImageView);
                    tvIntroduceTitle.setText(nameYunke);
                }
            }
            // Fills the video count from count_video, formatted into the update sentence. The
            // study-count text is a fixed string, not taken from the reply.
            requestPostAll(UrlConstant.groupCourseDetail + groupId,mapParam,false, new MyProgressRecyclerView.RequestCallbackNoData() {
                @Override
                public void onStart() {

                }
                @Override
                public void onSuccess(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        PlayAllDataBean dataBean = JSON.parseObject(data, PlayAllDataBean.class);
                        if(dataBean.getStatus() == 200){
                            PlayAllDataBean.MsgBean msgBean = dataBean.getMsg();
                            tvIntroduceCountVideo.setText("已更新至第" + msgBean.getCount_video() + "课");
                            tvIntroduceMerchan.setText("10008次学习");
                        }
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
    }

    class HeadViewHolder extends RecyclerViewHolderBase {
        private Context context;
        /**
         * These fill from the detail reply, while rlVipPlay gets its click handler before any
         * request.
         */
        private TextView tvHeadSName,tvIntro,tvVirtualNum;
        private RecyclerView recyclerView;
        private LinearLayoutManager linearLayoutManager;
        private RelativeLayout rlVipPlay;

        public HeadViewHolder(Context context,View ItemView) {
            super(ItemView);
            this.context = context;
            tvHeadSName = itemView.findViewById(R.id.tv_head_s_name);
            tvIntro = itemView.findViewById(R.id.tv_head_intro);
            recyclerView = itemView.findViewById(R.id.rv_section_two);
            tvVirtualNum = itemView.findViewById(R.id.tv_virtual_num);
            rlVipPlay = itemView.findViewById(R.id.rl_vip_play);
        }
        /**
         * The click handler is set before the request, so it works even when the detail request
         * fails.
         */
        public void setData() {
            //点击免费开通云店
            rlVipPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String newKeyTopic = (String) SPUtil.getData(context,"new_key","");
                    // A logged-out user goes to login. A logged-in user with open_shop equal to
                    // "Y" gets a toast and the partner page; any other value opens the store page.
                    if(TextUtils.isEmpty(newKeyTopic)){
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else{
                        String openShop = (String) SPUtil.getData(context,"open_shop","");
                        if(openShop.equals("Y")){
                            ToastUtil.showToast(context,"您已经开通云店，加入我们成为合伙人");
                            Intent intent = new Intent(context, MinePartnerActivity.class);
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context, MineStoreActivity.class);
                            context.startActivity(intent);
                        }

                    }
                }
            });

            // On success this fills the course name, an HTML intro, the learner count and a
            // horizontal list of buyers.
            requestPostAll(UrlConstant.groupCourseDetail + groupId,mapParam,false, new MyProgressRecyclerView.RequestCallbackNoData() {
                @Override
                public void onStart() {

                }
                @Override
                public void onSuccess(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        PlayAllDataBean dataBean = JSON.parseObject(data, PlayAllDataBean.class);
                        if(dataBean.getStatus() == 200){
                            PlayAllDataBean.MsgBean msgBean = dataBean.getMsg();
                            tvHeadSName.setText(msgBean.getS_name());
                            //设置Html
                            String stringValue = msgBean.getIntro() + "<font color='#FF0000'>适合:"+msgBean.getFit_age()+"</font>";
                            tvIntro.setText(Html.fromHtml(stringValue));
                            tvVirtualNum.setText(msgBean.getVirtual_num() + "人已学习");

                            // A new horizontal layout manager and HeadViewAdapter are installed on
                            // every successful reply, replacing the previous ones.
                            List<PlayAllDataBean.MsgBean.UserBuyListBean> userBuyList = msgBean.getUser_buy_list();
                            linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

                            HeadViewAdapter headViewAdapter = new HeadViewAdapter(userBuyList,context);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(headViewAdapter);
                        }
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
    }


    class OutlineHolder extends RecyclerViewHolderBase{
        private TextView rbCourseIntroduce,rbCourseList,rbCourseNotice;
        private LinearLayout viewCourseIntroduce,viewCourseList,viewCourseNotice;
        /**
         * One WebView holds the course detail HTML; the other, webViewXu, holds the purchase-notes
         * images.
         */
        private final WebView webView;
        private Context context;
        private RecyclerView recyclerView;
        private final WebView webViewXu;
        public OutlineHolder(Context context, View ItemView) {
            super(ItemView);
            this.context = context;
            rbCourseIntroduce = itemView.findViewById(R.id.rb_course_introduce);
            rbCourseList = itemView.findViewById(R.id.rb_course_list);
            rbCourseNotice = itemView.findViewById(R.id.rb_course_notice);
            webView = itemView.findViewById(R.id.web_view);
            viewCourseIntroduce = itemView.findViewById(R.id.view_course_introduce);
            viewCourseNotice = itemView.findViewById(R.id.view_course_notice);
            viewCourseList = itemView.findViewById(R.id.view_course_list);
            recyclerView = itemView.findViewById(R.id.rv_play_order);
            webViewXu = itemView.findViewById(R.id.web_xuzhi);
        }
        /**
         * The tabs are wired only after a successful detail reply, so until then taps on them do
         * nothing. The detail tab's content is loaded immediately as the default panel.
         */
        public void setData() {
            requestPostAll(UrlConstant.groupCourseDetail + groupId,mapParam,false, new MyProgressRecyclerView.RequestCallbackNoData() {
                @Override
                public void onStart() {

                }
                @Override
                public void onSuccess(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        PlayAllDataBean dataBean = JSON.parseObject(data, PlayAllDataBean.class);
                        if(dataBean.getStatus() == 200){
                            PlayAllDataBean.MsgBean msgBean = dataBean.getMsg();

                            // Turned off so the inner playlist does not scroll on its own inside
                            // the outer RecyclerView.
                            recyclerView.setNestedScrollingEnabled(false);
                            // Loads the detail HTML right away so the default tab has content
                            // before any tap.
                            onCourseOrder(webView,msgBean);
                            //课程详情
                            rbCourseIntroduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.colorFD5169));
                                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.color333));
                                    rbCourseNotice.setTextColor(rbCourseList.getResources().getColor(R.color.color333));
                                    viewCourseIntroduce.setVisibility(View.VISIBLE);
                                    viewCourseList.setVisibility(View.GONE);
                                    viewCourseNotice.setVisibility(View.GONE);
                                    onCourseOrder(webView,msgBean);
                                }
                            });

                            //播放列表
                            rbCourseList.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.color333));
                                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.colorFD5169));
                                    rbCourseNotice.setTextColor(rbCourseList.getResources().getColor(R.color.color333));

                                    viewCourseIntroduce.setVisibility(View.GONE);
                                    viewCourseList.setVisibility(View.VISIBLE);
                                    viewCourseNotice.setVisibility(View.GONE);
                                    // A fresh adapter is built on every tap of the list tab, so
                                    // its selection state resets. The first row then shows as
                                    // playing again whatever is playing now.
                                    OutLineAdapterA outLineAdapter = new OutLineAdapterA(msgBean,context);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    recyclerView.setAdapter(outLineAdapter);

                                }
                            });
                            //购买须知
                            rbCourseNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rbCourseIntroduce.setTextColor(rbCourseIntroduce.getResources().getColor(R.color.color333));
                                    rbCourseList.setTextColor(rbCourseList.getResources().getColor(R.color.color333));
                                    rbCourseNotice.setTextColor(rbCourseList.getResources().getColor(R.color.colorFD5169));

                                    viewCourseIntroduce.setVisibility(View.GONE);
                                    viewCourseList.setVisibility(View.GONE);
                                    viewCourseNotice.setVisibility(View.VISIBLE);
                                    // Fixed markup: a series of remote images, not data from the
                                    // detail reply.
                                    String content = "<img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis03.jpg\" alt=\"\">\n" +
                                            "        <img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis04.jpg\" alt=\"\">\n" +
                                            "        <img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis05.jpg\" alt=\"\">\n" +
                                            "        <img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis06.jpg\" alt=\"\">\n" +
                                            "        <img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis07.jpg\" alt=\"\">\n" +
                                            "        <img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis08.jpg\" alt=\"\">\n" +
                                            "        <img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis01.jpg\" alt=\"\">\n" +
                                            "        <img src=\"http://www.course-api.example/tpl/Wap/pure/static/images/xuzhis02.jpg\" alt=\"\">";
                                    // Loaded again on every tap of the notes tab.
                                    onCourseOrderXu(webViewXu,content);
                                }
                            });

                        }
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
    }


    /**
     * 课程详情
     * @param webView
     */
    private void onCourseOrder(WebView webView,PlayAllDataBean.MsgBean msgBean) {
        // Both WebView loaders use the same settings. A CSS rule is prepended so images shrink to
        // the view width and keep their aspect ratio, then the server's content is appended.
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        // 图片按屏幕宽度自适应
        String htmlData = "<style>\n" +
                "  \n" +
                "img{\n" +
                " max-width:100%;\n" +
                " height:auto;\n" +
                "}\n" +
                "  \n" +
                "</style>";
        String html = htmlData + msgBean.getContent();
        // With a null base URL, relative links in the content have no base to resolve against. The
        // MIME type names UTF-8 so Chinese text decodes correctly.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null, null);
    }

    /**
     * 购买须知
     * @param webView
     */
    private void onCourseOrderXu(WebView webView,String content) {
        // Same settings and image-scaling CSS as onCourseOrder, but the body is the given string
        // instead of the reply's content.
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        // 图片按屏幕宽度自适应
        String htmlData = "<style>\n" +
                "  \n" +
                "img{\n" +
                " max-width:100%;\n" +
                " height:auto;\n" +
                "}\n" +
                "  \n" +
                "</style>";
        String html = htmlData + content;
        webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null, null);
    }


    /**
     * 播放目录
     */
    private class OutLineAdapterA extends RecyclerView.Adapter<OutLineAdapterA.MyViewHolder> {
        /**
         * The same MsgBean the outline row received; rows are read from its videolist_new on each
         * bind.
         */
        private PlayAllDataBean.MsgBean msgBean;
        private Context context;

        public OutLineAdapterA(PlayAllDataBean.MsgBean msgBean, Context context) {
            this.msgBean = msgBean;
            this.context = context;
        }

        /**
         * selectedPosition is -1 until the first tap. itemClicked switches the adapter from its
         * initial mode, where row 0 is shown as playing, to selection mode.
         */
        private int selectedPosition = -1;
        private boolean itemClicked = false;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The listener captures the holder and reads getAdapterPosition at click time, so the
            // position is correct even after rows move.
            final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.out_line_two_adapter,parent,false));
            holder.llLineTwoAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClicked = true;
                    selectedPosition = holder.getAdapterPosition();
                    holder.llLineTwoAdapter.setVisibility(View.VISIBLE);
                    // Rebinds every row: the selected row then starts playback in onBindViewHolder
                    // and the others reset their labels. Example: tapping row 2 sets
                    // selectedPosition to 2, and the rebind plays row 2 and resets rows 0, 1 and
                    // 3.
                    notifyDataSetChanged();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            // Read on each bind rather than cached, so it reflects the shared MsgBean.
            final List <PlayAllDataBean.MsgBean.VideolistNewBean> videolistNew = msgBean.getVideolist_new();
            if(videolistNew != null){
                holder.tvLineTitle.setText(videolistNew.get(position).getTitle());
                Glide.with(context).load(videolistNew.get(position).getCover()).into(holder.ivLine);

                // "1" marks a free video. Paid rows get the play label and highlight colour here,
                // and later branches may override them.
                final String isfree = videolistNew.get(position).getIsfree();//1为免费视频
                if(isfree.equals("1")){
                    holder.ivPlayDesc.setImageResource(R.drawable.icon_v);
                }else{
                    holder.tvLineDesc.setText("立即播放");
                    holder.ivPlayDesc.setImageResource(R.drawable.icon_v);
                    holder.tvLineDesc.setTextColor(holder.tvLineDesc.getResources().getColor(R.color.colorFD4815));
                }

                //初始化状态
                if(!itemClicked && position == 0){
                    holder.llLineTwoAdapter.setBackgroundResource(R.drawable.shape_bg_juse);
                    holder.tvLineDesc.setText("正在播放");
                    holder.tvLineDesc.setTextColor(holder.tvLineDesc.getResources().getColor(R.color.colorFD4815));
                }
                // Playback starts from binding, so it runs whenever the selected row is bound, not
                // only right after the tap.
                if(itemClicked ){
                    if(position == selectedPosition){
                        //免费视频直接播放
                        if(isfree.equals("1")){
                            holder.llLineTwoAdapter.setBackgroundResource(R.drawable.shape_bg_juse);
                            // RV_VIDEO_PLAY is used as a position here; its value 0 is the player
                            // row's index.
                            rvPlayAll.scrollToPosition(RV_VIDEO_PLAY);
                            // Stops whatever the library is playing so the new setUp starts from a
                            // clean player.
                            JZVideoPlayer.releaseAllVideos();
                            holder.tvLineDesc.setText("正在播放");
                            holder.tvLineDesc.setTextColor(holder.tvLineDesc.getResources().getColor(R.color.colorFD4815));
                            String videoUrl = videolistNew.get(position).getVideourl();
                            String cover = videolistNew.get(position).getCover();
                            onPlayAllVideoUrl(videoUrl,cover);
                        }else{
                            String new_key = (String) SPUtil.getData(context,"new_key","");
                            String isBindPhone = (String) SPUtil.getData(context,"phone","");
                            // A paid video with no login key opens the login page and shows a
                            // prompt instead of playing.
                            if(TextUtils.isEmpty(new_key)){
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                Toast.makeText(context, "请先登录APP", Toast.LENGTH_SHORT).show();
                            }else{
                                //获取视频地址
                                String vid = videolistNew.get(position).getId();
                                OkGo.<String>get("https://www.course-api.example/api.php?g=api&c=Yun&a=videoUrlPlaySingle&group_id=" + groupId + "&vid=" + vid + "&new_key=" + new_key)
                                        .execute(new StringCallback() {

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        //解析数据
                                        String dataVideUrl = response.body();
                                        PlayVideoLiveDataBean playVideoDataBean = JSON.parseObject(dataVideUrl, PlayVideoLiveDataBean.class);
                                        if (!TextUtils.isEmpty(dataVideUrl)) {
                                            try {
                                                PlayVideoLiveDataBean.MsgBean msgBean = playVideoDataBean.getMsg();
                                                JSONObject jsonObject = new JSONObject(dataVideUrl);
                                                // A non-null msg plays the video the same way as a
                                                // free one. A null msg shows the server's error
                                                // message as a toast.
                                                if(msgBean != null){
                                                    String videoUrl = msgBean.getVideourl();
                                                    holder.llLineTwoAdapter.setBackgroundResource(R.drawable.shape_bg_juse);
                                                    rvPlayAll.scrollToPosition(RV_VIDEO_PLAY);
                                                    JZVideoPlayer.releaseAllVideos();
                                                    holder.tvLineDesc.setText("正在播放");
                                                    holder.tvLineDesc.setTextColor(holder.tvLineDesc.getResources().getColor(R.color.colorFD4815));
                                                    String cover = msgBean.getCover();
                                                    onPlayAllVideoUrl(videoUrl,cover);
                                                }else{
                                                    ToastUtil.showToast(context,playVideoDataBean.getErrorMsg());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                });
                            }
                        }

                    }else{
                        //点击其他item,取消正在播放
                        if(isfree.equals("1")){
                            holder.llLineTwoAdapter.setBackgroundResource(R.drawable.shape_bg_huise);
                            holder.tvLineDesc.setText("免费视频");
                            holder.tvLineDesc.setTextColor(holder.tvLineDesc.getResources().getColor(R.color.colorFD4815));
                        }else{
                            holder.tvLineDesc.setText("立即播放");
                            holder.ivPlayDesc.setImageResource(R.drawable.icon_v);
                            holder.tvLineDesc.setTextColor(holder.tvLineDesc.getResources().getColor(R.color.colorFD4815));
                        }

                    }

                }

            }

        }

        @Override
        public int getItemCount() {
            // The row count follows videolist_new and is 0 when the list is missing, so
            // onBindViewHolder is never called for an absent list.
            if(msgBean.getVideolist_new() != null){
                return msgBean.getVideolist_new().size();
            }else{
                return 0;
            }

        }

        /**
         * Holds the views of one playlist row; the row's container also receives the click
         * listener.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            private RoundedImageView ivLine;
            private TextView tvLineTitle;
            private TextView tvLineDesc;
            private LinearLayout llLineTwoAdapter;
            private ImageView ivPlayDesc;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                llLineTwoAdapter = itemView.findViewById(R.id.ll_line_two_adapter);
                tvLineTitle = itemView.findViewById(R.id.tv_line_title);
                tvLineDesc = itemView.findViewById(R.id.tv_line_desc);
                ivLine = itemView.findViewById(R.id.iv_line);
                ivPlayDesc = itemView.findViewById(R.id.iv_play_desc);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at five, one row per view type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 map in order to player, header, introduction, outline and notice. Any
        // other position falls back to the notice type, so only the five constants are ever
        // returned.
        switch (position){
            case 0:
                currentType = RV_VIDEO_PLAY;
                break;
            case 1:
                currentType = RV_HEAD;
                break;
            case 2:
                currentType = RV_INTRODUCE;
                break;
            case 3:
                currentType = RV_OUTLINE;
                break;
            case 4:
                currentType = RV_NOTICE;
                break;
            default:
                currentType = RV_NOTICE;
                break;
        }
        return currentType;
    }
}
