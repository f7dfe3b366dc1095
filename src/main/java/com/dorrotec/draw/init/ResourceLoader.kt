/*
 * Seeds and resets drawing templates. startLoadIfNeeded starts InitTask on a new thread while
 * Settings.isAddAssets is false. InitTask combines two sources: loadProjectSamples builds one type
 * 2 sample per file in the "project" assets folder, and createSamples builds six type 1 samples
 * with "{}" content. resetData deletes four LitePal tables and clears the setup and guide flags.
 * It also restores the default project name, so the next startLoadIfNeeded seeds again.
 */
package com.dorrotec.draw.init

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.dorrotec.draw.data.DotBean
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.ProjectBean
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.helper.UuidUtils
import org.litepal.LitePal
import java.io.IOException
import java.io.InputStream

object ResourceLoader {

    /**
     * 重置所有数据。
     */
    fun resetData() {
        LitePal.deleteAll(DrawSample::class.java)
        LitePal.deleteAll(DotBean::class.java)
        LitePal.deleteAll(EventBean::class.java)
        LitePal.deleteAll(ProjectBean::class.java)
        // With this false, the next startLoadIfNeeded reruns InitTask.
        Settings.isAddAssets = false
        Settings.isGuideMain = false
        Settings.isGuideDraw = false
        Settings.selectProject = "默认项目"
        // Clears Glide's in-memory cache through the application context from Utils.
        Glide
            .get(Utils.getApp())
            .clearMemory()
    }

    /**
     * 基础探方。
     */
    fun createDefaultSample(): DrawSample {
        // Each call draws a fresh UUID, so repeated calls give distinct samples. Scale 50 and type
        // 1 match the other built-in samples.
        return DrawSample().apply {
            guid = UuidUtils.generateUuid()
            name = "标准探方"
            vgContent = "{}"
            type = 1
            scale = 50
        }
    }

    fun createSamples(): List<DrawSample> {
        val standard: DrawSample = createDefaultSample()
        val legend = DrawSample().apply {
            guid = UuidUtils.generateUuid()
            name = "图例"
            vgContent = "{}"
            type = 1
            scale = 50
        }
        val compass = DrawSample().apply {
            guid = UuidUtils.generateUuid()
            name = "指北针"
            vgContent = "{}"
            type = 1
            scale = 50
        }
        val scaleBar = DrawSample().apply {
            guid = UuidUtils.generateUuid()
            name = "比例尺"
            vgContent = "{}"
            type = 1
            scale = 50
        }
        val leftBaseline = DrawSample().apply {
            guid = UuidUtils.generateUuid()
            name = "左基线"
            vgContent = "{}"
            type = 1
            scale = 50
        }
        val rightBaseline = DrawSample().apply {
            guid = UuidUtils.generateUuid()
            name = "右基线"
            vgContent = "{}"
            type = 1
            scale = 50
        }
        // Fixed order: standard, legend, compass, scale bar, left baseline, right baseline.
        return arrayOf(
            standard,
            legend,
            compass,
            scaleBar,
            leftBaseline,
            rightBaseline
        ).toList()
    }

    /**
     * 加载项目分发的探方。
     */
    fun loadProjectSamples(): MutableList<DrawSample> {
        return loadSamplesFrom("project")
    }

    fun startLoadIfNeeded() {
        // 加载初始化的东东
        if (!Settings.isAddAssets) {
            // Runs on a plain background thread, so the caller is not blocked.
            Thread(InitTask).start()
        }
    }

    private fun loadSamplesFrom(dirName: String): MutableList<DrawSample> {
        val demos = ArrayList<DrawSample>()
        // Any exception ends the loop early, but samples collected before it are still returned.
        try {
            val files = Utils.getApp()
                .resources
                .assets
                .list(dirName)
            // If list returns null, there is nothing to load.
            for (file in files.orEmpty()) {
                val demo = DrawSample().apply {

                    guid = UuidUtils.generateUuid()
                    // Every ".vg" occurrence is removed, so "pit.vg" becomes "pit".
                    name = file.replace(".vg", "")
                    scale = 50
                    vgContent = readAsset("$dirName/$file")
                    type = 2
                }
                // Files whose read returned null or empty text are left out.
                if (!TextUtils.isEmpty(demo.vgContent)) {
                    demos.add(demo)
                }
            }
        } catch (exception: IOException) {
            Log.d("InitRes", Log.getStackTraceString(exception))
        } catch (exception: java.lang.Exception) {
            Log.d("InitRes", Log.getStackTraceString(exception))
        }
        return demos
    }


    private fun readAsset(fileName: String): String? {
        try {
            val inputStream: InputStream = Utils.getApp()
                .resources
                .assets
                .open(fileName)

            inputStream.use {
                // The buffer is sized from available(), filled by one read call, and decoded
                // entirely as UTF-8.
                val length = inputStream.available()
                val buffer = ByteArray(length)
                inputStream.read(buffer)
                return String(buffer, Charsets.UTF_8)
            }
        } catch (exception: IOException) {
            Log.e("InitRes", Log.getStackTraceString(exception))
        } catch (exception: java.lang.Exception) {
            Log.e("InitRes", Log.getStackTraceString(exception))
        }
        // Null is returned when opening or reading the asset throws.
        return null
    }

}
