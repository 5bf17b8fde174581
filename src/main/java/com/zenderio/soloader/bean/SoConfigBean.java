/*
 * Holds one business entry of the so-library configuration as Gson parses it. Each entry has a
 * library count, a description, the business key used for lookup, and the list of library files
 * that belong to it. Each SoBean describes one library file by name, upload time and expected MD5,
 * and builds its download address from the global config URL plus those two fields. The per-ABI
 * holders use SerializedName to map hyphenated JSON keys such as "armeabi-v7a" onto Java fields.
 * SoPackageBean repeats the SoBean file fields with its own ABI holder.
 */
package com.zenderio.soloader.bean;

import com.zenderio.soloader.SoLoaderInitializer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoConfigBean {

    /**
     * Library count from the config JSON; Checker.checkLocationSos compares against the size of
     * soPackages, not against this number.
     */
    private int soCount;

    public int getSoCount() {
        return soCount;
    }

    public void setSoCount(int soCount) {
        this.soCount = soCount;
    }

    private String soDesc;

    public String getSoDesc() {
        return soDesc;
    }

    public void setSoDesc(String soDesc) {
        this.soDesc = soDesc;
    }

    /**
     * Business key that LoadDispatcher.findSoByBussinesName matches with equals against
     * BussinesName.getBussinesName(); a null value here never matches, because the lookup calls
     * equals on the requested name.
     */
    private String business;

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    /**
     * Libraries of this business; each soFileName is looked for in the configured file directory,
     * and the whole list is handed to SoLoaderQueue or Loader.loadLibraries.
     */
    private List<SoBean> soPackages;

    public List<SoBean> getSoPackages() {
        return soPackages;
    }

    public void setSoPackages(List<SoBean> soPackages) {
        this.soPackages = soPackages;
    }

    /**
     * One library file: its name, upload time and MD5 come from JSON, and together they locate the
     * file both on the server and on disk.
     */
    public static class SoBean {
        public String getBussinesName() {
            return bussinesName;
        }

        public void setBussinesName(String bussinesName) {
        }

        private String bussinesName;
        private String finalUrl;

        /**
         * Built fresh on every call by plain concatenation of config URL, upload time and file
         * name, so any separators must already be in the URL or the time; e.g. base "B/", time
         * "T/" and name "libx.so" give "B/T/libx.so".
         */
        public String getFinalUrl() {
            return SoLoaderInitializer.getConfig().getUrl()+getSoUploadTime()+getSoFileName();
        }

        public void setFinalUrl(String finalUrl) {
            this.finalUrl = finalUrl;
        }

        /**
         * Expected MD5 string of the file; Checker.checkMd5 compares such a value with exact,
         * case-sensitive equals.
         */
        private String soMd5;

        public String getSoMd5() {
            return soMd5;
        }

        public void setSoMd5(String soMd5) {
            this.soMd5 = soMd5;
        }

        /**
         * Path segment that getFinalUrl places between the config URL and the file name.
         */
        private String soUploadTime;

        public String getSoUploadTime() {
            return soUploadTime;
        }

        public void setSoUploadTime(String soUploadTime) {
            this.soUploadTime = soUploadTime;
        }

        /**
         * Bare file name, matched exactly against the entries of the configured directory by
         * Checker.checkLocationSos.
         */
        private String soFileName;

        public String getSoFileName() {
            return soFileName;
        }

        public void setSoFileName(String soFileName) {
            this.soFileName = soFileName;
        }

        /**
         * Per-ABI entries read from the nested soFileUrl object of the JSON.
         */
        private SoFileUrlBean soFileUrl;

        public SoFileUrlBean getSoFileUrl() {
            return soFileUrl;
        }

        public void setSoFileUrl(SoFileUrlBean soFileUrl) {
            this.soFileUrl = soFileUrl;
        }

        /**
         * One optional string per Android ABI; any key missing from the JSON leaves its field null
         * after Gson parsing.
         */
        public static class SoFileUrlBean {
            private String armeabi;
            /**
             * Gson maps the hyphenated JSON key to this field because a hyphen cannot appear in a
             * Java identifier; without the annotation, the key would not match the field name and
             * the field would stay null.
             */
            @SerializedName("armeabi-v7a")
            private String armeabiv7a;
            /**
             * Same mapping for the 64-bit ARM key.
             */
            @SerializedName("arm64-v8a")
            private String arm64v8a;
            private String x86;
            private String x86_64;
            private String mips;
            private String mips64;

            public String getArmeabi() {
                return armeabi;
            }

            public void setArmeabi(String armeabi) {
                this.armeabi = armeabi;
            }

            public String getArmeabiv7a() {
                return armeabiv7a;
            }

            public void setArmeabiv7a(String armeabiv7a) {
                this.armeabiv7a = armeabiv7a;
            }

            public String getArm64v8a() {
                return arm64v8a;
            }

            public void setArm64v8a(String arm64v8a) {
                this.arm64v8a = arm64v8a;
            }

            public String getX86() {
                return x86;
            }

            public void setX86(String x86) {
                this.x86 = x86;
            }

            public String getX86_64() {
                return x86_64;
            }

            public void setX86_64(String x86_64) {
                this.x86_64 = x86_64;
            }

            public String getMips() {
                return mips;
            }

            public void setMips(String mips) {
                this.mips = mips;
            }

            public String getMips64() {
                return mips64;
            }

            public void setMips64(String mips64) {
                this.mips64 = mips64;
            }
        }
    }

    /**
     * Same file fields as SoBean with a separately named ABI holder, SoFileUrlBeanX; it has no
     * business name and no URL builder.
     */
    public static class SoPackageBean {
        private String soMd5;

        public String getSoMd5() {
            return soMd5;
        }

        public void setSoMd5(String soMd5) {
            this.soMd5 = soMd5;
        }

        private String soUploadTime;

        public String getSoUploadTime() {
            return soUploadTime;
        }

        public void setSoUploadTime(String soUploadTime) {
            this.soUploadTime = soUploadTime;
        }

        private String soFileName;

        public String getSoFileName() {
            return soFileName;
        }

        public void setSoFileName(String soFileName) {
            this.soFileName = soFileName;
        }

        private SoFileUrlBeanX soFileUrl;

        public SoFileUrlBeanX getSoFileUrl() {
            return soFileUrl;
        }

        public void setSoFileUrl(SoFileUrlBeanX soFileUrl) {
            this.soFileUrl = soFileUrl;
        }

        public static class SoFileUrlBeanX {
            private String armeabi;
            /**
             * Same hyphenated-key mapping as in SoFileUrlBean.
             */
            @SerializedName("armeabi-v7a")
            private String armeabiv7a;
            @SerializedName("arm64-v8a")
            private String arm64v8a;
            private String x86;
            private String x86_64;
            private String mips;
            private String mips64;

            public String getArmeabi() {
                return armeabi;
            }

            public void setArmeabi(String armeabi) {
                this.armeabi = armeabi;
            }

            public String getArmeabiv7a() {
                return armeabiv7a;
            }

            public void setArmeabiv7a(String armeabiv7a) {
                this.armeabiv7a = armeabiv7a;
            }

            public String getArm64v8a() {
                return arm64v8a;
            }

            public void setArm64v8a(String arm64v8a) {
                this.arm64v8a = arm64v8a;
            }

            public String getX86() {
                return x86;
            }

            public void setX86(String x86) {
                this.x86 = x86;
            }

            public String getX86_64() {
                return x86_64;
            }

            public void setX86_64(String x86_64) {
                this.x86_64 = x86_64;
            }

            public String getMips() {
                return mips;
            }

            public void setMips(String mips) {
                this.mips = mips;
            }

            public String getMips64() {
                return mips64;
            }

            public void setMips64(String mips64) {
                this.mips64 = mips64;
            }
        }
    }
}
