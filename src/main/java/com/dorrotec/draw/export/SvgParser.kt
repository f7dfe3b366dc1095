/*
 * Reads an exported SVG file into WKT strings grouped by kind. parse loads the DOM, and
 * readElement walks it depth first, composing each element's transform onto its parent's matrix.
 * Shapes go to addLine, addPolygon, addEllipse or readPath, which transform the points and append
 * WKT to one shared SvgShapes.
 */
package com.dorrotec.draw.export

import com.dorrotec.draw.helper.limit80
import org.w3c.dom.Element
import org.xml.sax.InputSource
import java.io.File
import java.io.StringReader
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

/**
 * 读取导出的 SVG 中的图形，转为 WKT（线、点、面、文字）。
 * SVG 的 y 轴朝下，写出的坐标取 -y，使北朝上。
 */
object SvgParser {

    /** 文字在 DBF 中先写为 38 个字符的 ASCII 键，之后再换成 GB2312 的标注。 */
    private const val TEXT_KEY_LENGTH = 38
    /**
     * Circles and ellipses become rings of 36 vertices, one every 10 degrees.
     */
    private const val ARC_SEGMENTS = 36
    private const val CURVE_SEGMENTS = 8

    /**
     * 文件不存在或无法解析时返回空结果。
     */
    fun parse(path: String): SvgShapes {
        val shapes = SvgShapes()
        val file = File(path)
        if (!file.isFile) {
            return shapes
        }
        // Any configuration or parse failure returns the empty shapes, so a malformed file gives
        // the same result as an empty one.
        val root = try {
            val builder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            // 不去读取 DOCTYPE 中的外部 DTD
            builder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            builder.parse(file).documentElement
        } catch (e: Exception) {
            return shapes
        }
        readElement(root, Matrix(), shapes)
        return shapes
    }

    private fun readElement(element: Element, parent: Matrix, shapes: SvgShapes) {
        // The product is parent × local, so a point goes through this element's transform first
        // and then through each ancestor's, outermost last.
        val m = parent.times(parseTransform(element.getAttribute("transform")))
        // The default factory is not namespace-aware, so localName can be null. The tag name is
        // then used with any prefix cut off: "svg:path" becomes "path", and a name without a colon
        // is kept whole.
        when (element.localName ?: element.tagName.substringAfter(':')) {
            "svg", "g", "a", "switch" -> {
                val children = element.childNodes
                // Only these containers are descended into, so shapes under defs, symbol or any
                // other element are never read.
                for (i in 0 until children.length) {
                    (children.item(i) as? Element)?.let { readElement(it, m, shapes) }
                }
            }
            "line" -> addLine(
                listOf(
                    m.apply(num(element, "x1"), num(element, "y1")),
                    m.apply(num(element, "x2"), num(element, "y2"))
                ), shapes
            )
            "polyline" -> addLine(parsePoints(element.getAttribute("points")).map { m.apply(it[0], it[1]) }, shapes)
            "polygon" -> addPolygon(parsePoints(element.getAttribute("points")).map { m.apply(it[0], it[1]) }, shapes)
            "rect" -> {
                val x = num(element, "x")
                val y = num(element, "y")
                val w = num(element, "width")
                val h = num(element, "height")
                if (w > 0 && h > 0) {
                    addPolygon(listOf(m.apply(x, y), m.apply(x + w, y), m.apply(x + w, y + h), m.apply(x, y + h)), shapes)
                }
            }
            "circle" -> addEllipse(element, num(element, "r"), num(element, "r"), isFilled(element), m, shapes)
            "ellipse" -> addEllipse(element, num(element, "rx"), num(element, "ry"), false, m, shapes)
            "path" -> readPath(element.getAttribute("d"), m, shapes)
            "text" -> {
                val label = element.textContent.trim()
                if (label.isNotEmpty()) {
                    val p = m.apply(firstNum(element, "x"), firstNum(element, "y"))
                    // Keys count texts in document order and are always 38 characters long. The
                    // first is "T" and 37 zeros; the twelfth ends in "11".
                    val key = "T" + shapes.texts.size.toString().padStart(TEXT_KEY_LENGTH - 1, '0')
                    shapes.texts.add(SvgText(key, "POINT (${xy(p)})", label.limit80()))
                }
            }
        }
    }

    /** 填充的 circle（点的画法）记为点，其余的圆和椭圆记为面。 */
    private fun addEllipse(element: Element, rx: Double, ry: Double, isDot: Boolean, m: Matrix, shapes: SvgShapes) {
        val cx = num(element, "cx")
        val cy = num(element, "cy")
        if (isDot) {
            shapes.points.add("POINT (${xy(m.apply(cx, cy))})")
        } else if (rx > 0 && ry > 0) {
            // Vertex k lies at angle 2πk/36 on the unrotated ellipse and is then transformed, so a
            // rotated parent still turns the ring. For example, rx 10, ry 5 and k 9 give (cx, cy +
            // 5).
            addPolygon((0 until ARC_SEGMENTS).map {
                val a = 2 * Math.PI * it / ARC_SEGMENTS
                m.apply(cx + rx * Math.cos(a), cy + ry * Math.sin(a))
            }, shapes)
        }
    }

    /**
     * Style entries override the attributes. fill="red" with style "fill-opacity: 0" is not
     * filled, while an element with neither fill nor opacity set is filled.
     */
    private fun isFilled(element: Element): Boolean {
        var fill = element.getAttribute("fill")
        var opacity = element.getAttribute("fill-opacity")
        element.getAttribute("style").split(';').forEach {
            // Appending an empty string guarantees two parts for the destructuring, so an entry
            // without a colon, or the empty entry after a trailing semicolon, gets an empty value.
            val (key, value) = (it.split(':') + "").map { s -> s.trim() }
            if (key == "fill") fill = value
            if (key == "fill-opacity") opacity = value
        }
        // SVG 默认填充为黑色
        return fill != "none" && fill != "transparent" && opacity.toDoubleOrNull() != 0.0
    }

    private fun addLine(points: List<DoubleArray>, shapes: SvgShapes) {
        if (points.size >= 2) {
            shapes.lines.add("LINESTRING (${points.joinToString(", ") { xy(it) }})")
        }
    }

    private fun addPolygon(points: List<DoubleArray>, shapes: SvgShapes) {
        val ring = if (points.isNotEmpty() && points.first().contentEquals(points.last())) points else points + listOf(points.first())
        // A WKT ring needs at least four positions, so the smallest polygon kept is a triangle
        // plus its repeated first point.
        if (ring.size >= 4) {
            shapes.polygons.add("POLYGON ((${ring.joinToString(", ") { xy(it) }}))")
        }
    }

    /** 每个子路径：闭合的记为面，否则记为线；曲线按折线取点。 */
    private fun readPath(d: String, m: Matrix, shapes: SvgShapes) {
        // Tokens are single letters or signed numbers with an optional exponent. Commas and spaces
        // are dropped, "10-5" splits into 10 and -5, and "1.5.5" splits into 1.5 and .5.
        val tokens = Regex("[A-Za-z]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?").findAll(d).map { it.value }.toList()
        var i = 0
        var cmd = ' '
        var x = 0.0
        var y = 0.0
        var startX = 0.0
        var startY = 0.0
        var ctrlX = 0.0
        var ctrlY = 0.0
        var sub = mutableListOf<DoubleArray>()
        fun flush(closed: Boolean) {
            val points = sub.map { m.apply(it[0], it[1]) }
            if (closed) addPolygon(points, shapes) else addLine(points, shapes)
            sub = mutableListOf()
        }
        // When the next token is a letter or the tokens have run out, this returns 0.0 without
        // advancing, so a command short of numbers gets zeros for the missing ones.
        fun next() = tokens.getOrNull(i)?.toDoubleOrNull()?.also { i++ } ?: 0.0
        fun hasNumber() = i < tokens.size && !tokens[i][0].isLetter()
        fun curve(c1x: Double, c1y: Double, c2x: Double, c2y: Double, ex: Double, ey: Double) {
            for (s in 1..CURVE_SEGMENTS) {
                val t = s.toDouble() / CURVE_SEGMENTS
                val u = 1 - t
                sub.add(
                    doubleArrayOf(
                        u * u * u * x + 3 * u * u * t * c1x + 3 * u * t * t * c2x + t * t * t * ex,
                        u * u * u * y + 3 * u * u * t * c1y + 3 * u * t * t * c2y + t * t * t * ey
                    )
                )
            }
            ctrlX = c2x
            ctrlY = c2y
            x = ex
            y = ey
        }
        while (i < tokens.size) {
            // A letter sets the command, and a bare number keeps the previous one. This is how
            // several coordinate sets after one letter are read.
            if (tokens[i][0].isLetter()) {
                cmd = tokens[i++][0]
            } else if (cmd == ' ') {
                break
            }
            val upper = cmd.uppercaseChar()
            if (upper == 'Z') {
                x = startX
                y = startY
                // Z moves the current point back to the subpath start. Three or more collected
                // points become a polygon; fewer are discarded.
                if (sub.size > 2) flush(true) else sub.clear()
                sub.add(doubleArrayOf(x, y))
                cmd = ' '
                continue
            }
            if (!hasNumber()) break
            // Lowercase commands are relative, so their numbers are added to the current point;
            // uppercase commands use zero offsets.
            val ox = if (cmd.isLowerCase()) x else 0.0
            val oy = if (cmd.isLowerCase()) y else 0.0
            when (upper) {
                'M' -> {
                    // A new move ends the open subpath: two or more points become a line, and a
                    // single point is discarded.
                    if (sub.size > 1) flush(false) else sub.clear()
                    x = ox + next(); y = oy + next()
                    startX = x; startY = y
                    sub.add(doubleArrayOf(x, y))
                    // 后续坐标对按 L 处理
                    cmd = if (cmd == 'm') 'l' else 'L'
                }
                'L' -> { x = ox + next(); y = oy + next(); sub.add(doubleArrayOf(x, y)) }
                'H' -> { x = ox + next(); sub.add(doubleArrayOf(x, y)) }
                'V' -> { y = oy + next(); sub.add(doubleArrayOf(x, y)) }
                'C' -> curve(ox + next(), oy + next(), ox + next(), oy + next(), ox + next(), oy + next())
                'S' -> curve(2 * x - ctrlX, 2 * y - ctrlY, ox + next(), oy + next(), ox + next(), oy + next())
                'Q', 'T' -> {
                    val qx = if (upper == 'Q') ox + next() else 2 * x - ctrlX
                    val qy = if (upper == 'Q') oy + next() else 2 * y - ctrlY
                    val ex = ox + next()
                    val ey = oy + next()
                    // The quadratic becomes a cubic whose controls lie two thirds of the way from
                    // each endpoint towards q. From (0,0), with q at (3,3) and end (6,0), the
                    // controls are (2,2) and (4,2).
                    curve(x + 2 * (qx - x) / 3, y + 2 * (qy - y) / 3, ex + 2 * (qx - ex) / 3, ey + 2 * (qy - ey) / 3, ex, ey)
                    ctrlX = qx; ctrlY = qy
                }
                'A' -> {
                    repeat(5) { next() }
                    x = ox + next(); y = oy + next()
                    sub.add(doubleArrayOf(x, y))
                }
                else -> break
            }
            // After any non-curve command, the stored control collapses onto the current point. A
            // following S or T therefore reflects to the current point itself.
            if (upper != 'C' && upper != 'S' && upper != 'Q' && upper != 'T') {
                ctrlX = x; ctrlY = y
            }
        }
        if (sub.size > 1) flush(false)
    }

    private fun parsePoints(text: String): List<DoubleArray> {
        val values = numbers(text)
        // Numbers are paired in order, and an odd last number is dropped: "0,0 10,0 10" gives two
        // points.
        return (0 until values.size / 2).map { doubleArrayOf(values[2 * it], values[2 * it + 1]) }
    }

    private fun numbers(text: String) =
        Regex("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?").findAll(text).map { it.value.toDouble() }.toList()

    /**
     * Only the first number is used, so "10px" reads as 10 and "5 6" as 5; an absent attribute
     * gives 0.0.
     */
    private fun num(element: Element, name: String) = numbers(element.getAttribute(name)).firstOrNull() ?: 0.0

    /** text 的 x/y 可在 tspan 上 */
    private fun firstNum(element: Element, name: String): Double {
        if (element.hasAttribute(name)) return num(element, name)
        val spans = element.getElementsByTagName("tspan")
        return if (spans.length > 0) num(spans.item(0) as Element, name) else 0.0
    }

    private fun parseTransform(text: String): Matrix {
        var m = Matrix()
        // Each name(args) group is multiplied on the right. With "translate(10) scale(2)", the
        // point (1,0) is scaled to (2,0) and then moved to (12,0).
        Regex("(\\w+)\\s*\\(([^)]*)\\)").findAll(text).forEach {
            val v = numbers(it.groupValues[2])
            fun at(k: Int, default: Double) = v.getOrElse(k) { default }
            val t = when (it.groupValues[1]) {
                "matrix" -> if (v.size >= 6) Matrix(v[0], v[1], v[2], v[3], v[4], v[5]) else Matrix()
                "translate" -> Matrix(e = at(0, 0.0), f = at(1, 0.0))
                "scale" -> Matrix(a = at(0, 1.0), d = at(1, at(0, 1.0)))
                "rotate" -> {
                    val r = Math.toRadians(at(0, 0.0))
                    val cx = at(1, 0.0)
                    val cy = at(2, 0.0)
                    Matrix(e = cx, f = cy)
                        .times(Matrix(Math.cos(r), Math.sin(r), -Math.sin(r), Math.cos(r)))
                        .times(Matrix(e = -cx, f = -cy))
                }
                "skewX" -> Matrix(c = Math.tan(Math.toRadians(at(0, 0.0))))
                "skewY" -> Matrix(b = Math.tan(Math.toRadians(at(0, 0.0))))
                else -> Matrix()
            }
            m = m.times(t)
        }
        return m
    }

    private fun xy(p: DoubleArray) = fmt(p[0]) + " " + fmt(-p[1])

    private fun fmt(v: Double): String {
        // Adding 0.0 turns -0.0 into 0.0, and trailing zeros and the dot are cut: 2.500000 becomes
        // 2.5 and 3.000000 becomes 3. A tiny negative that rounds to "-0" prints as "0".
        val text = String.format(Locale.US, "%.6f", v + 0.0).trimEnd('0').trimEnd('.')
        return if (text == "-0") "0" else text
    }

    /** SVG 仿射矩阵 [a c e; b d f] */
    private class Matrix(
        val a: Double = 1.0, val b: Double = 0.0, val c: Double = 0.0,
        val d: Double = 1.0, val e: Double = 0.0, val f: Double = 0.0
    ) {
        fun times(o: Matrix) = Matrix(
            a * o.a + c * o.b, b * o.a + d * o.b,
            a * o.c + c * o.d, b * o.c + d * o.d,
            a * o.e + c * o.f + e, b * o.e + d * o.f + f
        )

        fun apply(x: Double, y: Double) = doubleArrayOf(a * x + c * y + e, b * x + d * y + f)
    }
}

/**
 * SVG 中读出的图形，均为 WKT。
 */
class SvgShapes {
    internal val lines = mutableListOf<String>()
    internal val points = mutableListOf<String>()
    internal val polygons = mutableListOf<String>()
    internal val texts = mutableListOf<SvgText>()

    fun lines(): List<String> = lines
    fun points(): List<String> = points
    fun polygons(): List<String> = polygons
    fun texts(): List<SvgText> = texts
    /**
     * The sum of all four lists, with each text counted once.
     */
    fun elementCount() = lines.size + points.size + polygons.size + texts.size
}

/**
 * text 为写入 DBF 的 ASCII 键，replacement 为实际标注（宽度不超过 80），wkt 为标注位置。
 */
class SvgText(val text: String, val wkt: String, val replacement: String)
