/*
 * Copies routing arguments from the fragment's argument Bundle into its fields, one field per key.
 * Each key is read in its own try block, so a missing, mistyped or unparsable value only prints a
 * stack trace and leaves that one field as it was. The keys after it are still read.
 */
package com.ralvadex.carmodel.params;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CompleteParamsFragemnt$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object info) {
        com.ralvadex.carmodel.params.CompleteParamsFragemnt t = (com.ralvadex.carmodel.params.CompleteParamsFragemnt) info;
        // If getArguments() returns null, every extras.get call throws and is caught, so no field
        // is set.
        Bundle extras = t.getArguments();
        try {
            t.serialId = (String) (extras.get("serialId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.serialName = (String) (extras.get("serialName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.saleState = (String) (extras.get("saleState"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            {
                // routed values may arrive as strings and are parsed then
                Object val = (extras.get("action"));
                if (val instanceof String) {
                    // A String such as "3" is parsed to 3; a non-numeric string throws
                    // NumberFormatException, which the catch below absorbs.
                    t.action = Integer.parseInt((String) val);
                } else {
                    t.action = (Integer) val;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.carId = (String) (extras.get("carId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            {
                Object val = (extras.get("isCompare"));
                if (val instanceof String) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other string, such as "yes", yields false rather than throwing.
                    t.isCompare = Boolean.parseBoolean((String) val);
                } else {
                    t.isCompare = (Boolean) val;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
