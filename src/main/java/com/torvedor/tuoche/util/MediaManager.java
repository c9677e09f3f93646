package com.torvedor.tuoche.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 语音消息播放：共用一个 MediaPlayer，播放新的语音会停掉正在播放的。
 */
public class MediaManager {

    private static final String TAG = "语音";

    private static MediaPlayer mMediaPlayer;

    /**
     * 播放本地文件或网络地址的语音。异步准备，准备好后开始播放；播完或出错时调用 onCompletionListener。
     */
    public static void playSound(String filePath, final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        final MediaPlayer player = mMediaPlayer;
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "播放出错 what=" + what + " extra=" + extra);
                mp.reset();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
                return true;
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(onCompletionListener);
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(filePath);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "播放失败:" + filePath + " " + e);
            player.reset();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    }
}
