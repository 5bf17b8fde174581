/*
 * Declares the presenter that saves a group name, passed as aliasName, and the view that shows the
 * name, sets a checked state, hides the keyboard and reports whether the name is valid.
 */
package presenter;

/**
 * Acts only as a namespace for the nested Presenter and View2.
 */
public interface GroupNameContract {

    /**
     * 群名的P层实现接口
     */
    interface Presenter extends LoadStateListener{
        /**
         * 保存群名
         */
        void saveName(String aliasName);
    }

    /**
     * 群名的V层实现接口
     */
    interface View2  {

        /**
         * 显示名字
         */
        void showText(String name);

        /**
         * 是否选中
         * */
        void setChecked(boolean checked);

        /**
         * 隐藏键盘
         */
        void hideKeyboard();

        /**
         * 名字是否合法
         */
        boolean isNameValid();



    }
}
