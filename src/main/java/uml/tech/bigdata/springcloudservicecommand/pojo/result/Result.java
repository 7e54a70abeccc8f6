/*
 * Serializable response body made of a numeric status, a message, a trace string and an arbitrary
 * data payload, each with a plain getter and setter. In the tests, success is status 0 with the
 * other fields null or a message. Handled errors arrive as status 503 with the exception described
 * in message and trace null.
 */
package uml.tech.bigdata.springcloudservicecommand.pojo.result;

import java.io.Serializable;

/**
 * 接口返回结果
 */
public class Result implements Serializable {

    private int status;
    private String message;
    private String trace;
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
