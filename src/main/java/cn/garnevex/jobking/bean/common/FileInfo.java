/*
 * Holds one file to upload as three strings; size is text too, so callers turn the number into a
 * string before passing it.
 */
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
}
