/*
 * Copies each view that the send-message chat row needs out of an inflated layout into the
 * matching fields of a ChatSendViewHolder, and clears those fields again on unbind. bind and
 * unbind touch the same fourteen fields, so a field added to one must also be added to the other.
 */
package com.torvedor.chatMessage.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.torvedor.tuoche.R;

public class ChatSendViewHolder$$ViewBinder<T extends ChatSendViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id under source and assigns the view to the target field in a fixed sequence,
   * reusing the single view variable for each lookup. findRequiredView fails with an error naming
   * the quoted field when the id is absent from the layout. castView fails if the found view is
   * not of the field's type. So a layout or field-type change shows up here at bind time rather
   * than later as a null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_item_date, "field 'chatItemDate'");
    target.chatItemDate = finder.castView(view, R.id.chat_item_date, "field 'chatItemDate'");
    view = finder.findRequiredView(source, R.id.chat_item_header, "field 'chatItemHeader'");
    target.chatItemHeader = finder.castView(view, R.id.chat_item_header, "field 'chatItemHeader'");
    view = finder.findRequiredView(source, R.id.chat_item_content_text, "field 'chatItemContentText'");
    target.chatItemContentText = finder.castView(view, R.id.chat_item_content_text, "field 'chatItemContentText'");
    view = finder.findRequiredView(source, R.id.chat_item_content_image, "field 'chatItemContentImage'");
    target.chatItemContentImage = finder.castView(view, R.id.chat_item_content_image, "field 'chatItemContentImage'");
    view = finder.findRequiredView(source, R.id.chat_item_fail, "field 'chatItemFail'");
    target.chatItemFail = finder.castView(view, R.id.chat_item_fail, "field 'chatItemFail'");
    view = finder.findRequiredView(source, R.id.chat_item_progress, "field 'chatItemProgress'");
    target.chatItemProgress = finder.castView(view, R.id.chat_item_progress, "field 'chatItemProgress'");
    view = finder.findRequiredView(source, R.id.chat_item_voice, "field 'chatItemVoice'");
    target.chatItemVoice = finder.castView(view, R.id.chat_item_voice, "field 'chatItemVoice'");
    view = finder.findRequiredView(source, R.id.chat_item_layout_content, "field 'chatItemLayoutContent'");
    target.chatItemLayoutContent = finder.castView(view, R.id.chat_item_layout_content, "field 'chatItemLayoutContent'");
    view = finder.findRequiredView(source, R.id.chat_item_voice_time, "field 'chatItemVoiceTime'");
    target.chatItemVoiceTime = finder.castView(view, R.id.chat_item_voice_time, "field 'chatItemVoiceTime'");
    view = finder.findRequiredView(source, R.id.chat_item_name, "field 'chatItemName'");
    target.chatItemName = finder.castView(view, R.id.chat_item_name, "field 'chatItemName'");
    view = finder.findRequiredView(source, R.id.chat_item_read, "field 'chatItemRead'");
    target.chatItemRead = finder.castView(view, R.id.chat_item_read, "field 'chatItemRead'");
    view = finder.findRequiredView(source, R.id.chat_item_location, "field 'chatItemLocation'");
    target.chatItemLocation = finder.castView(view, R.id.chat_item_location, "field 'chatItemLocation'");
    // The id and field names differ here: the address text view chat_item_content_addr goes into
    // chatItemContentLocation.
    view = finder.findRequiredView(source, R.id.chat_item_content_addr, "field 'chatItemContentLocation'");
    target.chatItemContentLocation = finder.castView(view, R.id.chat_item_content_addr, "field 'chatItemContentLocation'");
    view = finder.findRequiredView(source, R.id.chat_item_content_addr_img, "field 'chatItemContentAddrImg'");
    target.chatItemContentAddrImg = finder.castView(view, R.id.chat_item_content_addr_img, "field 'chatItemContentAddrImg'");
  }

  /**
   * Nulls every bound field so the holder stops holding the views; the target's view fields are
   * unusable until bind runs again.
   */
  @Override public void unbind(T target) {
    target.chatItemDate = null;
    target.chatItemHeader = null;
    target.chatItemContentText = null;
    target.chatItemContentImage = null;
    target.chatItemFail = null;
    target.chatItemProgress = null;
    target.chatItemVoice = null;
    target.chatItemLayoutContent = null;
    target.chatItemVoiceTime = null;
    target.chatItemName = null;
    target.chatItemRead = null;
    target.chatItemLocation = null;
    target.chatItemContentLocation = null;
    target.chatItemContentAddrImg = null;
  }
}
