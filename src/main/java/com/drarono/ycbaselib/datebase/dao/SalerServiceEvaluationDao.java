package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.SalerServiceEvaluationModel;

/**
 * The service evaluations the user gave to sales consultants, one row per consultant.
 */
public class SalerServiceEvaluationDao extends BaseDao<SalerServiceEvaluationModel> {

    private static final String WHERE_ID = SalerServiceEvaluationModel.SALERID + "=?";

    private static final SalerServiceEvaluationDao INSTANCE = new SalerServiceEvaluationDao();

    private SalerServiceEvaluationDao() {
        super(SalerServiceEvaluationModel.class);
    }

    public static SalerServiceEvaluationDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the evaluation of this consultant. */
    public synchronized void save(SalerServiceEvaluationModel model, String salerId) {
        deleteRows(WHERE_ID, salerId);
        insertRow(model);
    }

}
