package com.example.bunnycloudclass.play;

/**
 * collect and apiIfUserCollect: status and the message to show.
 */
public class CollectBean {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
