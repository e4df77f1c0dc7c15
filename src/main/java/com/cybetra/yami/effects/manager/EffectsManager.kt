package com.cybetra.yami.effects.manager

import android.content.Context
import android.content.res.AssetManager
import com.ar.renrenix.EffectsRender
import com.cybetra.yami.common.utils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The effects engine's files: models and filter styles are copied once from the assets folder
 * "effects" into the app's files, and its licence (asset effects/effects.lic) is checked by the
 * engine (EffectsRender.authorize). Without the licence file or the engine's native library the
 * check fails and effects stay off.
 */
object EffectsManager {
    private const val RESOURCE_DIR = "effects"
    private const val FILTER_DIR = "filters"
    private const val READY_MARK = ".ready"
    private const val LICENSE_FILE = "effects/effects.lic"

    private var resourceDir: File? = null

    fun isResourceReady(context: Context): Boolean {
        val dir = File(context.filesDir, RESOURCE_DIR)
        resourceDir = dir
        return File(dir, READY_MARK).exists()
    }

    fun copyResources(context: Context) {
        val dir = File(context.filesDir, RESOURCE_DIR)
        resourceDir = dir
        try {
            copyAsset(context.assets, RESOURCE_DIR, dir)
        } catch (e: IOException) {
            LogUtils.error(e.message)
            return
        }
        dir.mkdirs()
        try {
            File(dir, READY_MARK).createNewFile()
        } catch (e: IOException) {
            LogUtils.error(e.message)
        }
    }

    /** The folder of the filter style with this name, as the engine takes it. */
    fun getFilterStyle(name: String): String {
        return File(File(resourceDir, FILTER_DIR), name).path
    }

    fun authorize(context: Context): Boolean {
        return try {
            EffectsRender.authorize(context, LICENSE_FILE)
        } catch (e: Throwable) {
            // the engine's native library is missing: not licensed
            false
        }
    }

    private fun copyAsset(assets: AssetManager, path: String, to: File) {
        val children = try {
            assets.list(path)
        } catch (e: IOException) {
            null
        }
        if (!children.isNullOrEmpty()) {
            to.mkdirs()
            children.forEach { copyAsset(assets, "$path/$it", File(to, it)) }
            return
        }
        val input = try {
            assets.open(path)
        } catch (e: IOException) {
            // not an asset file (an empty or missing folder)
            return
        }
        input.use {
            to.parentFile?.mkdirs()
            FileOutputStream(to).use { out -> input.copyTo(out) }
        }
    }
}
