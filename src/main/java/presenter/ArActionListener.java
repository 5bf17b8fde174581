package presenter;

/**
 * What the AR screen's controls ask for: flash, camera switch, taking a picture, a message to the
 * AR case, back, switching the case, and two actions a case may offer.
 */
public interface ArActionListener {
    void onFlashToggle(boolean isFlashOn);

    void onSwitchCamera();

    void onTakePicture();

    void onSendLuaMessage();

    void onBack();

    void onSwitchCase(String caseName, int index);

    void onOptionalAction();

    void onSecondaryAction();
}
