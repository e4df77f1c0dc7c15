/*
 * Edit box that turns @mentions into atomic spans. addMentionInfo inserts a nickname and marks it
 * with a MentionForegroundColorSpan carrying the MentionInfo, and getMentionInfoList reads those
 * spans back. After setEnableMentionEdit(true), the selection handler keeps the caret out of
 * mention text, HackInputConnection deletes a whole mention on one backspace, and
 * MentionTextWatcher reports a typed "@" to the listener. Two flags pass one-shot signals between
 * these parts: enableSelectionChangeHandler skips the next selection change after code moves the
 * text, and enableMentionInputListener silences the "@" callback for the next text change.
 */
package com.garrolia.pick.im.mention;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class MentionEditText extends AppCompatEditText {

    public static final int DEFAULT_MAX_LENGHT = 100;
    public static final String DEFAULT_METION_TAG = "@";
    /**
     * Color for spans created from now on; spans already in the text keep the color they were made
     * with.
     */
    private int mMentionTextColor;
    /**
     * Off by default. Selection snapping, whole-mention deletion and the "@" callback act only
     * after setEnableMentionEdit(true).
     */
    private boolean enableMentionInput = false;
    /**
     * One-shot flag: cleared before a programmatic change and set back to true by the watcher's
     * next onTextChanged.
     */
    private boolean enableMentionInputListener = true;
    /**
     * One-shot flag: cleared before a programmatic edit and set back to true by the next
     * onSelectionChanged, which then skips its snapping.
     */
    private boolean enableSelectionChangeHandler = true;
    private MentionTextWatcher mMentionTextWatcher;
    private OnMentionInputListener mOnMentionInputListener;
    /**
     * Created once by setText and reused for every later post.
     */
    private Runnable mAction;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Caps the text at DEFAULT_MAX_LENGHT characters. addMentionInfo checks the same limit
        // itself and returns 0 instead of inserting a truncated name.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_MAX_LENGHT)});
        mMentionTextColor = Color.RED;
    }

    /**
     * @param mentionInfo  要添加的@对象model
     * @param isDirectionA T 是直接@; F 是间接@
     * @return 0: 长度超过最大， -1： mentionInfo中信息不完整，1： 添加成功
     */
    public int addMentionInfo(MentionInfo mentionInfo, boolean isDirectionA) {
        if (mentionInfo == null || TextUtils.isEmpty(mentionInfo.customerId) || TextUtils.isEmpty(mentionInfo.nickName)) {
            return -1;
        }

        // The counted length equals what will be inserted. Direct mode inserts tag, nickname and a
        // space; indirect mode inserts only the nickname and a space, because the "@" is already
        // typed. For "Tom" that is 5 and 4 characters.
        int mentionStringLength = mentionInfo.nickName.length() + DEFAULT_METION_TAG.length();
        mentionStringLength = isDirectionA ? ++mentionStringLength : mentionStringLength;
        int textLength = getText().length();
        if (textLength + mentionStringLength > DEFAULT_MAX_LENGHT) {
            // 超出最大字数长度，不再添加@符
            return 0;
        }

        Editable editableText = getEditableText();
        int startPosition = getSelectionStart();
        int endPostion;
        String mentionString = mentionInfo.nickName + " ";
        if (isDirectionA) {
            // 直接@：在当前光标位置插入带@的文本，插入的@不触发输入监听
            enableMentionInputListener = false;
            mentionString = DEFAULT_METION_TAG + mentionString;
        } else {
            // 间接@：用户输入的@字符已存在，span起点前移一位将其包含
            startPosition--;
            startPosition = startPosition < 0 ? 0 : startPosition;
        }
        // The indirect case adds one to cover the "@" before the caret. Example: direct with the
        // caret at 2 gives "@Tom " from 2 to 7. Indirect with "@" typed at 2 and the caret at 3
        // gives start 2 and end 2 + 4 + 1 = 7. Either way the span below ends at 6, covering
        // "@Tom" and leaving the trailing space outside.
        endPostion = startPosition + mentionString.length() + (isDirectionA ? 0 : 1);

        // The insert moves the caret, and this makes onSelectionChanged skip that move instead of
        // snapping against a span not yet attached.
        enableSelectionChangeHandler = false;
        // Inserts at the current caret, not at startPosition, which in the indirect case is one
        // before it.
        editableText.insert(getSelectionStart(), mentionString);

        // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the mention out of the span.
        editableText.setSpan(new MentionForegroundColorSpan(mMentionTextColor, mentionInfo), startPosition, endPostion - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return 1;
    }

    /**
     * Returns null, not an empty list, when there is no text or no mention span.
     */
    public List<MentionInfo> getMentionInfoList() {
        Editable editableText = getEditableText();
        if (editableText == null || TextUtils.isEmpty(editableText.toString())) {
            return null;
        }

        int textLength = editableText.length();
        MentionForegroundColorSpan[] mentionSpans = editableText.getSpans(0, textLength, MentionForegroundColorSpan.class);
        if (mentionSpans == null || mentionSpans.length == 0) {
            return null;
        }

        List<MentionInfo> mentionInfoLists = new ArrayList<>();
        for (MentionForegroundColorSpan mForegroundColorSpan : mentionSpans) {
            mentionInfoLists.add(mForegroundColorSpan.getMentionInfo());
        }
        return mentionInfoLists;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Every input connection is wrapped so keyboard deletes pass through the mention-deletion
        // logic below.
        HackInputConnection editorInputConnection = new HackInputConnection(inputConnection, true, MentionEditText.this);
        return editorInputConnection;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (!enableMentionInput) {
            return;
        }

        if (enableSelectionChangeHandler) {
            // A caret at or before a mention's start gets null here, and the selection is then
            // left alone.
            Range range = getRangeOfNearbyMentionString(selStart, selEnd);
            if (range == null) {
                return;
            }

            // A caret inside a mention, or at its end, is moved to the end of the mention. A
            // range selection is widened to cover the whole mention.
            if (selStart == selEnd) {
                setSelection(range.getAnchorPosition(selStart));
            } else {
                // Each end is widened on its own. Example: with a mention from 3 to 7 and a
                // selection from 1 to 5, the end is pushed to 7, giving 1 to 7.
                if (selEnd < range.to) {
                    setSelection(selStart, range.to);
                }

                if (selStart > range.from){
                    setSelection(range.from, selEnd);
                }
            }
        } else {
            // A skipped call re-arms the handler, so one selection change is ignored per clearing.
            enableSelectionChangeHandler = true;
        }
    }

    public void setEnableMentionEdit(boolean enabled){
        enableMentionInput = enabled;
        if (enabled) {
            // One watcher is reused. Removing it before adding keeps repeated enabling from
            // registering it twice and firing the callback twice.
            mMentionTextWatcher = mMentionTextWatcher == null ? new MentionTextWatcher() : mMentionTextWatcher;
            removeTextChangedListener(mMentionTextWatcher);
            addTextChangedListener(mMentionTextWatcher);
        } else {
            if (mMentionTextWatcher != null){
                removeTextChangedListener(mMentionTextWatcher);
            }
        }
    }

    public void setMentionTextColor(int color) {
        mMentionTextColor = color;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        mOnMentionInputListener = listener;
    }

    /**
     * 重写setText，使得EditText输入@时TextWatcher中的相关逻辑暂失效
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Cleared so a "@" arriving as one-character text here does not trigger the mention
        // callback. The watcher sets it back on the next change.
        enableMentionInputListener = false;
        super.setText(text, type);
        if (mAction == null) {
            mAction = new Runnable() {
                @Override
                public void run() {
                    // setSelection必须放在其他操作执行完成之后调用，保证光标位于文本最后
                    setSelection(getText().length());
                }
            };
        }
        // Posting defers the caret move until after the current message finishes, when the new
        // text is in place.
        post(mAction);
    }

    /**
     * Used by backspace handling: finds the mention whose span holds the character or selection
     * about to be deleted.
     */
    private Range getRangeOfClosestMentionString(int selStart, int selEnd) {
        List<Range> ranges = new ArrayList<>();
        Editable editableText = getEditableText();
        if (editableText != null && !TextUtils.isEmpty(editableText.toString())) {
            MentionForegroundColorSpan[] mentionStrSpan = editableText.getSpans(0, editableText.length(), MentionForegroundColorSpan.class);
            if (mentionStrSpan != null && mentionStrSpan.length > 0) {
                int from;
                int to;
                for (MentionForegroundColorSpan span : mentionStrSpan) {
                    from = editableText.getSpanStart(span);
                    to = editableText.getSpanEnd(span);
                    ranges.add(new Range(from, to, span));
                }
            }
        }

        if (ranges.size() == 0) {
            return null;
        }

        for (Range range : ranges) {
            // contains() is inclusive at both ends for a range. A single index counts as inside
            // a span when it is at or after the span's start and before its end.
            if (range.contains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Used by the selection handler: finds a mention that the caret or the selection ends overlap,
     * a looser test than the one used for deletion.
     */
    private Range getRangeOfNearbyMentionString(int selStart, int selEnd) {
        List<Range> ranges = new ArrayList<>();
        Editable editableText = getEditableText();
        if (editableText != null && !TextUtils.isEmpty(editableText.toString())) {
            MentionForegroundColorSpan[] mentionStrSpan = editableText.getSpans(0, editableText.length(), MentionForegroundColorSpan.class);
            if (mentionStrSpan != null && mentionStrSpan.length > 0) {
                int from;
                int to;
                for (MentionForegroundColorSpan span : mentionStrSpan) {
                    from = editableText.getSpanStart(span);
                    to = editableText.getSpanEnd(span);
                    ranges.add(new Range(from, to, span));
                }
            }
        }

        if (ranges.size() == 0) {
            return null;
        }

        for (Range range : ranges) {
            // isWrappedBy accepts a selection whose start is strictly inside a span, or whose end
            // falls after the span's start, up to its end.
            if (range.isWrappedBy(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    // 删除@对象的过程：
    // 点击删除时会被 {@link InputConnection#sendKeyEvent} 拦截，判断删除位置是否处于span中；如果是则进行两步操作，
    //   1.删除掉span内容，
    //   2.删除span标识；
    // 键盘删除时若调用 {@link InputConnection#deleteSurroundingText} 删除一个字符，则转为发送删除键事件，同样进行上述两步操作。
    private class HackInputConnection extends InputConnectionWrapper {
        private EditText editText;

        HackInputConnection(InputConnection target, boolean mutable, MentionEditText effectText) {
            super(target,mutable);

            editText = effectText;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backward delete is turned into a DEL press and release. This lets
            // sendKeyEvent below treat mentions the same way on both input paths.
            if (enableMentionInput && beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only a DEL press with something before the caret or a non-empty selection is handled
            // here; a caret at 0 passes straight through.
            if (enableMentionInput && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && (editText.getSelectionStart() > 0 || editText.getSelectionEnd() > 0)) {
                // Cleared because the deletion below moves the caret, and the selection handler
                // must skip that move.
                enableSelectionChangeHandler = false;
                int selStart = editText.getSelectionStart();
                int selEnd = editText.getSelectionEnd();
                // For a caret, the character just before it is tested. Example: with span "@Tom"
                // from 3 to 7 and the caret at 7, index 6 is inside, so all of "@Tom" goes. With
                // the caret at 8, after the space, index 7 is outside and only the space is
                // deleted normally.
                if (selStart == selEnd) {
                    selStart = selStart - 1 < 0 ? 0 : selStart - 1;
                    selEnd = selStart;
                }

                Range range = getRangeOfClosestMentionString(selStart, selEnd);
                if (range != null) {
                    Editable editableText = getEditableText();
                    enableSelectionChangeHandler = false;
                    // Returning true consumes the key, so the default one-character delete does
                    // not also run.
                    editableText.delete(range.from, range.to);
                    editableText.removeSpan(range.span);
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }


    }

    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count == 1 means a single character was inserted at start. Pastes and
            // multi-character mention insertions are not checked.
            if (count == 1 && !TextUtils.isEmpty(s)) {
                String charString = String.valueOf(s.toString().charAt(start));
                if (DEFAULT_METION_TAG.equals(charString) && mOnMentionInputListener != null && enableMentionInputListener) {
                    mOnMentionInputListener.onMentionCharacterInput(DEFAULT_METION_TAG);
                }
            }
            // Re-armed after every change, whether or not the callback fired.
            enableMentionInputListener = true;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    // 记录一个@对象span的起止位置
    private class Range {

        /**
         * The span these bounds were read from, kept so deletion can remove it.
         */
        MentionForegroundColorSpan span;
        int from;
        int to;

        Range(int from, int to, MentionForegroundColorSpan foregroundColorSpan) {
            this.from = from;
            this.to = to;
            this.span = foregroundColorSpan;
        }

        /**
         * Returns the mention's end for any offset, so a caret inside a mention jumps past it.
         */
        int getAnchorPosition(int offset) {
            return to;
        }

        boolean isWrappedBy(int begin, int end) {
            // Example with a span from 3 to 7: a caret at 5 or at 7 matches, and a caret at 3 does
            // not.
            return (begin > from && begin < to) || (end > from && end <= to);
        }

        boolean isEqual(int begin, int end) {
            // Matches the same two positions given in either order.
            return (this.from == begin && this.to == end) || (this.from == end && this.to == begin);
        }

        boolean contains(int begin, int end) {
            // Example with a span from 3 to 7: caret index 6 is inside and index 7 is not, while
            // the range 3 to 7 is inside.
            return this.from <= begin && (begin == end ? this.to > end : this.to >= end);
        }

    }

    public interface OnMentionInputListener {

        /**
         * Called by the watcher with DEFAULT_METION_TAG when a single typed character is "@" and
         * listening is armed.
         */
        void onMentionCharacterInput(String mentionChar);
    }

}
