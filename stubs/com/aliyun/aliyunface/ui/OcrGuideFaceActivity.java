// Stand-in for the Aliyun face verification SDK's OCR-then-face guide screen
// (com.aliyun.aliyunface.ui.OcrGuideFaceActivity): the OcrGuideBaseActivity stand-in.
package com.aliyun.aliyunface.ui;

public class OcrGuideFaceActivity extends OcrGuideBaseActivity {
}
