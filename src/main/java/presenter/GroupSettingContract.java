/*
 * Declares the presenter and view for group chat settings. Every presenter action (load, toggle,
 * save, reset, open) is keyed by a String setting key. The view shows an integer status and a
 * setting title, refreshes its list, and can both set and report a switch state.
 */
package presenter;

public interface GroupSettingContract {

    /**
     * 群聊设置的P层接口
     */
    interface Presenter extends LoadStateListener{

        /**
         * 加载群聊设置信息
         */
        void loadSetting(String key);

        /**
         * 切换群聊设置
         */
        void toggleSetting(String key);

        /**
         * 保存群聊设置
         */
        void saveSetting(String key);

        /**
         * 重置群聊设置
         */
        void resetSetting(String key);

        /**
         * 打开某一项的群聊设置
         */
        void openSetting(String key);
    }

    /**
     * 群聊设置的V层实现接口
     */
    interface View2 {

        /**
         * 显示群聊信息状态
         */
        void showStatus(int status);

        /**
         * 刷新群聊信息
         */
        void refreshSettings();

        /**
         * 群聊按钮是否打开
         */
        boolean isSwitchOn();

        /**
         * 设置开关的状态
         */
        void setSwitch(boolean isChecked);

        /**
         * 显示设置的名称
         */
        void showSettingValue(String title);
    }

}
