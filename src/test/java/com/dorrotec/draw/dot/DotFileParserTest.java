/*
 * Checks DotFileParser.parseFile through the callback it calls with a success flag, a message and
 * the parsed dots. Each call is recorded with a copy of the dots, so the tests can check both how
 * many callbacks arrive and what each one carried. Files are written to a temporary folder as
 * UTF-8.
 */
package com.dorrotec.draw.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrotec.draw.data.DotBean;
import com.dorrotec.draw.dotio.DotFileParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DotFileParser's rules: columns 3/4 are N/E, short or non-positive rows are skipped, errors are reported once. */
@RunWith(RobolectricTestRunner.class)
public class DotFileParserTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One entry per callback: flag, message and a copy of the dot list as it was at that moment.
     */
    private final List<Object[]> calls = new ArrayList<>();

    private void parse(String path) {
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        DotFileParser.INSTANCE.parseFile(path, (ok, msg, dots) -> {
            calls.add(new Object[] {ok, msg, new ArrayList<>(dots)});
            return Unit.INSTANCE;
        });
    }

    private String write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @Test
    public void goodRowsAreReadAndBadRowsSkipped() throws Exception {
        // Row 1 is kept; rows 2 (x 0) and 4 (x −1) are not positive; row 3 has only three columns;
        // row 5's extra column is ignored. That leaves 2 dots, and the upper-case ".CSV" is still
        // accepted.
        parse(write("pts.CSV", "1,a,3512.5,621.25\n2,b,0,5\n3,short,7\n4,c,-1,9\n5,d,10,20,extra\n"));
        // A successful parse reports through exactly one callback, with a null message.
        assertEquals(1, calls.size());
        assertEquals(true, calls.get(0)[0]);
        assertNull(calls.get(0)[1]);
        @SuppressWarnings("unchecked") List<DotBean> dots = (List<DotBean>) calls.get(0)[2];
        assertEquals(2, dots.size());
        assertEquals("3512.5", dots.get(0).getX());
        assertEquals("621.25", dots.get(0).getY());
        assertEquals(new DotBean("10", "20"), dots.get(1));
    }

    @Test
    public void emptyMissingAndForeignFilesReportTheirError() throws Exception {
        // Each of the four inputs fails differently: empty .dat, only zero coordinates, a missing
        // file, and a .txt extension. Each must give exactly one failure callback with an empty
        // list.
        parse(write("empty.dat", ""));
        parse(write("zeros.csv", "1,a,0,0\n"));
        parse(tmp.getRoot() + "/none.csv");
        parse(write("pts.txt", "1,a,3,4\n"));
        assertEquals(4, calls.size());
        for (Object[] c : calls) {
            assertFalse((Boolean) c[0]);
            assertTrue(((List<?>) c[2]).isEmpty());
        }
        assertEquals("未读取到有效的坐标信息", calls.get(0)[1]);
        assertEquals("未读取到有效的坐标信息", calls.get(1)[1]);
        // The ".dat" file counts as a supported format, failing only for having no points, while
        // ".txt" is rejected as unsupported.
        assertEquals("当前选择的文件不存在", calls.get(2)[1]);
        assertEquals("不支持的文件格式", calls.get(3)[1]);
    }

    /** Dots that equals takes alike (an empty coordinate is 0) hash alike, so a set keeps one. */
    @Test
    public void equalDotsHashAlike() {
        // null, "-0", "0" and "0.0" must all compare equal and hash alike, so the set ends up with
        // one element.
        assertEquals(1, new java.util.HashSet<>(List.of(new DotBean(null, "-0"), new DotBean("0", "0.0"))).size());
    }
}
