package com.dorvivio.android.font.hive.thai;

/**
 * One font described by an XML asset: its display name and its file under assets/fonts/.
 */
public class FontEntry {

    String name;
    String fileName;

    /**
     * FontsParser passes the file name twice and an image name after it; the app reads only the
     * display name and the first file name.
     */
    public FontEntry(final String name, final String fileName, final String path,
                     final String image) {
        this.name = name;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }
}
