package com.cybetra.yami.ui.speedmatch.bean

import java.io.Serializable

/**
 * A user recommended for a video call: card, distance (km) and the video shown.
 */
class VideoRecommendSpeedMatchUserBean : Serializable {
    var customerId: String? = null
    var heardUrl: String? = null
    var nickName: String? = null
    var age: Int? = null
    var distance: Double? = null
    var videoUrl: String? = null
}
