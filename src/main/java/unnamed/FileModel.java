/*
 * Mutable holder that pairs a file's path with its name; both stay null until their setters run.
 */
package unnamed;

public class FileModel {
    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
