/*
 * Holds one car's evaluation result: its ids, name and image, a total score out of a full score,
 * and a separate score for each evaluated group.
 */
package com.drarono.autoeasy.model;

public class SuperEvaluationModel {
    public int SerialId;
    public String CarName;
    public String ImageUrl;
    public int CarId;
    public int EvaluationId;
    public int TotalScore;
    public int FullScore;
    public int CommonInfoGroupScore;
    public int RidingComfortGroupScore;
    public int DynamicPerformanceGroupScore;
    public int YhBaseGroupScore;
    public int CostBaseGroupScore;
    public int SafetyGroupScore;
    public int BodyAndSpaceGroupScore;
    public int JsBaseGroupScore;
}
