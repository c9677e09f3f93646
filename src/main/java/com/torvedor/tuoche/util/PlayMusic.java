package com.torvedor.tuoche.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.torvedor.tuoche.R;

/**
 * 播放音乐类
 */
public class PlayMusic{

	public  MediaPlayer mMediaPlayer;
    private Boolean looping=true;

	/**
	 * 初始化mediaplayer
     * @param context
     * @param state  播放音乐模式。0：刷新，1：有新订单无人接，2：用户接单，3：收款
     */
	public synchronized void initplayMedia(Context context,int state){
        Log.e("音乐",">>>>>>>>>>>>>>state=="+state);
		if (mMediaPlayer==null){
            // setState must run before setLooping because it also sets looping. States 0, 1 and 2
            // play once, and any other value loops.
            mMediaPlayer = MediaPlayer.create(context,setState(state));
            mMediaPlayer.setLooping(looping);
            mMediaPlayer.start();
        }else{
            if(mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = MediaPlayer.create(context,setState(state));
            mMediaPlayer.setLooping(looping);
            mMediaPlayer.start();

        }
	}

    /**
     * 停止播放并释放资源
     */
    public void Stop(){
        // Nulling the field after release makes the next initplayMedia create a fresh player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();  // 停止播放
            mMediaPlayer.release(); // 释放资源
            mMediaPlayer = null;
        }
    }

    /**
     * 停止播放资源
     */
    public void ISStop(){
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();  // 停止播放
            mMediaPlayer.release(); // 释放资源
            mMediaPlayer =null;
        }
    }


    /**
     * 设置音乐播放资源
     * @param state 播放音乐模式。0：刷新，1：有新订单无人接，2：用户接单，3：收款
     * @return 返回raw下面的资源文件id
     */
    public int setState(int state){
        // Any state other than 0, 1 or 2, including 3, plays scan_success and loops.
        int i=0;
        if (state==1){
            i=R.raw.new_order;
            looping=false;
        }else if(state==0){
            i=R.raw.reflesh;
            looping=false;
        }else if(state==2){
            i=R.raw.dealer;
            looping=false;
        }else{
            i=R.raw.scan_success;
            looping=true;
        }
        return i;
    }

}
