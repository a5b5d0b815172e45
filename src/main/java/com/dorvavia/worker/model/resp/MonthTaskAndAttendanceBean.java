/*
 * Holds one month's task figures read from a JSON object. The task, date, attendance, incomplete
 * and complete values are all kept as the raw strings sent.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月任务和出工率
 * task: 月任务
 time：日期
 attendance：出工率
 * nocomplete : 未完成
 * complete ： 真实完成额
 */

public class MonthTaskAndAttendanceBean extends BaseBean {
    /**
     * None of these values is parsed as a number, so a string such as "12.5" stays text.
     * Arithmetic on them must parse them and handle null first.
     */
    private String task;
    private String time;
    private String attendance;
    private String nocomplete;
    private String complete;

    /**
     * Leaves every field null, for code that fills the bean through setters.
     */
    public MonthTaskAndAttendanceBean() {
    }

    public MonthTaskAndAttendanceBean(JSONObject data) throws JSONException {
        // A null object leaves every field null. Each key is copied only when present and not JSON
        // null, so a missing key does not throw.
        if (data!=null){
            if (data.has("task")&&!data.isNull("task")){
                task=data.getString("task");
            }
            if (data.has("time")&&!data.isNull("time")){
                time=data.getString("time");
            }
            if (data.has("attendance")&&!data.isNull("attendance")){
                attendance=data.getString("attendance");
            }
            if (data.has("nocomplete")&&!data.isNull("nocomplete")){
                nocomplete=data.getString("nocomplete");
            }
            if (data.has("complete")&&!data.isNull("complete")){
                complete=data.getString("complete");
            }
        }
    }

    public String getNocomplete() {
        return nocomplete;
    }

    public void setNocomplete(String nocomplete) {
        this.nocomplete = nocomplete;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }
}
