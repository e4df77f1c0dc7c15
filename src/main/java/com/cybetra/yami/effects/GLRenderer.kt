/*
 * Renders the beauty preview on a GLSurfaceView in on-demand mode. Each setter stores its value on
 * the calling thread, queues the matching engine call onto the GL thread, and then requests a
 * frame. onSurfaceCreated builds the engine only when licensed and replays the stored params,
 * filter style and strength, so values set before the surface exists still apply.
 */
package com.cybetra.yami.effects

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.ar.renrenix.EffectsParams
import com.ar.renrenix.EffectsRender
import com.cybetra.yami.effects.manager.EffectsManager
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The beauty preview on a GLSurfaceView. Beauty values and the filter go to the renrenix effects
 * engine (EffectsRender) on the GL thread; the engine is only created with a valid effects licence
 * (EffectsManager.authorize), so without one the values are just kept and effects stay off.
 * The camera is a stand-in here: no camera frames are drawn, each frame is cleared.
 */
class GLRenderer(
    private val context: Context,
    private val callback: Callback?,
    private val surfaceView: GLSurfaceView?
) : GLSurfaceView.Renderer {

    interface Callback {
        fun onEffectsState(enabled: Boolean)
    }

    /**
     * The licence is checked once, at construction; the result goes to the callback in init and
     * decides whether the engine is ever built.
     */
    private val licensed = EffectsManager.authorize(context)
    private var effectsRender: EffectsRender? = null
    /**
     * Uses its own lock because setParam writes it on the caller's thread while onSurfaceCreated
     * reads it on the GL thread; insertion order sets the order of the replay.
     */
    private val params = LinkedHashMap<Int, Float>()
    private var filterStyle: String? = null
    private var mirror = false

    var intensity: Float = 1f
        set(value) {
            field = value
            queue { applyFilterStrength() }
        }

    var isFilterEnabled: Boolean = false
        set(value) {
            field = value
            queue { applyFilterStrength() }
        }

    init {
        surfaceView?.setEGLContextClientVersion(2)
        surfaceView?.setRenderer(this)
        surfaceView?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        callback?.onEffectsState(licensed)
    }

    fun setParam(key: Int, value: Float) {
        synchronized(params) { params[key] = value }
        queue { effectsRender?.setBeautyParams(key, value) }
    }

    fun setFilter(style: String) {
        filterStyle = style
        queue { effectsRender?.setFilterStyle(style) }
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
        surfaceView?.requestRender()
    }

    fun onResume() {
        surfaceView?.onResume()
    }

    fun onPause() {
        surfaceView?.onPause()
    }

    fun release() {
        queue {
            effectsRender?.destroyHandle()
            effectsRender = null
        }
    }

    private fun applyFilterStrength() {
        // A disabled filter sends strength 0 and keeps the style; for example, intensity 0.6 with
        // the filter off sends 0.
        effectsRender?.setFilterStrength(if (isFilterEnabled) intensity else 0f)
    }

    private fun queue(task: () -> Unit) {
        // With no surface view, both the queued event and the render request are dropped.
        surfaceView?.queueEvent(task)
        surfaceView?.requestRender()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // Returns early when unlicensed, and when an engine already exists, so a later surface
        // creation does not build a second one.
        if (!licensed || effectsRender != null) return
        val render = EffectsRender()
        render.createHandle(context, EffectsParams.PreviewMode.MODE_PREVIEW.ordinal, true)
        effectsRender = render
        synchronized(params) { params.forEach { (key, value) -> render.setBeautyParams(key, value) } }
        filterStyle?.let { render.setFilterStyle(it) }
        applyFilterStrength()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}
