package com.drarono.autoeasy.event;

//关注的车系或者维修保养有修改
public class FocusDataChangeEvent {

}
