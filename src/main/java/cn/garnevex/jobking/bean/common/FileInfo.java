package cn.garnevex.jobking.bean.common;

/**
 * A file sent inline to the upload route: its content as base64 text, its name and its size.
 */
public class FileInfo {

    public String file;
    public String name;
    public String size;

    public FileInfo() {
    }

    public FileInfo(String file, String name, String size) {
        this.file = file;
        this.name = name;
        this.size = size;
    }

    public String getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
