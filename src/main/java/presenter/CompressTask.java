/*
 * Carries one compression job: a source path, an output file, a size limit in kilobytes and a
 * compressor type code. compress() gets a new compressor for the type from CompressorFactory and
 * passes this task to it, and the compressor reads the path, file and limit through the getters.
 */
package presenter;

import java.io.File;

public class CompressTask {

    private String path;
    private File file;
    private int maxSize;
    private int type;

    public CompressTask(int type, String path, File file, int maxSize) {
        this.type = type;
        this.path = path;
        this.file = file;
        this.maxSize = maxSize;
    }

    /**
     * type has no setter, and any code other than 0 makes the factory throw
     * IllegalArgumentException here.
     */
    public File compress() {
        BaseCompressor compressor = CompressorFactory.create(type);
        return compressor.compress(this);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
