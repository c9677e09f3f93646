/*
 * Fills a ChatMessageActivity's view fields from its inflated layout and sends taps on the back
 * control to the activity. bind looks up each required view by resource id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. It then attaches a
 * debouncing click listener to top_left_tv that calls target.onClick(). unbind sets the ten view
 * fields back to null.
 */
package com.torvedor.chatMessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.chatMessage.widget.EasyRecyclerView;
import com.torvedor.chatMessage.widget.NoScrollViewPager;
import com.torvedor.chatMessage.widget.StateButton;
import com.torvedor.tuoche.R;

public class ChatMessageActivity$$ViewBinder<T extends ChatMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout without the id fails here. The description string names
    // the field for that error, and castView converts to whatever type the target field declares.
    target.chatList = finder.castView((View) finder.findRequiredView(source, R.id.chat_list, "field 'chatList'"), R.id.chat_list, "field 'chatList'");
    target.emotionVoice = finder.castView((View) finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'"), R.id.emotion_voice, "field 'emotionVoice'");
    target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    target.voiceText = finder.castView((View) finder.findRequiredView(source, R.id.voice_text, "field 'voiceText'"), R.id.voice_text, "field 'voiceText'");
    target.emotionButton = finder.castView((View) finder.findRequiredView(source, R.id.emotion_button, "field 'emotionButton'"), R.id.emotion_button, "field 'emotionButton'");
    target.emotionAdd = finder.castView((View) finder.findRequiredView(source, R.id.emotion_add, "field 'emotionAdd'"), R.id.emotion_add, "field 'emotionAdd'");
    target.emotionSend = finder.castView((View) finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend'"), R.id.emotion_send, "field 'emotionSend'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.emotionLayout = finder.castView((View) finder.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout'"), R.id.emotion_layout, "field 'emotionLayout'");
    target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTv'"), R.id.top_title_tv, "field 'topTitleTv'");
    View view;
    // The back control has no field. It is looked up only to attach the listener, and its
    // description names the method it triggers.
    view = (View) finder.findRequiredView(source, R.id.top_left_tv, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // DebouncingOnClickListener drops taps that come right after one it has just handled, so
          // a rapid double tap leads to one onClick.
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set on top_left_tv in bind stays attached to
    // that view.
    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.topTitleTv = null;
  }
}
