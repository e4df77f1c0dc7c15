package com.cybetra.yami.ui.user.widget;

public interface VerificationCodeInput {

    void setFigures(int figures);

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);


    /**
     * In VerificationCodeEditText, onTextChanged fires for every edit before over-long text is
     * trimmed, and onCompleted fires whenever the length becomes exactly figures.
     */
    interface OnVerificationCodeChangedListener {
        /**
         * 输入字符改变
         *
         * @param s      字符
         * @param start  字符开始位置
         * @param before 被替换的字符数
         * @param count  新增字符数
         */
        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 输入完成
         *
         * @param s 结果
         */
        void onCompleted(CharSequence s);
    }

    /**
     * Empty defaults, so a caller can override just one of the callbacks.
     */
    abstract class OnVerificationCodeChangedAdapter implements
            OnVerificationCodeChangedListener {

        /**
         * 输入完成
         *
         * @param s 结果
         */
        @Override
        public void onCompleted(CharSequence s) {
        }

        /**
         * 输入字符改变
         *
         * @param s      字符
         * @param start  字符开始位置
         * @param before 被替换的字符数
         * @param count  新增字符数
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
