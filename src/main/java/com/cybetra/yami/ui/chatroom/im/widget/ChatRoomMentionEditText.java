/*
 * Keeps @mentions in a chat input field as whole, coloured units and caps the text at 40 UTF-16
 * chars. addMentionInfo inserts a nickname and tags its "@name" part with a
 * MentionForegroundColorSpan that carries the MentionInfo, and getMentionInfoList later reads
 * those spans back. onSelectionChanged moves the cursor or selection out of a mention. The wrapped
 * InputConnection turns a backspace inside or just after a mention into deletion of the whole
 * mention. The flags selectionChangeSuppressed and mentionTriggerEnabled each skip one following
 * callback: programmatic edits clear them, and the next selection change (while mention editing is
 * enabled) or text change sets them back to true.
 */
package com.cybetra.yami.ui.chatroom.im.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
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

import com.garrolia.pick.im.mention.MentionForegroundColorSpan;
import com.garrolia.pick.im.mention.MentionInfo;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMentionEditText extends AppCompatEditText {
    //是否启用@编辑
    private boolean mentionEditEnabled = true;
    //输入@时是否通知监听
    private boolean mentionTriggerEnabled = true;
    //选区变化时是否调整光标位置
    private boolean selectionChangeSuppressed = true;
    /**
     * Notified with "@" when the user types a single @, but only while the watcher is attached by
     * setEnableMentionEdit(true).
     */
    private MentionInputListener mentionListener;
    private WindowFocusListener windowFocusListener;
    private MentionTextWatcher mentionWatcher;
    /**
     * Defaults to red in init and is read only when addMentionInfo creates a span, so changing it
     * later does not touch mentions already in the text.
     */
    private int mentionColor;
    /**
     * Created by the first setText and reused for every later post.
     */
    private Runnable selectionRunnable;
    public static final String MENTION_PREFIX = "@";

    /**
     * Limit in UTF-16 chars. MaxLengthFilter enforces it on every edit, and addMentionInfo also
     * checks it before inserting.
     */
    public static final int MAX_LENGTH = 40;

    public ChatRoomMentionEditText(Context context) {
        super(context);
        init();
    }

    public ChatRoomMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRoomMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    //查找包含选区的@范围
    private MentionRange getRangeOfClosestMentionString(int start, int end) {
        // Collects the current bounds of every mention span, then returns the first, in getSpans
        // order, whose range contains [start, end) per MentionRange.contains, or null. For a point
        // p it matches when spanStart <= p < spanEnd, e.g. p = 7 inside "@Bob" at [4, 8).
        // Backspace handling uses this lookup.
        List<MentionRange> rangeList = new ArrayList<>();
        Editable editableText = getEditableText();
        if (editableText != null && !TextUtils.isEmpty(editableText.toString())) {
            int textLength = editableText.length();
            MentionForegroundColorSpan[] spans = editableText.getSpans(0, textLength, MentionForegroundColorSpan.class);
            if (spans != null && spans.length > 0) {
                for (MentionForegroundColorSpan span : spans) {
                    int mentionStart = editableText.getSpanStart(span);
                    int mentionEnd = editableText.getSpanEnd(span);
                    rangeList.add(new MentionRange(mentionStart, mentionEnd, span));
                }
            }
        }

        if (rangeList.size() == 0)
            return null;

        for (MentionRange mentionRange : rangeList) {
            if (mentionRange.contains(start, end)) {
                return mentionRange;
            }
        }

        return null;
    }

    //确定点的位置是否在范围内
    private MentionRange getRangeOfNearbyMentionString(int start, int end) {
        // Builds the same span list as the lookup above and is used by onSelectionChanged.
        List<MentionRange> rangeList = new ArrayList<>();
        Editable editableText = getEditableText();
        if (editableText != null && !TextUtils.isEmpty(editableText.toString())) {
            int textLength = editableText.length();
            MentionForegroundColorSpan[] spans = editableText.getSpans(0, textLength, MentionForegroundColorSpan.class);
            if (spans != null && spans.length > 0) {
                for (MentionForegroundColorSpan span : spans) {
                    int mentionStart = editableText.getSpanStart(span);
                    int mentionEnd = editableText.getSpanEnd(span);
                    rangeList.add(new MentionRange(mentionStart, mentionEnd, span));
                }
            }
        }

        if (rangeList.size() == 0)
            return null;

        // Unlike the lookup above, this matches a range that only touches the mention's end. A
        // cursor at the end edge counts, while a cursor placed just before the @ does not.
        for (MentionRange mentionRange : rangeList) {
            if (mentionRange.overlaps(start, end)) {
                return mentionRange;
            }
        }

        return null;
    }


    /**
     * Runs from every constructor. setFilters replaces any filters set from XML with the 40-char
     * filter, and the mention colour gets its default.
     */
    private void init() {
        setFilters(new InputFilter[]{new MaxLengthFilter(MAX_LENGTH)});
        mentionColor = Color.RED;
    }

    /**
     * Returns -1 for a missing mention, id or nickname, 0 when the insertion would exceed
     * MAX_LENGTH, and 1 after inserting. With fromInputPanel the "@" is inserted too; otherwise
     * the char just before the cursor is taken as the mention's first char.
     */
    public int addMentionInfo(MentionInfo mentionInfo, boolean fromInputPanel) {
        if (mentionInfo == null || TextUtils.isEmpty(mentionInfo.customerId) || TextUtils.isEmpty(mentionInfo.nickName)) {
            return -1;
        } else {
            // Counts the nickname plus its trailing space, plus the @ when it is inserted here.
            // For example "Bob" from the input panel needs 5 chars, so 36 existing chars make 41
            // and the method returns 0.
            int textLength = mentionInfo.nickName.length() + 1;
            if (fromInputPanel)
                textLength += MENTION_PREFIX.length();

            if (getText().length() + textLength > MAX_LENGTH) {
                return 0;
            }

            Editable editableText = getEditableText();
            int cursorPos = getSelectionStart();
            String insertString = mentionInfo.nickName + " ";
            int beforeAdd = 0;
            int afterAdd = 1;

            if (fromInputPanel) {
                // Keeps the watcher from reporting this edit as a typed @; the watcher re-enables
                // reporting after this change.
                mentionTriggerEnabled = false;
                insertString = MENTION_PREFIX + insertString;
                beforeAdd = 0;
                afterAdd = 0;
            } else {
                // Steps back one so the span starts on the @ the user already typed; clamped to 0
                // when the cursor is at the start.
                cursorPos--;
                if (cursorPos < 0)
                    cursorPos = 0;
            }


            // Lets the selection change caused by the insert pass through onSelectionChanged
            // without being moved.
            selectionChangeSuppressed = false;
            editableText.insert(getSelectionStart(), insertString);
            int mentionStart = cursorPos + beforeAdd;
            // Trace with a typed @ at 4, cursor at 5 and nickname "Bob": cursorPos becomes 4,
            // mentionEnd = 4+4+1 = 9, and the span [4, 8) covers "@Bob". From the panel with the
            // cursor at 5, "@Bob " is inserted, mentionStart is 5, mentionEnd is 10 and the span
            // is [5, 9).
            int mentionEnd = mentionStart + insertString.length() + afterAdd;
            // 使用 end - 1 因为最后一个字符是空格
            editableText.setSpan(new MentionForegroundColorSpan(mentionColor, mentionInfo), mentionStart, mentionEnd - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return 1;
        }

    }

    /**
     * Returns null, not an empty list, when the text is empty or holds no mention spans. Otherwise
     * it returns one MentionInfo per span in getSpans order, without removing duplicates.
     */
    public List<MentionInfo> getMentionInfoList() {
        Editable editableText = getEditableText();
        if (editableText == null || TextUtils.isEmpty(editableText.toString()))
            return null;

        int textLength = editableText.length();
        MentionForegroundColorSpan[] spans = editableText.getSpans(0, textLength, MentionForegroundColorSpan.class);
        if (spans == null || spans.length == 0)
            return null;

        List<MentionInfo> mentionInfoList = new ArrayList<>();

        for (MentionForegroundColorSpan span : spans) {
            mentionInfoList.add(span.getMentionInfo());
        }

        return mentionInfoList;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Make sure that the delete and backspace keys still work
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (!mentionEditEnabled)
            return;


        // Skips exactly one callback after a programmatic edit and turns snapping back on for the
        // next one.
        if (!selectionChangeSuppressed) {
            selectionChangeSuppressed = true;
            return;
        }

        MentionRange rangeOfClosestMentionString = getRangeOfNearbyMentionString(selStart, selEnd);
        if (rangeOfClosestMentionString == null)
            return;

        if (selStart == selEnd) {
            setSelection(rangeOfClosestMentionString.getEnd(selStart));
        } else {
            if (selEnd < rangeOfClosestMentionString.end)
                setSelection(selStart, rangeOfClosestMentionString.end);

            if (selStart > rangeOfClosestMentionString.start)
                setSelection(rangeOfClosestMentionString.start, selEnd);
        }
    }

    /**
     * Forwards window focus changes to the one registered listener; FloatInputFragmentNew uses
     * this to delay restoring its draft.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (windowFocusListener != null) {
            windowFocusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    //设置是否启用@编辑
    public void setEnableMentionEdit(boolean enableMentionEdit) {
        // The text watcher is attached only here, so @ notifications stay off until this is called
        // with true. Removing the watcher before adding it keeps repeated calls from registering
        // it twice.
        this.mentionEditEnabled = enableMentionEdit;
        if (mentionEditEnabled) {
            if (mentionWatcher == null)
                mentionWatcher = new MentionTextWatcher();

            removeTextChangedListener(mentionWatcher);
            addTextChangedListener(mentionWatcher);
        } else {
            if (mentionWatcher != null) {
                removeTextChangedListener(mentionWatcher);
            }
        }
    }

    public void setMentionTextColor(int color) {
        this.mentionColor = color;
    }

    public void setOnMentionInputListener(MentionInputListener mentionInputListener) {
        this.mentionListener = mentionInputListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Suppresses the @ notification for this replacement; the watcher turns it back on at its
        // next onTextChanged.
        mentionTriggerEnabled = false;
        super.setText(text, type);
        if (selectionRunnable == null) {
            selectionRunnable = new SelectionFixRunnable(this);
        }

        // Posting queues the runnable on the UI thread, so it runs after setText has returned.
        post(selectionRunnable);
    }

    public void setWindowFocusChangeListener(WindowFocusListener listener) {
        this.windowFocusListener = listener;
    }

    private class MentionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reports only a one-char insertion whose char at start is @. A paste, or an @ inside
            // a longer insertion, does not notify.
            if (count == 1 && !TextUtils.isEmpty(s)) {
                if ("@".equals(String.valueOf(s.toString().charAt(start))) && mentionListener != null && mentionTriggerEnabled) {
                    mentionListener.onMentionCharacterInput("@");
                }
            }

            // Runs after every change, so each suppression lasts for one text change only.
            mentionTriggerEnabled = true;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * keep is the room left once the replaced part [dstart, dend) is freed. With 38 chars and
         * nothing replaced keep = 2, so a 5-char paste is cut to its first 2 chars. Returning null
         * accepts the input as is, and an empty string rejects it.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 计算剩余可用长度
            int keep = maxLength - (dest.length() - (dend - dstart));

            // Rejects all of the input and shows a toast when no room is left, including any
            // insertion into a full 40-char text.
            if (keep <= 0) {
                ToastUtils.show("评论字数已超出40字");
                return "";
            } else if (keep >= end - start) {
                // 保持原始文本不变
                return null;
            } else {
                // 截断超出部分的文本
                keep += start;
                // Stops the cut from ending on the first half of a surrogate pair. With keep at 1
                // and an emoji as input, keep falls back to start and nothing is inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    /**
     * Snapshot of a mention span's bounds at lookup time, stored together with the span so the
     * span can be removed.
     */
    private class MentionRange {
        MentionForegroundColorSpan span;
        int start;
        int end;

        MentionRange(int start, int end, MentionForegroundColorSpan span) {
            this.start = start;
            this.end = end;
            this.span = span;
        }

        /**
         * A range may end at the mention's end; a single point there is not contained.
         */
        boolean contains(int start, int end) {
            return this.start <= start && (start == end ? this.end > end : this.end >= end);
        }

        boolean matchesRange(int start, int end) {
            return this.start == start && this.end == end || this.start == end && this.end == start;
        }

        boolean overlaps(int start, int end) {
            // True when start lies strictly inside, or when end lies after the start, up to the end.
            return start > this.start && start < this.end ? true : end > this.start && end <= this.end;
        }

        int getEnd(int start) {
            return end;
        }
    }

    /**
     * Wraps the input method's connection so that backspace from the soft keyboard reaches the
     * mention handling in sendKeyEvent.
     */
    private class MentionInputConnection extends InputConnectionWrapper {
        private EditText editor;

        MentionInputConnection(InputConnection target, boolean mutable, ChatRoomMentionEditText editText) {
            super(target, mutable);
            this.editor = editText;
        }

        //监听键盘输入的 删除动作
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-char delete before the cursor is replayed as DEL down and up key events, so it
            // goes through sendKeyEvent below instead of removing a single char of a mention.
            if (mentionEditEnabled && beforeLength == 1 && afterLength == 0) {
                // Backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (mentionEditEnabled) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_DEL && editor.getSelectionEnd() > 0) {
                    // Set before the lookup so that the cursor move from an ordinary one-char
                    // deletion is not moved into a nearby mention.
                    selectionChangeSuppressed = false;
                    int selectionStart = editor.getSelectionStart();
                    int selectionEnd = editor.getSelectionEnd();
                    // For a cursor, the char to its left is tested. With "@Bob" at [4, 8) and the
                    // cursor at 8, the point 7 is inside, so the whole mention is removed.
                    if (selectionStart == selectionEnd) {
                        selectionStart--;    // 光标在点上时，selectionStart、selectionEnd 值相同 selectionStart--，向左移动
                        if (selectionStart < 0)
                            selectionStart = 0;

                        selectionEnd = selectionStart;
                    }

                    MentionRange rangeOfClosestMentionString = null;
                    rangeOfClosestMentionString = getRangeOfClosestMentionString(selectionStart, selectionEnd);
                    // Deletes the whole mention but not the space after it, and returns true so
                    // the default one-char deletion does not also run.
                    if (rangeOfClosestMentionString != null) {
                        Editable editableText = getEditableText();
                        selectionChangeSuppressed = false;

                        //删掉被点选中的文本
                        editableText.delete(rangeOfClosestMentionString.start, rangeOfClosestMentionString.end);
                        //移除@的span
                        editableText.removeSpan(rangeOfClosestMentionString.span);
                        return true;
                    }

                }
            }

            // Non-DEL keys, DEL with the selection end at 0, and DEL that matched no mention all
            // take the default handling.
            return super.sendKeyEvent(event);
        }
    }

    public interface MentionInputListener {
        void onMentionCharacterInput(String content);

    }

    public interface WindowFocusListener {
        void onWindowFocusChanged(boolean hasFocus);
    }

}
