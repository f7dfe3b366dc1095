/*
 * Calls GridExporter's scale and grid routines and DrawPathBuilder directly, without the dialog,
 * to pin down the numbers raster export relies on. The $main suffix is how Kotlin exposes internal
 * members to Java callers. Each test builds its own input and has no shared setup.
 */
package com.dorrotec.draw.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import com.caverock.androidsvg.SVG;
import com.dorrotec.draw.annotation.GridExporter;
import com.dorrotec.draw.config.DrawPaths;
import com.dorrotec.draw.data.DrawSample;
import com.dorrotec.draw.data.PaperSize;
import com.dorrotec.draw.data.prefs.DrawPathBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rules the raster export rests on: fitting a tall drawing, the grid, the TIF name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportRulesTest {

    @Test
    public void aTallDrawingIsFittedToThePaperHeight() throws Exception {
        SVG svg = SVG.getFromString("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"50\" height=\"200\"/>");
        // For a 50 x 200 drawing on A4, the height 2970 over 200 gives 14.85. The assertions below
        // show that the call also resizes the SVG document to 50 × 14.85 = 742.5 by 2970.
        float scale = GridExporter.INSTANCE.computeScale$main(svg, PaperSize.Companion.getA4());
        assertEquals(14.85f, scale, 1e-4);
        assertEquals(742.5f, svg.getDocumentWidth(), 1e-2);
        assertEquals(2970f, svg.getDocumentHeight(), 1e-2);
    }

    @Test
    public void gridIsDrawnOnlyWhenSwitchedOnEveryTenthMinorStep() {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        RectF box = new RectF(0, 0, 400, 400);
        // Switched off, the call draws nothing, so the black fill survives.
        GridExporter.INSTANCE.drawGrid$main(false, canvas, 20, box, 1f);
        assertEquals(Color.BLACK, bitmap.getPixel(100, 50));

        // Quality 20 at one unit a pixel: a line every 20 units, on white.
        GridExporter.INSTANCE.drawGrid$main(true, canvas, 20, box, 1f);
        assertEquals(Color.WHITE, bitmap.getPixel(110, 50));
        // x 120 and y 140 are multiples of 20 and carry lines; x 110 and y 130 fall between lines.
        assertTrue(reddish(bitmap.getPixel(120, 50)));
        assertTrue(reddish(bitmap.getPixel(50, 140)));
        assertEquals(Color.WHITE, bitmap.getPixel(50, 130));
    }

    /** A thin anti-aliased stroke of the grid's red (0xC85049) over white. */
    private static boolean reddish(int c) {
        // Red must be clearly above green, and green must stay below 250 so that pure white fails
        // the test.
        return Color.red(c) - Color.green(c) > 20 && Color.green(c) < 250;
    }

    @Test
    public void tifGoesUnderTheExportFolderWithPaperAndScale() {
        DrawSample sample = new DrawSample();
        sample.setName("d1");
        sample.setDirs("P/A");
        // Folder P/A nests under the export root. The name, paper and scale are joined with
        // underscores before the suffix.
        assertEquals(DrawPaths.INSTANCE.getDRAW_EXPORT() + "/P/A/d1_A2_10.tif",
                DrawPathBuilder.INSTANCE.getPathForSuffix(sample, "A2", 10, ".tif"));
    }
}
