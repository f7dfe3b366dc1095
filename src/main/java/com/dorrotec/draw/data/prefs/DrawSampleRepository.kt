/*
 * Stores drawings, folders, projects, dots and events through LitePal, and keeps the matching
 * files under DrawPaths in step. DrawSample rows are folders (fileType 1) or drawings (fileType
 * 0); a folder's dirType is its depth (0 project, 1 and 2 subfolders), and a drawing's is one more
 * than its folder's. dirs holds the slash-joined folder path, and dir, childDir and child2Dir hold
 * its parts. Rename, move and delete change the disk first, then rewrite the affected rows.
 * Project folders are tied to ProjectBean and DotBean rows by name.
 */
package com.dorrotec.draw.data.prefs

import android.content.ContentValues
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DotBean
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.ProjectBean
import com.dorrotec.draw.init.ResourceLoader
import java.io.File
import java.util.ArrayList
import java.util.Locale
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

object DrawSampleRepository {
    // Returned when no project sample is stored for the requested dirs
    private val DEFAULT_SAMPLE = DrawSample().apply {
        // Never saved and built once, so every miss in findProjectSample returns this same object,
        // and changes made to it by one caller are seen by the next.
        dir = "默认项目"
        fileType = 1
        dirType = 0
        dirs = dir
    }

    fun saveProject(projectDraw: ProjectBean): Boolean {
        // Matches on name, so saving a name that already exists updates that row instead of adding
        // a second one.
        return projectDraw.saveOrUpdate("name=?", projectDraw.name)
    }

    fun listProjectSamples(): List<DrawSample> {
        return LitePal.where(
            "fileType=? and dirType=?",
            "1",
            "0"
        ).find(
            DrawSample::class.java
        )
    }

    /**
     * The prefix match also takes deeper folders: "P" matches "P/A" and also "PX". A % or _ in
     * dirs acts as a wildcard. Rows come back newest first.
     */
    fun listDrawingsByDirs(dirs: String): List<DrawSample> {
        return LitePal.where(
            "dirs like ? and fileType=? and (drawType=? or drawType=?)",
            "$dirs%",
            "0",
            "1",
            "0"
        ).order("updateTime desc").find(DrawSample::class.java)
    }

    fun listDrawingsWithPrefix(dirs: String): List<DrawSample> {
        // Same as listDrawingsByDirs but also admits drawType 2.
        return LitePal.where(
            "fileType=? and dirs like ? and (drawType=? or drawType=? or drawType=?)",
            "0",
            "$dirs%",
            "1",
            "2",
            "0"
        ).order("updateTime desc")
            .find(DrawSample::class.java)
    }

    /**
     * Saves a ProjectBean and a depth-0 folder row with the same name and timestamp; saveSample
     * upserts folders by dirs, so an existing project folder of that name is updated, not
     * duplicated.
     */
    fun createProject(projectName: String): DrawSample {
        val now = TimeUtils.getNowString()
        saveProject(ProjectBean(projectName))
        return DrawSample().apply {
            dir = projectName
            fileType = 1
            dirType = 0
            dirs = dir
            createTime = now
            updateTime = now
            saveSample(this)
        }
    }

    fun listEvents(): List<EventBean> {
        return LitePal.findAll(EventBean::class.java)
    }

    fun clearEvents() {
        LitePal.deleteAll(EventBean::class.java)
    }

    fun existsProject(dirs: String): Boolean {
        // Case-insensitive, so "Demo" and "DEMO" count as one project; any depth-0 row matches.
        return LitePal.where(
            "upper(dirs) =? and dirType=?",
            dirs.uppercase(Locale.getDefault()),
            "0"
        ).findFirst(DrawSample::class.java) != null
    }

    fun countProjects(): Int {
        return LitePal.where(
            "fileType=? and dirType=?",
            "1",
            "0"
        ).count(
            DrawSample::class.java
        )
    }

    fun saveSample(drawSample: DrawSample) {
        // Drawings are upserted by guid and folders by dirs; a row with any other fileType is not
        // written.
        if (drawSample.fileType == 0) {
            drawSample.saveOrUpdate("guid=?", drawSample.guid)
        } else if (drawSample.fileType == 1) {
            drawSample.saveOrUpdate("filetype=? and dirs=?", "1", drawSample.dirs)
        }
    }

    fun ensureStandardExample() {
        // Creates the named standard sample when it is missing; otherwise only its vgContent is
        // reset to "{}" and saved.
        val sample = LitePal.where("type=? and name=?", "1", "标准探方")
            .findFirst(DrawSample::class.java)
        if (sample == null) {
            ResourceLoader.createDefaultSample().save()
        } else {
            sample.vgContent = "{}"
            sample.save()
        }
    }

    fun getCurrentProject(): ProjectBean {
        // Never null: through findProjectByName, an unknown selected name yields a new, unsaved
        // ProjectBean.
        return findProjectByName(Settings.selectProject)
    }

    /**
     * Returns the depth-1 folders of project dir plus the drawings sitting directly in it (dirType
     * 1). Folders sort first (fileType desc), then newest first.
     */
    fun listByDir(dir: String): MutableList<DrawSample> = LitePal.where(
        "dir=? and ((dirType=? and fileType=?) or (dirType=? and fileType=?))",
        dir,
        "1",
        "1",
        "1",
        "0"
    ).order("fileType desc,updateTime desc").find(
        DrawSample::class.java
    )

    /**
     * Lists one level below the given folder. For a project, all dirType-1 rows (folders and
     * drawings); for a depth-1 folder, the dirType-2 rows sharing its childDir; for a depth-2
     * folder, only drawings (dirType 3) with identical dirs. Any other dirType gives an empty
     * list.
     */
    fun listByDirType(drawSample: DrawSample): MutableList<DrawSample> {
        when (drawSample.dirType) {
            0 -> return LitePal.where(
                "dir=? and dirType=?",
                drawSample.dir,
                "1"
            ).order("fileType desc,updateTime desc").find(DrawSample::class.java)

            1 -> return LitePal.where(
                "dir=? and childDir=? and dirType=?",
                drawSample.dir,
                drawSample.childDir,
                "2"
            ).order("fileType desc,updateTime desc").find(DrawSample::class.java)

            2 -> return LitePal.where(
                "dirType=? and dirs=? and fileType=?",
                "3",
                drawSample.dirs,
                "0"
            ).order("updateTime desc").find(
                DrawSample::class.java
            )

            else -> return ArrayList()
        }
    }

    /**
     * Counts only drawings of type 0; the type 1 standard samples and type 2 templates read by the
     * queries below are left out.
     */
    fun countDrawings(): Int = LitePal.where(
        "fileType=? and type=?",
        "0",
        "0"
    ).count(DrawSample::class.java)

    fun listStandardSamples(): List<DrawSample> {
        return LitePal.where(
            "fileType=? and type=?",
            "0",
            "1"
        ).order("updateTime desc").find(DrawSample::class.java)
    }

    fun listUnsavedSamples(): List<DrawSample> {
        // Standard samples and templates whose vgContent is still null; ensureStandardExample's
        // "{}" keeps that sample out of this list.
        return LitePal.where(
            "vgContent is null and (type=? or type=?)",
            "1",
            "2"
        ).order("updateTime desc").find(DrawSample::class.java)
    }

    fun listTemplates(): List<DrawSample> {
        return LitePal.where("type=?", "2").order("updateTime desc")
            .find(DrawSample::class.java)
    }

    /**
     * Returns every row at any depth under the folder, including the folder's own row, because
     * that row shares its dir and child parts. Example: for level-1 folder P/A it matches all rows
     * with dir P and childDir A, so P/A/B and its drawings too. The list is unordered, and any
     * other dirType gives an empty list.
     */
    fun listChildren(drawDir: DrawSample): List<DrawSample> {
        val drawSamples: MutableList<DrawSample> = ArrayList()
        when (drawDir.dirType) {
            0 -> {
                drawSamples.addAll(LitePal.where("dir=?", drawDir.dir).find(DrawSample::class.java))
            }

            1 -> {
                drawSamples.addAll(
                    LitePal.where("dir=? and childDir=?", drawDir.dir, drawDir.childDir)
                        .find(DrawSample::class.java)
                )
            }

            2 -> {
                drawSamples.addAll(
                    LitePal.where("dir=? and childDir=? and child2Dir=?", drawDir.dir, drawDir.childDir, drawDir.child2Dir)
                        .find(DrawSample::class.java)
                )
            }
        }
        return drawSamples
    }

    fun renameProject(drawDir: DrawSample, name: String) {
        // ProjectBean and DotBean rows are renamed before renameDir moves the folder and its rows;
        // a null dir is matched as "" here.
        run {
            val values = ContentValues()
            values.put("name", name)
            LitePal.updateAll(
                ProjectBean::class.java,
                values,
                "name=?",
                drawDir.dir ?: ""
            )
        }
        run {
            val values = ContentValues()
            values.put("projectName", name)
            LitePal.updateAll(
                DotBean::class.java,
                values,
                "projectName=?",
                drawDir.dir ?: ""
            )
        }
        renameDir(drawDir, name)
    }

    /**
     * Creates a folder one level below baseDir, both on disk under DrawPaths.DRAW and as a saved
     * row. Example: base P/A (level 1) with "B" gives dirType 2, dir P, childDir A, child2Dir B,
     * dirs P/A/B.
     */
    fun createSubDir(baseDir: DrawSample, dirName: String): DrawSample {
        val drawSample = DrawSample()
        val now = TimeUtils.getNowString()
        drawSample.apply {
            dirType = baseDir.dirType + 1
            fileType = 1
            dir = baseDir.dir
            createTime = now
            updateTime = now
            // Copied first so a level-2 folder keeps its parent's childDir; the when below then
            // overwrites the field for the new level only.
            childDir = baseDir.childDir
            // Level 1 takes the new name as childDir and level 2 as child2Dir; at any other level
            // only dirs records it.
            when (drawSample.dirType) {
                1 -> {
                    childDir = dirName
                }

                2 -> {
                    child2Dir = dirName
                }
            }
            dirs = baseDir.dirs + "/" + dirName
            FileUtils.createOrExistsDir(
                DrawPaths.DRAW + "/" + dirs
            )
            save()
        }
        return drawSample
    }

    fun listDotsOfProject(projectName: String): List<DotBean> {
        return LitePal.where("projectName=?", projectName).order("updateTime desc")
            .find(DotBean::class.java)
    }

    /**
     * Case-insensitive on both dirs and name, and only drawings are checked.
     */
    fun existsName(dirs: String, name: String): Boolean {
        val drawSample = LitePal.where(
            "upper(dirs) =? and fileType=? and upper(name) =?",
            dirs.uppercase(Locale.getDefault()),
            "0",
            name.uppercase(Locale.getDefault())
        ).findFirst(DrawSample::class.java)
        return drawSample != null
    }

    fun existsNameOfType(name: String, type: Int): Boolean {
        // Case-insensitive name match within one type, across all folders.
        val drawSample = LitePal.where(
            "upper(name) =? and type=?",
            name.uppercase(Locale.getDefault()),
            type.toString()
        ).findFirst(DrawSample::class.java)
        return drawSample != null
    }

    fun existsDirs(dirs: String): Boolean {
        // True when any folder row has these dirs, ignoring case.
        return LitePal.isExist(
            DrawSample::class.java,
            "upper(dirs) =? and fileType=?",
            dirs.uppercase(Locale.getDefault()),
            "1"
        )
    }

    fun findProjectByName(name: String): ProjectBean {
        // Never null: a miss gives a new, unsaved ProjectBean of that name.
        return LitePal.where("name=?", name).findFirst(ProjectBean::class.java)
            ?: ProjectBean(name)
    }

    fun findProjectSample(dirs: String): DrawSample {
        // Exact, case-sensitive match, unlike existsProject.
        return LitePal.where(
            "dirs=? and dirType=?",
            dirs,
            "0"
        ).findFirst(
            DrawSample::class.java
        )
            ?: DEFAULT_SAMPLE
    }

    fun findFileByDirs(dirs: String): DrawSample? {
        return LitePal.where("fileType=? and dirs=?", "1", dirs).findFirst(
            DrawSample::class.java
        )
    }

    fun findSampleByDirsAndName(dirs: String, name: String?): DrawSample? {
        // A null or empty name returns null without querying.
        return if (name == null || name.isEmpty()) null else LitePal.where(
            "dirs=? and name=?",
            dirs,
            name
        ).findFirst(
            DrawSample::class.java
        )
    }

    fun findByGuid(guid: String?): DrawSample? {
        if (guid == null || guid.isEmpty()) {
            return null
        }
        return LitePal.where("guid=?", guid).findFirst(DrawSample::class.java)
    }

    /**
     * Removes the project's ProjectBean, its dots, every DrawSample row with this dir at any
     * depth, and the project directory with all its files.
     */
    fun deleteProject(dir: String) {
        LitePal.deleteAll(ProjectBean::class.java, "name=?", dir)
        LitePal.deleteAll(DotBean::class.java, "projectName=?", dir)
        LitePal.deleteAll(DrawSample::class.java, "dir=?", dir)
        FileUtils.delete(DrawPaths.DRAW + "/" + dir)
    }

    fun saveAll(drawSamples: Collection<LitePalSupport>) {
        LitePal.saveAll(drawSamples)
    }

    fun renameDir(drawDir: DrawSample, name: String) {
        // Renames on disk first, then passes the folder's dirType and the new name to setDirName
        // on every row listChildren returns, including the folder's own row. listChildren still
        // matches because drawDir's fields are unchanged. lastDirName on drawDir is set in memory
        // only, after the save.
        FileUtils.rename(drawDir.dirPath, name)
        val drawSamples = listChildren(drawDir)
        for (sample in drawSamples) {
            sample.setDirName(drawDir.dirType, name)
        }
        LitePal.saveAll(drawSamples)
        drawDir.lastDirName = name
    }


    fun deleteSample(drawDir: DrawSample) {
        // Folders at depth 1 or 2 lose their rows and directory; depth 1 matches by dir and
        // childDir, so nested rows go too. Project folders (dirType 0) are left to deleteProject.
        // A drawing loses its image, svg and vg files, then its row by guid.
        when (drawDir.fileType) {
            1 -> {
                when (drawDir.dirType) {
                    1 -> {
                        LitePal.deleteAll(DrawSample::class.java, "dir=? and childDir=?", drawDir.dir, drawDir.childDir)
                        FileUtils.delete(DrawPaths.DRAW + "/" + drawDir.dirs)
                    }

                    2 -> {
                        LitePal.deleteAll(DrawSample::class.java, "dirs=?", drawDir.dirs)
                        FileUtils.delete(DrawPaths.DRAW + "/" + drawDir.dirs)
                    }
                }
            }

            0 -> {
                FileUtils.delete(drawDir.imageUrl)
                FileUtils.delete(drawDir.svg)
                FileUtils.delete(drawDir.path)
                LitePal.deleteAll(DrawSample::class.java, "guid=?", drawDir.guid)
            }
        }
    }

    fun moveSample(source: DrawSample, dest: DrawSample, action: (Boolean) -> Unit) {
        // Example: drawing x moves from source.dirPath/x.vg to dest.dirPath/x.vg, and likewise for
        // .png and .svg.
        val path1 = "${source.dirPath}/${source.name}"
        val path2 = "${dest.dirPath}/${source.name}"
        // The && chain stops at the first failed move: files already moved stay at dest and the
        // row is left unchanged.
        val ok = FileUtils.moveFile(File("$path1.vg"), File("$path2.vg"), null)
                && FileUtils.moveFile(File("$path1.png"),  File("$path2.png"), null)
                && FileUtils.moveFile(File("$path1.svg"),  File("$path2.svg"), null)
        if (ok) {
            // A drawing ends one level below dest, and a folder takes dest's level; the row is
            // then upserted by saveSample.
            when (source.fileType) {
                0 -> source.dirType = dest.dirType + 1
                1 -> source.dirType = dest.dirType
            }
            source.dir      = dest.dir
            source.childDir = dest.childDir
            source.child2Dir = dest.child2Dir
            source.dirs     = dest.dirs
            saveSample(source)
        }
        // Called on success and on failure alike.
        action(ok)
    }

    /**
     * A drawing moves as moveSample moves it. A folder's directory moves into dest's, and its own
     * row and every row under it take the dir parts and level that rows made at the new place have.
     */
    fun move(source: DrawSample, dest: DrawSample, action: (Boolean) -> Unit) {
        if (source.fileType == 0) {
            return moveSample(source, dest, action)
        }
        // The folder keeps its own name (lastDirName) under dest's path.
        val dirs = "${dest.dirs}/${source.lastDirName}"
        val ok = FileUtils.moveDir(File(source.dirPath), File("${dest.dirPath}/${source.lastDirName}"), null)
        if (ok) {
            // Queried before any row is saved, so it still finds the rows by their old dir parts.
            val drawSamples = listChildren(source)
            for (sample in drawSamples) {
                // Example: moving folder P/A into Q gives dirs Q/A. Child folder P/A/B becomes
                // Q/A/B with parts Q, A, B and dirType 3 - 1 = 2. A drawing in P/A becomes Q/A
                // with dirType 2 - 0 = 2. A row with null dirs throws here.
                sample.dirs = dirs + sample.dirs!!.removePrefix(source.dirs!!)
                val parts = sample.dirs!!.split("/")
                sample.dir = parts[0]
                sample.childDir = parts.getOrNull(1)
                sample.child2Dir = parts.getOrNull(2)
                // A folder's level is its depth below the project; a file sits one level deeper.
                sample.dirType = parts.size - sample.fileType
            }
            LitePal.saveAll(drawSamples)
        }
        action(ok)
    }

    fun renameSample(draw: DrawSample, rename: String) {
        // Changes only the stored name; no file on disk is renamed here.
        draw.name = rename
        saveSample(draw)
    }

    fun updateDot(dotBean: DotBean) {
        // Stamps updateTime in milliseconds, then upserts by guid.
        dotBean.updateTime = TimeUtils.getNowMills()
        dotBean.saveOrUpdate("guid=?", dotBean.guid)
    }

    fun deleteDot(dotBean: DotBean) {
        dotBean.delete()
    }


}
