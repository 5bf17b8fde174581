/*
 * Wraps a list of audio entries, each describing one playable file with its author, link, type,
 * size, duration and introduction text.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class CarAudiosModel {
    public List<CarAudio> carAudios;

    public static class CarAudio {
        public int fileSize;  //文件的大小
        public String authorName;   //作者名字
        public String authorImage;  //作者头像链接
        public String playLink;  //音频的地址
        public String fileType;  //文件的类型
        public String introduce;  //车服务订阅信息的介绍
        public String duration;  //播放时长
    }
}
