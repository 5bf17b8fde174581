package com.ralvadex.carmodel.model;

/**
 * The answer to saving a car invoice (submitInvoiceSave). The callers only check that the save
 * succeeded, so it carries no fields they read.
 */
public class SaveInvoce {
}
