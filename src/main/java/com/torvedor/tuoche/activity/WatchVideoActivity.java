/*
 * Plays one video, whose path comes from the "data" intent extra, under a custom overlay with a
 * play button, a pause button, an elapsed-time label and a seek bar. onCreate binds the views,
 * then initView sets the title and initPlayer gives the path to the VideoView and registers the
 * prepare and completion callbacks. Pressing play starts playback and a one-second Handler loop
 * that refreshes the label and bar through updateTime. Pause, completion and onDestroy each remove
 * pending UPDATE_TIME messages to end that loop. The loop also ends itself once the formatted
 * current time equals the formatted total captured in onPrepared.
 */
package com.torvedor.tuoche.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.util.TimeUtils;

public class WatchVideoActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.btn_start_play)
    ImageView btnStartPlay;
    @Bind(R.id.btn_pause)
    ImageView btnPause;
    @Bind(R.id.tv_play_time)
    TextView tvPlayTime;
    @Bind(R.id.tv_progess)
    SeekBar tvProgess;
    @Bind(R.id.tv_play_total_time)
    TextView tvPlayTotalTime;
    @Bind(R.id.rl_controll)
    RelativeLayout rlControll;

    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("视频");
        videoPath = getIntent().getStringExtra("data");
        initPlayer();
    }

    private void initPlayer() {
        videoView.setVideoPath(videoPath);
        // On completion the UI returns to its start state: play button shown, controls hidden, bar
        // at zero and label at 00:00. Pending ticks are removed so the loop stops.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("视频", "播放完成");
                currentTime = "";
                mHandler.removeMessages(UPDATE_TIME);
                btnStartPlay.setVisibility(View.VISIBLE);
                tvProgess.setProgress(0);
                tvPlayTime.setText("00:00");
                rlControll.setVisibility(View.INVISIBLE);
            }
        });
        // The seek bar's max is set to the duration in milliseconds, so the later progress values
        // from updateTime use the same unit. For example, a 90000 ms video gives max 90000 and a
        // total label of formatLongToTimeStr(90000).
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvPlayTime.setText(TimeUtils.formatLongToTimeStr(mp.getCurrentPosition()));
                String total = TimeUtils.formatLongToTimeStr(mp.getDuration());
                totalTime = total;
                tvPlayTotalTime.setText(total);
                tvProgess.setMax(mp.getDuration());
                tvProgess.setProgress(mp.getCurrentPosition());
            }
        });
    }

    /**
     * UPDATE_TIME is the only message what that mHandler acts on.
     */
    public static final int UPDATE_TIME = 0x1;
    /**
     * totalTime stays empty until onPrepared fills it.
     */
    private String totalTime = "";
    private String currentTime = "";

    @OnClick({R.id.btn_pause, R.id.btn_start_play, R.id.iv_title_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pause:
                // The isPlaying guard makes a pause tap while already paused do nothing. The same
                // guard on the play branch keeps a second tap from queuing a second tick loop.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    btnStartPlay.setVisibility(View.VISIBLE);
                    rlControll.setVisibility(View.INVISIBLE);
                    mHandler.removeMessages(UPDATE_TIME);
                }
                break;
            case R.id.btn_start_play:
                if (!videoView.isPlaying()) {
                    videoView.start();
                    btnStartPlay.setVisibility(View.INVISIBLE);
                    rlControll.setVisibility(View.VISIBLE);

                    // The first refresh comes one second after playback starts, and each tick
                    // schedules the next one.
                    mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                }
                break;
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * A no-argument Handler built in a field initializer attaches to the thread that constructs
     * the activity, so updateTime runs where it may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    updateTime();
                    // The stop test compares formatted strings, not positions. The loop ends when
                    // the label shows the same text as the total. If the strings never match, it
                    // keeps going until completion or pause removes the messages.
                    if (!currentTime.equals(totalTime)) {
                        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                    }
                    break;
            }
        }
    };

    private void updateTime() {
        //毫秒数转成时间 展示
        currentTime = TimeUtils.formatLongToTimeStr(videoView.getCurrentPosition() + 1000);
        tvPlayTime.setText(currentTime);
        //设置进度条进度
        tvProgess.setProgress(videoView.getCurrentPosition() + 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // suspend frees the player's resources. Removing UPDATE_TIME stops a queued tick from
        // calling updateTime after the activity is gone.
        if(videoView!=null){
            videoView.suspend();
            mHandler.removeMessages(UPDATE_TIME);
        }
    }
}
