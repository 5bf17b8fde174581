package android.support.v4.app;

/**
 * The app's base of its dialog fragments, kept in the support library's package beside
 * DialogFragment: the dialogs (alert, confirm, progress, bottom settings ...) extend it and use
 * DialogFragment's own show, dismiss and lifecycle.
 */
public class GeneralDialogFragment extends DialogFragment {
}
