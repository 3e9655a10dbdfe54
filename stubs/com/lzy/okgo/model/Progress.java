/* Stand-in for OkGo's transfer progress (OkGo is not on Maven Central): the fields the app reads. */
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
}
