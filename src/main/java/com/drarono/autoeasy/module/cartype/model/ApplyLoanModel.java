/*
 * Carries a single numeric id for a loan application.
 */
package com.drarono.autoeasy.module.cartype.model;

public class ApplyLoanModel {
    public int id;
}
