/*
 * Public path and long time fields are read and written directly; toString quotes both, printing
 * time as, e.g., time='1500'.
 */
package com.fendato.xishuashua.model;

import java.io.Serializable;

//视频的路径和时间
public class VideoEditInfo implements Serializable {
    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
