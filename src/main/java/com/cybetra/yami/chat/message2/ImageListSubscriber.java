/*
 * Passes the image list emitted by an RxJava observable to ChatImagePresenter's view; completion
 * and errors are ignored, so a failed load produces no view call.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.msg.bean.Image;

import java.util.List;

import rx.Subscriber;

class ImageListSubscriber extends Subscriber<List<Image>> {

  final ChatImagePresenter presenter;

  ImageListSubscriber(ChatImagePresenter this$0) {
    this.presenter = this$0;
  }

  @Override
  public void onNext(List<Image> list) {
    presenter.view.onImagesLoaded(list);
  }

  @Override 
  public void onCompleted() {
  }

  @Override 
  public void onError(Throwable throwable) {
  }
}
