/*
 * Holds the storage path, download address, retry count and asset file name for dynamically
 * delivered .so files, built through the nested ConfigBuilder and read back by the rest of the
 * loader via SoLoaderInitializer.getConfig(). The builder collects values with chained setters,
 * and build() copies them into a Config whose fields have only getters. getJson reads the asset
 * file named in the installed config and returns its text.
 */
package com.zenderio.soloader;

import android.content.Context;
import android.content.res.AssetManager;

import com.zenderio.soloader.pinterface.IBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * so文件配置类
 */
public class Config {

    /**
     * 保存路径
     */
    private String filePath;
    /**
     * 下载路径
     */
    private String url;

    /**
     * 失败重试次数
     */
    private int retryTimes;

    /**
     * so配置的文件名称
     */
    private String soConfigsfileName;

    /**
     * 构造方法
     *
     * @param builder 构造类实体
     */
    public Config(ConfigBuilder builder) {
        // Copies each value from the builder once, so later builder changes do not reach this
        // Config; unset strings stay null and retryTimes stays 0.
        this.filePath = builder.getFilePath();
        this.url = builder.getUrl();
        this.retryTimes = builder.getRetryTimes();
        this.soConfigsfileName = builder.getSoConfigsfileName();
    }

    /**
     * 获取文件保存路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 获取文件下载地址
     */
    public String getUrl() {
        return url;
    }

    /**
     *  获取配置的文件名
     */
    public String getSoConfigsfileName(){
        return soConfigsfileName;
    }

    /**
     *  获取重试次数
     */
    public int getRetryTimes(){
        return retryTimes;
    }

    /**
     * 读取assets下的so配置文件
     */
    public static String getJson(Context context) {
        // SoLoaderInitializer.initialize must have stored a config first, because the asset name
        // comes from getConfig() rather than from a parameter. Lines are appended without
        // separators, so a file holding "{" and "}" on two lines yields "{}"; on an IOException
        // the text read so far, possibly empty, is returned.
        StringBuilder sb = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager am = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    am.open(SoLoaderInitializer.getConfig().soConfigsfileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf stays null when opening the asset fails, so close is only attempted on a reader
            // that was actually created.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static class ConfigBuilder implements IBuilder<Config> {

        private String filePath;
        private String url;

        private int retryTimes;
        private String soConfigsfileName;

        public ConfigBuilder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ConfigBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ConfigBuilder setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        String getFilePath() {
            return filePath;
        }

        String getUrl() {
            return url;
        }

        int getRetryTimes() {
            return retryTimes;
        }

        public String getSoConfigsfileName() {
            return soConfigsfileName;
        }

        /**
         * 设置so配置的文件名称 （asset目录下）
         */
        public ConfigBuilder setSoConfigsfileName(String soConfigsfileName) {
            this.soConfigsfileName = soConfigsfileName;
            return this;
        }

        @Override
        public Config build() {
            return new Config(this);
        }
    }

}
