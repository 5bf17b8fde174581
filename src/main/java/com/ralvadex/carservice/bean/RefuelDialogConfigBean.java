package com.ralvadex.carservice.bean;

/**
 * Dialog configuration of the refuel pages (getRefuelDialogConfig); no caller reads its fields.
 */
public class RefuelDialogConfigBean {
}
