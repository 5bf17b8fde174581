package presenter;

import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;

/**
 * Entry point for the app's standard alert dialogs (title, message or custom view, buttons).
 */
public class DialogFactory {

    public static DialogBuilder createBuilder() {
        return DialogBuilder.create();
    }
}
