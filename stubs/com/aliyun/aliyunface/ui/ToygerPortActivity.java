// Stand-in for the Aliyun face verification SDK's portrait face-scan screen
// (com.aliyun.aliyunface.ui.ToygerPortActivity): same as the ToygerActivity stand-in.
package com.aliyun.aliyunface.ui;

public class ToygerPortActivity extends ToygerActivity {
}
