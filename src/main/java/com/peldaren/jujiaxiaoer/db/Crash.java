package com.peldaren.jujiaxiaoer.db;

/**
 * One row of the crash table: its id, the crash text and whether it was handled (STATUS 1).
 */
public class Crash {

    /**
     * Only the id has a getter; context and status can be written but not read back here.
     */
    private int _id;
    private String context;
    /**
     * Stays 0 until setStatus is called.
     */
    private int status;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
