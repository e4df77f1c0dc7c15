/*
 * Plays SoundPool sound ids at a volume taken from the music stream, with 0.3 as the lowest value.
 * obtainSoundPool must be called first. It stores the Context and builds the pool once, and until
 * then playback returns -1. release frees the pool and resets every field, so the next
 * obtainSoundPool builds a new pool.
 */
package com.quatatec.lib_component_common.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build

class SoundPlayer {
    var soundPool: SoundPool? = null

    /** 音效是否启用 */
    var enabled: Boolean = true

    /** 上次播放时间戳 */
    var lastPlayTime: Long = 0L

    var context: Context? = null

    /** 播放一次音效 */
    fun playSound(soundId: Int): Int = playSoundLooped(soundId, 0)

    /**
     * 循环播放音效
     * repeatCount: 0=播放一次，-1=无限循环，N=额外重复 N 次
     */
    fun playSoundLooped(soundId: Int, repeatCount: Int): Int {
        // Without a context the stream volume can't be read, so playback is skipped.
        val ctx = context ?: return -1
        if (!enabled) return -1

        // soundId 为 3 或 4 时，距上次播放时间不足 2ms 则不播放
        if (soundId == 3 || soundId == 4) {
            // A zero lastPlayTime means nothing has played yet, so the first play of id 3 or 4 is
            // never throttled.
            if (lastPlayTime != 0L && System.currentTimeMillis() - lastPlayTime < 2) return -1
            lastPlayTime = System.currentTimeMillis()
        }

        val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        // For example, a stream volume of 3 out of 15 gives 0.2, which is raised to 0.3 below. The
        // same value is used for the left and right channels.
        var volume = current / max
        if (volume < 0.3f) volume = 0.3f // 最低音量 0.3

        // Returns the stream id reported by SoundPool.play, or -1 when there is no pool.
        return soundPool?.play(soundId, volume, volume, 0, repeatCount, 1.0f) ?: -1
    }

    /** 停止指定播放流 */
    fun stopSound(streamId: Int) {
        try {
            soundPool?.stop(streamId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 获取 SoundPool，未创建时先创建 */
    fun obtainSoundPool(context: Context?): SoundPool? {
        this.context = context
        // The pool is built only once, and later calls just replace the stored context.
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val attrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                soundPool = SoundPool.Builder()
                    .setMaxStreams(16)
                    .setAudioAttributes(attrs)
                    .build()
            } else {
                // Before Lollipop, the deprecated constructor sets the same limit of 16 streams on
                // STREAM_MUSIC, and its last argument is the sample-rate quality.
                @Suppress("DEPRECATION")
                soundPool = SoundPool(16, AudioManager.STREAM_MUSIC, 0)
            }
        }
        return soundPool
    }

    /** 释放资源 */
    fun release() {
        // Releasing native resources first means a later play call sees a null pool and returns
        // -1.
        soundPool?.release()
        soundPool = null
        enabled = true
        lastPlayTime = 0L
        context = null
    }
}
