/*
 * Checks DrawSampleRepository's queries on a Robolectric database. It covers project creation
 * without duplicates, project and path lookups that ignore case, and folder listing order, with
 * subfolders first and then drawings newest first. Name checks are tied to the folder path they
 * are made in.
 */
package com.dorrotec.draw.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrotec.draw.data.prefs.DrawSampleRepository;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The repository's queries, run on the LitePal replacement. */
@RunWith(RobolectricTestRunner.class)
public class DrawSampleRepositoryTest {
    private final DrawSampleRepository repository = DrawSampleRepository.INSTANCE;

    @Test
    public void projectIsSavedOnceAndFoundWhateverTheCase() {
        repository.createProject("Site");
        // Creating the same project twice must still leave exactly one project.
        repository.createProject("Site");
        assertEquals(1, repository.countProjects());
        // The project was saved as "Site", so finding it as "SITE" shows the lookup ignores case.
        assertTrue(repository.existsProject("SITE"));
        assertFalse(repository.existsProject("Other"));
        assertEquals("Site", repository.findProjectSample("Site").getDir());
    }

    @Test
    public void folderListsSubfoldersFirstThenNewestDrawings() {
        DrawSample project = repository.createProject("P");
        DrawSample folder = repository.createSubDir(project, "A");
        // Both drawings sit directly in project "P" (dir and dirs "P", dirType 1), so they list
        // next to folder "A".
        repository.saveSample(drawing("old", "2020-01-01 10:00:00"));
        repository.saveSample(drawing("new", "2021-01-01 10:00:00"));

        List<String> names = new ArrayList<>();
        for (DrawSample sample : repository.listByDirType(project)) {
            names.add(sample.getFileType() == 1 ? "dir:" + sample.getChildDir() : sample.getName());
        }
        // Folder "A" comes before the drawings, and "new" (2021) comes before "old" (2020) by
        // update time.
        assertEquals(List.of("dir:A", "new", "old"), names);
        assertTrue(repository.existsDirs("p/a"));
        assertTrue(repository.existsName("P", "NEW"));
        // "new" exists in "P" but not in "P/A", so existsName matches the folder path as well as
        // the name.
        assertFalse(repository.existsName("P/A", "new"));
        assertEquals(folder.getDirs(), repository.findFileByDirs("P/A").getDirs());
    }

    /**
     * Uses the name as the guid too, so each drawing created here has its own key.
     */
    private static DrawSample drawing(String name, String time) {
        DrawSample sample = new DrawSample();
        sample.setGuid(name);
        sample.setName(name);
        sample.setDir("P");
        sample.setDirs("P");
        sample.setDirType(1);
        sample.setUpdateTime(time);
        return sample;
    }
}
