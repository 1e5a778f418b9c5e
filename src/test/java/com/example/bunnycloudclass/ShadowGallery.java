package com.example.bunnycloudclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The gallery (Android's media store) in place of the host's, which finds no image decoder
 * under Robolectric's default graphics: it keeps the path of each image the app inserts.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGallery {

    public static final List<String> saved = new ArrayList<>();

    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description)
            throws FileNotFoundException {
        if (!new File(imagePath).isFile()) {
            throw new FileNotFoundException(imagePath);
        }
        saved.add(imagePath);
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + saved.size();
    }

    /** Fails unless exactly one image was saved since the last call, a non-empty JPEG under Boohee. */
    public static void assertSavedOnce() {
        try {
            assertEquals(1, saved.size());
            File file = new File(saved.get(0));
            assertEquals("Boohee", file.getParentFile().getName());
            assertTrue(file.getName().endsWith(".jpg") && file.length() > 0);
        } finally {
            saved.clear();
        }
    }
}
