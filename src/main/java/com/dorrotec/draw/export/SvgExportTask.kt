/*
 * Turns the plan SVG that exportSvgFile hands over into a zipped Shapefile set for the owner's
 * sample. SvgParser yields lines, points, polygons and texts as WKT, which GDAL/OGR writes into
 * four layers of one data source in the shape folder, each feature numbered in FieldID. Texts.dbf
 * is then rewritten in GB2312 with labels swapped, the folder is zipped to the export path and
 * deleted, and results go to the owner's callback.
 */
package com.dorrotec.draw.export

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawPathBuilder
import com.dorrotec.draw.helper.replacePadded
import org.gdal.gdal.gdal
import org.gdal.ogr.Feature
import org.gdal.ogr.FieldDefn
import org.gdal.ogr.Geometry
import org.gdal.ogr.ogr
import java.io.File

/**
 * SVG 文件解析与 Shapefile 导出的具体执行逻辑。
 */
internal class SvgExportTask(val owner: SvgExportConsumer) : (String) -> Unit {

    /**
     * The flag is set before any work, so SvgExportConsumer.accept, which checks it after
     * exportSvgFile returns, adds no conversion-failure report once the task has run; later
     * failures are reported here instead.
     */
    override fun invoke(filePath: String) {
        owner.started = true
        exportShapefile(filePath)
    }

    fun exportShapefile(filePath: String) {
        val res = SvgParser.parse(filePath)
        // An empty parse result stops the export before any older file at the target path is
        // removed.
        if (res.elementCount() == 0) {
            callBack(false, null, "SVG文件不存在或内容为空")
            return
        }
        val path = DrawPathBuilder.getFilePath(sample, suffix)
        val shapePath = DrawPathBuilder.getShapePath(sample)
        // The target zip is cleared first so the archive is fresh, and the shape folder must exist
        // because Lines.shp is created inside it.
        if (FileUtils.isFileExists(path)) {
            FileUtils.delete(path)
        }
        FileUtils.createOrExistsDir(shapePath)
        ogr.RegisterAll()
        gdal.SetConfigOption("GDAL_FILENAME_IS_UTF8", "YES")
        gdal.SetConfigOption("SHAPE_ENCODING", "")
        val driverName = "ESRI Shapefile"
        val driver = ogr.GetDriverByName(driverName)
        if (driver == null) {
            callBack(false, null, "导出失败")
            return
        }
        val ds = driver.CreateDataSource(shapePath + "/Lines.shp", null)
        if (ds == null) {
            // ds为空
            callBack(false, null, "创建矢量文件失败！")
            return
        }
        val lyr = ds.CreateLayer("Lines", null, 2, null)
        if (lyr == null) {
            // lyr为空
            callBack(false, null, "图层创建失败！！")
            return
        }
        // FieldID is field 0 in every layer; FieldName is added only to Texts, where it is field 1
        // and holds the label text.
        val fieldDefn = FieldDefn("FieldID", 0)
        val nameDefn = FieldDefn("FieldName", 4)
        //将fieldDefn创建到lyr中
        lyr.CreateField(fieldDefn, 1)
        val lineLayerDefn = lyr.GetLayerDefn()
        var i = 0
        // FieldID counts from 0 in iteration order, so three lines get 0, 1 and 2; every layer
        // restarts its own counter.
        for (line in res.lines()) {
            val lineFeature = Feature(lineLayerDefn)
            lineFeature.SetField(0, i)
            lineFeature.SetGeometry(Geometry.CreateFromWkt(line))
            i++
            lyr.CreateFeature(lineFeature)
        }

        val lyr2 = ds.CreateLayer("Points", null, 1, null)
        lyr2.CreateField(fieldDefn, 1)
        val pointLayerDefn = lyr2.GetLayerDefn()
        var j = 0
        for (point in res.points()) {
            val pointFeature = Feature(pointLayerDefn)
            pointFeature.SetField(0, j)
            pointFeature.SetGeometry(Geometry.CreateFromWkt(point))
            j++
            lyr2.CreateFeature(pointFeature)
        }

        val lyr3 = ds.CreateLayer("Polygons", null, 3, null)
        lyr3.CreateField(fieldDefn, 1)

        val polygonLayerDefn = lyr3.GetLayerDefn()
        var k = 0
        for (polygon in res.polygons()) {
            val polygonFeature = Feature(polygonLayerDefn)
            polygonFeature.SetField(0, k)
            polygonFeature.SetGeometry(Geometry.CreateFromWkt(polygon))
            k++
            lyr3.CreateFeature(polygonFeature)
        }

        val lyr4 = ds.CreateLayer("Texts", null, 1, null)
        lyr4.CreateField(fieldDefn, 1)
        lyr4.CreateField(nameDefn, 1)

        val textLayerDefn = lyr4.GetLayerDefn()
        var m = 0
        for (text in res.texts()) {
            val textFeature = Feature(textLayerDefn)
            textFeature.SetField(0, m)
            textFeature.SetField(1, text.text)
            textFeature.SetGeometry(Geometry.CreateFromWkt(text.wkt))
            m++
            lyr4.CreateFeature(textFeature)
        }

        // Flushes the layers so Texts.dbf is on disk before it is read back as text.
        ds.SyncToDisk()

        // Each label's text is replaced in the raw DBF text through replacePadded, in texts()
        // order.
        var dbfText = FileIOUtils.readFile2String("$shapePath/Texts.dbf", "GB2312")
        for (label in res.texts()) {
            dbfText = dbfText.replacePadded(label.text, label.replacement)
        }
        TextFileWriter.writeText(File("$shapePath/Texts.dbf"), "GB2312", dbfText)

        // The success tip swaps everything before the first "/Android/" for 根目录, so
        // /storage/emulated/0/Android/a.zip shows as 根目录/Android/a.zip; a path lacking it is shown
        // unchanged.
        ZipUtils.zipFile(shapePath, path)
        FileUtils.delete(shapePath)
        // 生成成功
        callBack(true, path, path.replaceBefore("/Android/", "根目录"))
    }

    /**
     * Taken from the owner at construction, so the task uses the consumer's callback, sample and
     * suffix.
     */
    private val callBack: (Boolean, String?, String?) -> Unit = owner.callBack

    private val sample: DrawSample = owner.sample

    private val suffix: String = owner.suffix
}
