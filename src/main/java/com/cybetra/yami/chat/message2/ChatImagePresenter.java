/*
 * Collects the picture messages of one conversation into an image list for the view. loadImages
 * asks RongImHelper to search the conversation and passes the results, through
 * SearchResultCallback, to loadImageMessages. loadImageMessages filters and converts them on an IO
 * thread and delivers the list to ImageListSubscriber on the main thread. Each resulting
 * subscription is kept in the subscriptions container inherited from BasePresenter, which is
 * created here if it is still null.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.cybetra.yami.chat.contract.ImageListContract;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.ui.msg.bean.Image;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatImagePresenter extends BasePresenter<ImageListContract.ImageListView> implements ImageListContract
        .ImageListCallback {

    public ChatImagePresenter() {
    }

    @Override
    public void loadImages(int type, String targetId) {
        // Captured before the search starts and handed to SearchResultCallback together with this
        // presenter.
        long start = System.currentTimeMillis();
        // A type of 1 selects a group conversation; any other value, including 0, searches a
        // private one. The search text is the literal fragment "\"type\":2", and the two numeric
        // arguments are passed as zeros.
        RongImHelper.searchMessages(type == 1 ? Conversation.ConversationType.GROUP : Conversation
                .ConversationType.PRIVATE, targetId, "\"type\":2", 0, 0L, new SearchResultCallback(this, start));
    }

    void loadImageMessages(List<Message> infos) {
        // A null result leaves the view untouched: no observable is created and nothing is
        // emitted.
        if (infos == null) {
            return;
        }
        Observable<List<Image>> observable = Observable.create(subscriber -> {
            List<Image> images = new ArrayList<>();
            for (Message info : infos) {
                MessageEntity entity = MessageBuilder.parseMessageEntity(info.getContent());
                // A message becomes an image only if its parsed type equals TYPE_PIC and its
                // content is an MsgImageEntity; all other messages are skipped without notice.
                if (entity.getType() == MessageType.TYPE_PIC.getValue() && entity.getMsgContent() instanceof
                        MsgImageEntity) {
                    MsgImageEntity msgImageEntity = (MsgImageEntity) entity.getMsgContent();
                    Image image = new Image();
                    image.setPath(msgImageEntity.getImageUri());
                    // Only outgoing messages get a local path; received images carry just the
                    // remote URI.
                    if (info.getMessageDirection() == Message.MessageDirection.SEND) {
                        image.setLocalPath(msgImageEntity.getLocalUri());
                    }
                    images.add(image);
                }
            }
            // The search order is flipped before delivery, so results A, B, C reach the view as C,
            // B, A.
            Collections.reverse(images);
            subscriber.onNext(images);
        });
        observable = observable.subscribeOn(Schedulers.io());
        observable = observable.observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new ImageListSubscriber(this));
        // Created on demand, so work started while the field is still null is still tracked and
        // can be cleared with the rest.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
