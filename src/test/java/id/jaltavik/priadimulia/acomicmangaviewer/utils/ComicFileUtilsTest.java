/*
 * Checks, on a temporary folder of two folders and four files, that the folder, file and image
 * filters split its listing, that sortFiles orders each result by name, and that mimeType maps
 * extensions with a fallback.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ComicFileUtilsTest {
    /**
     * A fresh folder is made for each test and deleted afterward, so listings hold only these
     * entries.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void filtersSortAndMimeTypes() throws Exception {
        File root = folder.getRoot();
        File chapterB = folder.newFolder("b chapter");
        File chapterA = folder.newFolder("A chapter");
        File page2 = folder.newFile("page2.PNG");
        File page1 = folder.newFile("page1.jpg");
        File notes = folder.newFile("notes.txt");
        File readme = folder.newFile("README");

        assertArrayEquals(new File[]{chapterA, chapterB},
                ComicFileUtils.sortFiles(root.listFiles(ComicFileUtils.directoryFilter())));
        // README coming after page2 shows names compare ignoring case, since plain character order
        // puts capital R before n.
        assertArrayEquals(new File[]{notes, page1, page2, readme},
                ComicFileUtils.sortFiles(root.listFiles(ComicFileUtils.fileFilter())));
        // The uppercase PNG extension still counts as an image.
        assertArrayEquals(new File[]{page1, page2},
                ComicFileUtils.sortFiles(root.listFiles(ComicFileUtils.imageFileFilter())));
        // A picked file is no folder: its listing is null, which sorts to no files.
        assertEquals(0, ComicFileUtils.sortFiles(page1.listFiles(ComicFileUtils.imageFileFilter())).length);

        assertEquals("image/png", ComicFileUtils.mimeType("page2.PNG"));
        // A missing extension and an unknown one both fall back to the generic binary type.
        assertEquals("application/octet-stream", ComicFileUtils.mimeType("README"));
        assertEquals("application/octet-stream", ComicFileUtils.mimeType("comic.unknownext"));
    }
}
