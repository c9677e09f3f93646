package com.torvedor.chatMessage.widget;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.util.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 聊天输入栏: switches between the soft keyboard, the emotion page (pager item 0) and the function
 * page (pager item 1) of the panel below the input, and between typing and hold-to-talk.
 * The send button and a finished recording each post a MessageInfo on EventBus, which the chat
 * screens take in onEventMainThread(MessageInfo).
 */
public class EmotionInputDetector {

    private static final int PAGE_EMOTION = 0;
    private static final int PAGE_FUNCTION = 1;
    /** Recordings shorter than this are dropped. */
    private static final long MIN_VOICE_TIME = 1000;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    private EditText mEditText;
    private View mEmotionButton;
    private View mAddButton;
    private View mSendButton;
    private View mVoiceButton;
    private TextView mVoiceText;

    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private long mRecordStart;
    private boolean mRecordCancel;

    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the input while the panel is open swaps the panel for the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        mEmotionButton = emotionButton;
        mEmotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(PAGE_EMOTION);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(PAGE_FUNCTION);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setContent(content);
                EventBus.getDefault().post(messageInfo);
                mEditText.setText("");
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        mVoiceButton = voiceButton;
        mVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoiceText != null && mVoiceText.getVisibility() == View.VISIBLE) {
                    showTextInput();
                } else {
                    showVoiceInput();
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        mVoiceText.setText("按住 说话");
        mVoiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mRecordCancel = false;
                        mVoiceText.setText("松开 结束");
                        startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Sliding the finger up off the button cancels the recording.
                        mRecordCancel = event.getY() < 0;
                        mVoiceText.setText(mRecordCancel ? "松开手指，取消发送" : "松开 结束");
                        break;
                    case MotionEvent.ACTION_UP:
                        mVoiceText.setText("按住 说话");
                        stopRecord(!mRecordCancel);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mVoiceText.setText("按住 说话");
                        stopRecord(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        return this;
    }

    public EmotionInputDetector build() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        if (mEmotionLayout != null) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        if (mVoiceText != null) {
            mVoiceText.setVisibility(View.GONE);
        }
        updateSendButton();
        return this;
    }

    /**
     * Back closes an open panel first; returns true when it did so.
     */
    public boolean interceptBackPress() {
        if (isEmotionShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout != null && mEmotionLayout.getVisibility() == View.VISIBLE) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
        scrollContentToEnd();
    }

    private boolean isEmotionShown() {
        return mEmotionLayout != null && mEmotionLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the panel on the given page, or closes it when that page is already open.
     */
    private void togglePanel(int page) {
        if (mEmotionLayout == null) {
            return;
        }
        if (isEmotionShown() && (mViewPager == null || mViewPager.getCurrentItem() == page)) {
            hideEmotionLayout(true);
            return;
        }
        if (mVoiceText != null && mVoiceText.getVisibility() == View.VISIBLE) {
            mVoiceText.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            updateSendButton();
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(page);
        }
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
        scrollContentToEnd();
    }

    private void showVoiceInput() {
        if (mVoiceText == null) {
            return;
        }
        hideEmotionLayout(false);
        hideSoftInput();
        mEditText.setVisibility(View.GONE);
        mVoiceText.setVisibility(View.VISIBLE);
        // While talking there is nothing to send by button.
        if (mSendButton != null) {
            mSendButton.setVisibility(View.GONE);
        }
        if (mAddButton != null) {
            mAddButton.setVisibility(View.VISIBLE);
        }
    }

    private void showTextInput() {
        mVoiceText.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        updateSendButton();
        showSoftInput();
    }

    /**
     * The send button replaces the add button while there is text to send.
     */
    private void updateSendButton() {
        if (mEditText == null || mSendButton == null) {
            return;
        }
        boolean hasText = mEditText.getText().length() > 0;
        mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (mAddButton != null) {
            mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the newest message once the keyboard or panel has taken its room.
     */
    private void scrollContentToEnd() {
        if (!(mContentView instanceof EasyRecyclerView)) {
            return;
        }
        final RecyclerView recyclerView = ((EasyRecyclerView) mContentView).getRecyclerView();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }, 200);
    }

    private void startRecord() {
        releaseRecorder();
        try {
            File dir = new File(mActivity.getCacheDir(), "voice");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mVoiceFile = new File(dir, System.currentTimeMillis() + ".amr");
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mRecordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Log.e("消息", "录音失败:" + e.toString());
            releaseRecorder();
            deleteVoiceFile();
            Utils.showToast(mActivity, "录音失败,请检查录音权限");
        }
    }

    /**
     * Stops the recording; when send is true and it lasted long enough, posts it as a voice
     * message (filepath + voiceTime in milliseconds).
     */
    private void stopRecord(boolean send) {
        if (mRecorder == null) {
            return;
        }
        long voiceTime = SystemClock.elapsedRealtime() - mRecordStart;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded.
            ok = false;
        }
        releaseRecorder();
        if (!send || !ok) {
            deleteVoiceFile();
            return;
        }
        if (voiceTime < MIN_VOICE_TIME) {
            deleteVoiceFile();
            Utils.showToast(mActivity, "说话时间太短");
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setFilepath(mVoiceFile.getAbsolutePath());
        messageInfo.setVoiceTime(voiceTime);
        mVoiceFile = null;
        EventBus.getDefault().post(messageInfo);
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            try {
                mRecorder.release();
            } catch (Exception e) {
                // ignored
            }
            mRecorder = null;
        }
    }

    private void deleteVoiceFile() {
        if (mVoiceFile != null) {
            mVoiceFile.delete();
            mVoiceFile = null;
        }
    }
}
